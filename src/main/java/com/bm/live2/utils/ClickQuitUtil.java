package com.bm.live2.utils;

public class ClickQuitUtil {
    private static long lastClickTime;

    /**
     * Every call records its time, so the second click within 500 ms returns true. The first call
     * since class load returns false.
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        boolean is = time - lastClickTime < 500;
        lastClickTime = time;
        return is;
    }

    /** A tap within 500 ms of the previous one (the same clock as isDoubleClick). */
    public static boolean isFastClick() {
        return isDoubleClick();
    }
}
