package com.bm.live2.baselib.utils;

import android.text.TextUtils;

public class ShareTextUitl {


    public static String limitShareText(String text) {

        String result = "天天看球";
        try {
            result = "天天看球";
            if (TextUtils.isEmpty(text))
                return result;

            if (text.length() > 6)
                text = text.substring(0, 6);

            result = text;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** The share title of a text: the same as limitShareText (its first 6 characters). */
    public static String formatText(String text) {
        return limitShareText(text);
    }
}
