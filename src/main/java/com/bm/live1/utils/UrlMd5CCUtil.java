/*
 * Exposes signUrl, whose result never depends on the context or the md5 argument.
 */
package com.bm.live1.utils;

import android.content.Context;
import android.text.TextUtils;

public class UrlMd5CCUtil {
    /**
     * 当前始终返回空字符串
     */
    public static String signUrl(Context context, String url, String url_md5) {
        if (TextUtils.isEmpty(url))  return "";
        return "";
    }


}
