package com.bm.live2.baselib.utils;

import android.text.TextUtils;

/**
 * Picks the picture to show for a gift: its animation when it has one, else its still image.
 */
public class GiftCompatUrl {

    public static String getCompatUrl(String animationUrl, String imgUrl) {
        return TextUtils.isEmpty(animationUrl) ? imgUrl : animationUrl;
    }

    public static String resolveUrl(String animationUrl, String imgUrl) {
        return getCompatUrl(animationUrl, imgUrl);
    }
}
