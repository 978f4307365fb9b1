package com.alveren.updata.util;

import android.content.Context;

/**
 * The reporting module's stored values. They live in the app's one key-value store
 * ({@link com.bm.live2.common.utils.AndroidSpUtils}), so flags such as "init_thirdsdk_key" are
 * shared with the rest of the app. {@link #init} must run before the first read or write.
 */
public final class AndroidSpUtils {

    private AndroidSpUtils() {
    }

    public static void init(Context context) {
        com.bm.live2.common.utils.AndroidSpUtils.init(context);
    }

    public static String getString(String key, String defaultValue) {
        return com.bm.live2.common.utils.AndroidSpUtils.getString(key, defaultValue);
    }

    public static Boolean getBoolean(String key, Boolean defaultValue) {
        return com.bm.live2.common.utils.AndroidSpUtils.getBoolean(key, defaultValue);
    }

    /** Stores a String, Integer, Boolean, Float or Long under the key. */
    public static void put(String key, Object value) {
        com.bm.live2.common.utils.AndroidSpUtils.put(key, value);
    }
}
