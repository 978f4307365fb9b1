/*
 * Reads and writes the guide and agreement flags as booleans in the private "launch" preferences
 * file, under the keys "guide" and "agreement" rather than the SP_ constants declared here. Each
 * getter returns false when the context is null or when the flag was never written.
 */
package com.bm.live.xmsport.constant;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpCons {
    private SpCons() {
    }

    public static final String SP_APP_GUIDE = "SP_APP_GUIDE";
    public static final String SP_APP_AGREEMENT = "SP_APP_AGREEMENT";
    public static final String SP_APP_APPLICATION = "SP_APP_APPLICATION";
    public static final String SP_APP_INSTALLED = "SP_APP_INSTALLED";
    /**
     * ARouter初始化
     */
    public static final String SP_APP_AROUTER_INIT = "SP_APP_AROUTER_INIT";

    public static void putGuide(Context context, boolean isShow) {
        // A null context makes the call a no-op, so the stored flag stays as it was.
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("guide", isShow);
        // apply writes to disk asynchronously, but the new value is visible in memory at once, so
        // an immediate getGuide already sees it.
        edit.apply();
    }

    public static boolean getGuide(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        return sp.getBoolean("guide", false);
    }

    public static void putAgreement(Context context, boolean isShow) {
        // Same null rule as putGuide: nothing is written.
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("agreement", isShow);
        edit.apply();
    }

    public static boolean getAgreement(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        return sp.getBoolean("agreement", false);
    }
}
