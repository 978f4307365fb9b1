/*
 * Thin helpers over a SharedPreferences that subclasses assign. With no store set, clearAll
 * returns false, getString returns an empty string and putString does nothing. An empty string is
 * also what getString returns for a missing key. Writes use commit, so they finish before the
 * method returns.
 */
package com.bm.live2.config.api;

import android.content.SharedPreferences;

public class SharedPUtil {
    protected SharedPreferences preferences;
    protected String currentFileName = "";
    public boolean clearAll() {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            return editor.commit();
        }
        return false;
    }

    public String getString(String key) {
        if (preferences != null) {
            return preferences.getString(key, "");
        }
        return "";
    }

    public void putString(String key, String value) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }
}
