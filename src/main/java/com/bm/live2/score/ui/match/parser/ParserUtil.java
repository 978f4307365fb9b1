/*
 * Static helpers for splitting and lenient number parsing, shared by the stream parsers. split
 * returns null for null or empty input, so callers must null-check. The number parsers return 0
 * for blank or malformed text.
 */
package com.bm.live2.score.ui.match.parser;

import android.text.TextUtils;

public class ParserUtil {


    public static String[] split(String input, String delimiter) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        if (TextUtils.isEmpty(delimiter)) {
            return new String[]{input};
        }

        // -1 keeps trailing empty entries
        return input.split(delimiter, -1);
    }

    /**
     * value must be non-null because trim() is called first. Float.parseFloat ignores surrounding
     * whitespace, so " 7" gives 7.0.
     */
    public static float parseFloat(String value) {
        if (TextUtils.isEmpty(value.trim())) {
            return 0;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
        }
        return 0;
    }

    /**
     * Integer.parseInt does not trim, so " 7" throws NumberFormatException and yields 0, while ""
     * and "abc" also give 0.
     */
    public static int parseInt(String value) {
        if (TextUtils.isEmpty(value.trim())) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
        }
        return 0;
    }

    public static long parseLong(String value) {
        if (TextUtils.isEmpty(value.trim())) {
            return 0;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
        }
        return 0;
    }

}
