/*
 * Filters repeated clicks: a second click on the same view id within 1000 ms counts as a double
 * click. The last accepted time and id are static, so every caller shares one record.
 */
package com.bm.live2.common.utils;

import com.scorenet.sncomponent.loglib.Logan;

public class ButtonUtils {
    // 毫秒
    private static long clickIntervalMillis = 1000;
    private static long lastClickTime = 0;
    private static long lastClickId = -1;


    public static boolean isFastDoubleClick(int viewId) {
        return checkDoubleClick(viewId, clickIntervalMillis);
    }

    private static boolean checkDoubleClick(int viewId, long clickIntervalMillis){
        long currentClickTime = System.currentTimeMillis();
        long lastClickTime = ButtonUtils.lastClickTime;
        long lastClickId = ButtonUtils.lastClickId;

        // Rejected clicks do not update the stored time, so the window runs from the last accepted
        // click. Example: id 5 accepted at t=1000, id 5 at t=1500 gives 500 < 1000 and returns
        // true. Any other id is accepted at once and becomes the new record.
        if (lastClickId == viewId && lastClickTime > 0 && ((currentClickTime - lastClickTime) < clickIntervalMillis)) {
            Logan.debug("isFastDoubleClick", "isFastDoubleClick");
            return true;
        }
        ButtonUtils.lastClickTime = currentClickTime;
        ButtonUtils.lastClickId = viewId;
        return false;
    }
}
