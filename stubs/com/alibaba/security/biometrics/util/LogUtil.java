// Stand-in for the Alibaba face liveness SDK's log (com.alibaba.security.biometrics.util.LogUtil):
// writes to Android's log; d/debug only when DEBUG is on.
package com.alibaba.security.biometrics.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "FaceLiveness";
    public static boolean DEBUG = false;

    public static void d(String msg) {
        if (DEBUG) Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void exception(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
