// Stand-in for Android-skin-support (relocated to com.github.zalsabex): utils.Slog.
package com.github.zalsabex.support.utils;

import android.util.Log;

public final class Slog {
    /** Debug switch: when false nothing is logged. */
    public static boolean DEBUG = false;

    private static final String TAG = "skin-support";

    private Slog() {
    }

    public static void d(String msg) {
        if (DEBUG) Log.d(TAG, msg);
    }
}
