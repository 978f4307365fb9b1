/*
 * Static helpers for text and colour: null-to-empty conversion, cutting text to a GBK byte budget,
 * a localized fallback for empty text, and colour parsing that falls back to a default.
 */
package com.bm.live2.material.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.information.R;

import java.io.UnsupportedEncodingException;

public class Utils {

    public static String nullToEmpty(String s) {
        // The literal text "null" in any letter case also counts as missing, so "NULL" returns "".
        if (s == null || "null".equalsIgnoreCase(s)) {
            return "";
        }
        return s;
    }

    /**
     * 根据gbk的长度进行字符串的截取
     */
    public static String truncateByGbkLength(String value, int length) {
        StringBuilder sb = new StringBuilder(value);
        // The length parameter counts double-byte characters, so the budget is twice that in GBK
        // bytes; for example, length 5 allows 10 bytes.
        int maxBytes = 2 * length;

        int len = value.length();

        // Every char encodes to at least one byte, so more than maxBytes chars can never fit;
        // cutting first also limits how much text gets encoded.
        if (len > maxBytes) {
            sb.setLength(maxBytes);
            len = maxBytes;
        }

        int bytes = 0;
        try {
            // If GBK is unavailable, bytes stays 0 and only the character cut applies.
            bytes = sb.toString().getBytes("GBK").length;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        if (bytes > maxBytes) {
            // Drops half the excess bytes, rounded up, as chars; for example, 12 bytes against 10
            // removes (2+1)/2 = 1 char. The method recurses only while more than length chars
            // remain, because that many chars of at most two bytes always fit.
            sb.setLength(len - ((bytes - maxBytes) + 1) / 2);
            String subStr = sb.toString();
            if (subStr.length() > length) {
                subStr = truncateByGbkLength(subStr, length);
                sb.setLength(0);
                sb.append(subStr);
            }
        }

        // Trimming can make the result shorter than the budget allows.
        return sb.toString().trim();
    }

    public static String orDefaultText(String originalText) {
        return TextUtils.isEmpty(originalText) ? ViewUtils.instance.getString(R.string.default_empty_text) : originalText;
    }

    /**
     * Input with or without '#' is accepted, so "ff0000" is parsed as "#ff0000"; null input, or
     * text that Color.parseColor rejects, returns defaultColor.
     */
    public static int parseColorOrDefault(String originalColor, int defaultColor) {
        int color = defaultColor;

        if (originalColor != null) {
            try {
                if (originalColor.indexOf('#') >= 0) {
                    color = Color.parseColor(originalColor);
                } else {
                    color = Color.parseColor("#" + originalColor);
                }
            } catch (Exception e) {
            }
        }


        return color;
    }
}
