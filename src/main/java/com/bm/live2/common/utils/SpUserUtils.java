/*
 * Reads and writes the stored login token in the private "userinfo" SharedPreferences file through
 * one lazily created shared instance.
 */
package com.bm.live2.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bm.live2.common.baseapp.BaseApplication;

public class SpUserUtils {

    private static SpUserUtils instance;

    private SharedPreferences sharedPreferences;

    private SharedPreferences.Editor editor;

    private SpUserUtils(Context context) {
        sharedPreferences = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // One Editor is kept and reused for every write.
        editor = sharedPreferences.edit();
    }

    public static synchronized SpUserUtils getInstance() {
        if (instance == null) {
            instance = new SpUserUtils(BaseApplication.getApplication());
        }
        return instance;
    }

    public String getToken() {
        // Returns "" when no token has been saved.
        return sharedPreferences.getString("token", "");
    }

    public void setToken(String token) {
        editor.putString("token", token);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }
}
