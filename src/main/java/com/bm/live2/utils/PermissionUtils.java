/*
 * Stores two boolean permission flags, each with the time in ms when it was set, through
 * AndroidSpUtils. A flag that was never stored reads as true.
 */
package com.bm.live2.utils;

import com.bm.live2.common.utils.AndroidSpUtils;

public class PermissionUtils {

    public static void setPermission1(boolean permission) {
        AndroidSpUtils.put("Perimission1", permission);
        AndroidSpUtils.put("Perimission1_Time", System.currentTimeMillis());
    }

    public static void setPermission2(boolean permission) {
        AndroidSpUtils.put("Perimission2", permission);
        AndroidSpUtils.put("Perimission2_Time", System.currentTimeMillis());
    }

    public static boolean isPermission1Granted() {
        boolean isGranted = AndroidSpUtils.getBoolean("Perimission1", true);
        // Reads the stored time, but the value is not used in the result.
        AndroidSpUtils.getLong("Perimission1_Time", System.currentTimeMillis()).longValue();
        return isGranted;
    }

    public static boolean shouldRecheckPermission2() {
        boolean isGranted = AndroidSpUtils.getBoolean("Perimission2", true);
        long lastCheckTime = AndroidSpUtils.getLong("Perimission2_Time", System.currentTimeMillis());
        // A missing time defaults to now, which counts as not yet passed. The 24-hour limit is
        // 86,400,000 ms and fits in an int.
        boolean is24HourPassed = System.currentTimeMillis() - lastCheckTime >= 24 * 60 * 60 * 1000;
        // Returns true when the stored flag is true or a day has passed. So only a stored false
        // within the last 24 h gives false.
        return isGranted || is24HourPassed;
    }

    /** Records whether the user allowed the permissions the splash dialog explains (permission 1). */
    public static void setPermissionAllowed(boolean allowed) {
        // Writes the same key and timestamp as setPermission1.
        setPermission1(allowed);
    }
}
