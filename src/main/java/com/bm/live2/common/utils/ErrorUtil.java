/*
 * Returns the message, or a fixed network-failure text when it is null or empty.
 */
package com.bm.live2.common.utils;

import android.text.TextUtils;

public class ErrorUtil {

    public static String getErrorMessage(String msg) {
        return TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg;
    }


}
