package com.bm.live2.information.ui.home.utils;

/**
 * Text helpers of the news screens.
 */
public class InfoStringUtil {

    /** The text, or "" for null (so a TextView never shows "null"). */
    public static String safeText(String text) {
        return text == null ? "" : text;
    }
}
