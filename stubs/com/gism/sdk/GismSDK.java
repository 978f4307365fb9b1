// Stand-in for the Gism (UC ad attribution) SDK entry (com.gism.sdk.GismSDK): no attribution
// service here; it keeps its configuration and logs events locally, sending nothing.
package com.gism.sdk;

import android.util.Log;

import com.gism.sdk.callback.onOaidGetCallback;

public class GismSDK {
    private static final String TAG = "GismSDK";
    private static GismConfig config;
    private static boolean debug;
    private static boolean launched;

    public static void debug() {
        debug = true;
    }

    public static void init(GismConfig c) {
        config = c;
    }

    public static void onLaunchApp() {
        launched = true;
    }

    public static void onExitApp() {
        launched = false;
    }

    public static void onEvent(GismEventBuilder.GismEvent event) {
        if (debug) Log.d(TAG, "event not sent (no attribution service here): " + event);
    }

    /** No OAID provider here: the callback is kept and never answered. */
    public static void getOaid(onOaidGetCallback callback) {
    }
}
