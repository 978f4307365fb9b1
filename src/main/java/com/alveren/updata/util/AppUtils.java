package com.alveren.updata.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own details for the reports.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** versionName of the installed app; "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
