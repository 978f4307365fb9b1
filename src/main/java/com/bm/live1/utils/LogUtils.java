package com.bm.live1.utils;

import android.util.Log;

/**
 * 日志工具类
 * 提供统一的日志输出接口，便于日志的集中管理和控制
 */
public class LogUtils {
    /**
     * 日志开关，控制日志是否输出调试信息
     */
    private static boolean enabled = true;

    /** Turns log output on or off. */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * 字符串转换方法
     * 对日志消息进行字符串转换处理（当前为简单转换）
     * @param message 待处理的日志消息
     * @return 处理后的字符串
     */
    private static String stringOf(String message) {
        // Concatenation turns a null message into the text "null", so a null message still logs.
        return "" + message;
    }

    /**
     * 输出调试级别的日志信息
     * 使用默认标签
     * @param message 日志内容
     */
    public static void debug(String message) {
        // One switch covers all levels. With enabled false nothing is logged, and output uses the
        // fixed tag unless debugWithTag is called.
        if (enabled)
            Log.d("TyDpSDK", stringOf(message));
    }

    /**
     * 输出调试级别的日志信息
     * 使用自定义标签，便于日志分类管理
     * @param TYPE_TAG 自定义的日志标签
     * @param message 日志内容
     */
    public static void debugWithTag(String TYPE_TAG, String message) {
        if (enabled)
            Log.d(TYPE_TAG, stringOf(message));
    }

    /**
     * 输出错误级别的日志信息
     * 用于记录程序运行中的错误信息
     * @param message 错误信息内容
     */
    public static void error(String message) {
        if (enabled)
            Log.e("TyDpSDK", stringOf(message));
    }
}
