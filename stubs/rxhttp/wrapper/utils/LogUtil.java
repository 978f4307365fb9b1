// Stand-in for RxHttp (rxhttp.wrapper.utils.LogUtil): debug log, on while RxHttp.setDebug(true).
package rxhttp.wrapper.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "RxHttp";
    private static volatile boolean enabled;

    public static void setDebug(boolean debug) { enabled = debug; }

    public static boolean isDebug() { return enabled; }

    public static void log(String msg) {
        if (enabled && msg != null) Log.d(TAG, msg);
    }

    public static void log(Throwable t) {
        if (enabled && t != null) Log.e(TAG, String.valueOf(t), t);
    }
}
