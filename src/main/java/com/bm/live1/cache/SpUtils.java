/*
 * Thin wrapper over one private SharedPreferences file named by the constructor key; a single
 * editor is reused for every write, and each write is applied asynchronously.
 */
package com.bm.live1.cache;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public class SpUtils {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SpUtils(String key, Context context) {
        prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();
    }

    public void clear() {
        editor.clear().apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }
}
