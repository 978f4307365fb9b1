/*
 * Maps missing numeric or text values to display defaults. An empty value and the literal string
 * "null" are replaced in every method, and the decimal variants also replace "0".
 */
package com.bm.live2.common.utils;

import android.text.TextUtils;

/**
 * 缺省值修正。
 */

public class DefaultV {

    // 修正数字，默认为"0"
    public static String orDefaultZero(String val) {
        if (TextUtils.isEmpty(val)) {
            return "0";
        } else if ("null".equals(val)) {
            return "0";
        }

        return val;
    }


    // 修正数字，默认为"0.0"
    public static String orDefaultZeroPointZero(String val) {
        if (TextUtils.isEmpty(val)) {
            return "0.0";
        } else if ("null".equals(val) || "0".equals(val)) {
            return "0.0";
        }

        return val;
    }


    // 修正数字，默认为"0.00"
    public static String orDefaultZeroPointZeroZero(String val) {
        if (TextUtils.isEmpty(val)) {
            return "0.00";
        } else if ("null".equals(val) || "0".equals(val)) {
            return "0.00";
        }

        return val;
    }

    // 默认为空字符串""
    public static String orEmpty(String val) {
        if (TextUtils.isEmpty(val)) {
            return "";
        }

        if ("null".equals(val)) {
            return "";
        }

        return val;
    }


    // 补充缺省值，需要传入约定的替代符defaultVal
    public static String orDefault(String val, String defaultVal) {
        // defaultVal is returned as given, even if it is null.
        if (TextUtils.isEmpty(val)) {
            return defaultVal;
        }

        if ("null".equals(val)) {
            return defaultVal;
        }

        return val;
    }

}
