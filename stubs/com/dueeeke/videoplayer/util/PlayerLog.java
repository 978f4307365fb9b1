// Stand-in for DKVideoPlayer's log (com.dueeeke.videoplayer.util.PlayerLog): writes to Android's
// log when enabled.
package com.dueeeke.videoplayer.util;

import android.util.Log;

public class PlayerLog {
    private static final String TAG = "DKPlayer";
    private static boolean isDebug = true;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String msg) {
        if (isDebug) Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, String.valueOf(msg));
    }
}
