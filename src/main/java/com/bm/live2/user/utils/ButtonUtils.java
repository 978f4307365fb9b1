/*
 * Debounces clicks app-wide with one static record of the last accepted id and time. Only a repeat
 * on the same id within one second counts as a fast click.
 */
package com.bm.live2.user.utils;

/**
 * 防连续点击的工具类
 */
public class ButtonUtils {


    private static long lastClickTime;
    /**
     * 点击间隔时间的阈值，毫秒
     */
    private static long clickInterval = 1000l;
    private static long lastClickId = -1;

    public static boolean isFastClick(int buttonId) {
        return isRepeatClick(buttonId, clickInterval);
    }

    private static boolean isRepeatClick(int buttonId, long clickInterval) {
        long time = System.currentTimeMillis();
        long lastTime = lastClickTime;
        long id = lastClickId;
        // A different id, or the very first click (lastTime still 0), always passes. For example,
        // the same id at 1500 ms then 2200 ms gives 700 < 1000, so true, and the record keeps
        // 1500.
        if (id == buttonId && lastTime > 0 && (time - lastTime) < clickInterval) {
            return true;
        }
        lastClickTime = time;
        lastClickId = buttonId;
        return false;
    }


}
