/*
 * Text helpers for sharing: shortenShareText keeps the first six UTF-16 characters and falls back
 * to a fixed default title for empty input, and quote wraps non-empty text in double quotes. For
 * example, "abcdefgh" becomes "abcdef".
 */
package com.bm.live2.information.utils;

import android.text.TextUtils;

/**
 * 分享文字的工具类
 *
 */
public class ShareTextUitl {
    /**
     * 截取最多6个字
     */
    public static String shortenShareText(String text) {
        String shareText = "天天看球";
        try {
            if (TextUtils.isEmpty(text)) {
                return shareText;
            }
            if (text.length() > 6) {
                text = text.substring(0, 6);
            }
            return text;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shareText;
    }

    /**
     * 给文字加引号
     */
    public static String quote(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return "\"" + text + "\"";
    }
}
