// Stand-in for Umeng common SDK (com.umeng.commonsdk.UMConfigure): keeps the configuration it is
// given; there is no Umeng service here, so no OAID is ever obtained.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String appKey;
    private static String channel;
    private static boolean initialized;
    private static boolean logEnabled;

    public static void preInit(Context context, String key, String ch) {
        appKey = key;
        channel = ch;
    }

    public static void init(Context context, String key, String ch, int deviceType, String pushSecret) {
        appKey = key;
        channel = ch;
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isInit() {
        return initialized;
    }

    /** No OAID provider here: the listener is told there is none (null). */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid(null);
        }
    }
}
