/*
 * Cuts strings to a length or a range, returning "" or the whole text instead of throwing on
 * out-of-range indexes.
 */
package com.bm.live2.baselib.utils;

import android.text.TextUtils;

public class SubStringUtil {

    /**
     * 截取指定位置前面的文字
     *
     * @param str
     * @param endIndex
     * @return
     */

    public static String truncate(String str, int endIndex) {
        String result = "";
        try {
            if (TextUtils.isEmpty(str)) return result;

            if (str.length() <= endIndex) return str;

            // A negative endIndex makes substring throw, which is caught and gives "".
            result = str.substring(0, endIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static String substringRange(String str, int startIndex, int endIndex) {
        try {
            if (TextUtils.isEmpty(str)) return "";

            // If startIndex reaches past the text or endIndex past its end, the whole text is
            // returned; a start after the end throws and gives "" below.
            if (str.length() <= startIndex || str.length() < endIndex) return str;

            return str.substring(startIndex, endIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 大于指定长度时截取到指定长度，并在尾部加上 ...
     */
    public static String truncateWithEllipsis(String str, int maxLength) {
        // The "..." is added after maxLength characters, so ("abcdef", 3) gives "abc..." before
        // defaultString.
        return DefaultV.defaultString(!TextUtils.isEmpty(str) && str.length() > maxLength ? truncate(str, maxLength) + "..." : str);
    }

    /** The first endIndex characters of str; the same as truncate. */
    public static String subString(String str, int endIndex) {
        return truncate(str, endIndex);
    }
}
