// Stand-in for DKVideoPlayer's preference helper (com.dueeeke.videoplayer.util.SharedPreferenceUtil):
// ints and longs kept in the app's SharedPreferences.
package com.dueeeke.videoplayer.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    private static final String NAME = "dk_player_sp";
    private static volatile SharedPreferenceUtil instance;
    private final SharedPreferences sp;

    private SharedPreferenceUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (instance == null) instance = new SharedPreferenceUtil(context);
            }
        }
        return instance;
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /** 0 when absent. */
    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /** 0 when absent. */
    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
