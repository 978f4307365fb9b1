// Stand-in for the Kuaishou Turbo SDK agent (com.kwai.monitor.log.TurboAgent): no attribution
// service here; it keeps its configuration and logs events locally, sending nothing.
package com.kwai.monitor.log;

import android.util.Log;

public class TurboAgent {
    private static final String TAG = "TurboAgent";
    private static TurboConfig config;

    public static void init(TurboConfig c) {
        config = c;
    }

    public static void onAppActive() {
        Log.d(TAG, "app active not sent (no attribution service here)");
    }

    public static void onNextDayStay() {
        Log.d(TAG, "next day stay not sent (no attribution service here)");
    }
}
