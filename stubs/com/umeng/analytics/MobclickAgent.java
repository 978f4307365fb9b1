// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): no analytics service here,
// events are only logged locally and nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Events only reach the local log here; Umeng's MobclickAgent records them for its analytics
 * service.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode pageMode = PageMode.AUTO;
    private static String profileId;

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event not sent (no analytics here): " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.d(TAG, "event not sent (no analytics here): " + eventId + " " + map);
    }

    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static void onProfileSignOff() {
        profileId = null;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
