package com.alveren.updata.util;

/**
 * The local switch of launch reporting. Nothing in the app turns it off, so it is always on; the
 * once-a-day and first-launch checks of the callers still apply.
 */
public final class MathUtil {

    private MathUtil() {
    }

    public static boolean isReportEnabled() {
        return true;
    }
}
