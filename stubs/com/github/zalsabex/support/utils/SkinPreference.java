// Stand-in for Android-skin-support (relocated to com.github.zalsabex): utils.SkinPreference,
// which keeps the chosen skin name and loader strategy in SharedPreferences.
package com.github.zalsabex.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chosen skin name and loader strategy in the meta-data preferences; getInstance throws
 * IllegalStateException before init in this stub, unlike Android-skin-support, which returns the
 * still-null instance.
 */
public class SkinPreference {
    private static final String FILE_NAME = "meta-data";
    private static final String KEY_SKIN_NAME = "skin-name";
    private static final String KEY_SKIN_STRATEGY = "skin-strategy";

    private static SkinPreference instance;

    private final SharedPreferences pref;
    private SharedPreferences.Editor editor;

    private SkinPreference(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (SkinPreference.class) {
                if (instance == null) {
                    instance = new SkinPreference(context);
                }
            }
        }
    }

    /** The preference store set up by SkinCompatManager's init. */
    public static SkinPreference getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SkinCompatManager is not initialized");
        }
        return instance;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) editor = pref.edit();
        return editor;
    }

    public SkinPreference setSkinName(String skinName) {
        edit().putString(KEY_SKIN_NAME, skinName == null ? "" : skinName);
        return this;
    }

    public String getSkinName() {
        return pref.getString(KEY_SKIN_NAME, "");
    }

    public SkinPreference setSkinStrategy(int strategy) {
        edit().putInt(KEY_SKIN_STRATEGY, strategy);
        return this;
    }

    public int getSkinStrategy() {
        return pref.getInt(KEY_SKIN_STRATEGY, -1);
    }

    /** Writes the pending changes. */
    public void commitEditor() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
