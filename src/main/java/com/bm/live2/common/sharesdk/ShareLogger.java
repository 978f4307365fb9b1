/*
 * Debug logging for the share code under a single tag. Empty messages are skipped, and output
 * reaches logcat only while ShareManager holds a config whose debug flag is set.
 */
package com.bm.live2.common.sharesdk;

import android.text.TextUtils;
import android.util.Log;

public class ShareLogger {
    public static class INFO {

    }

    public static void logError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if(ShareManager.config != null && ShareManager.config.isDebug()) {
            Log.e("share_util_log", msg);
        }
    }

    public static void logInfo(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if(ShareManager.config != null && ShareManager.config.isDebug()) {
            Log.i("share_util_log", msg);
        }
    }
}
