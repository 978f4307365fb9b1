package com.bm.live2.xweb.util;

import android.util.Log;

/**
 * Log of the web view cache (tag "XWeb").
 */
public class XWebLog {
    private static final String TAG = "XWeb";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /** Logs only when enabled (the cache config's switch). */
    public static void logIf(String message, boolean enabled) {
        if (enabled) {
            log(message);
        }
    }
}
