/*
 * Holds four mutable integer type constants and builds the pending-anchor page path, which gains a
 * dark theme query parameter whenever the skin manager reports night mode.
 */
package com.bm.live2.baselib.utils.utils;

import com.bm.live2.skin.SkinUpdateManager;

public class AnchorConstant {
    public static int TYPE_NONE = 0;
    public static int TYPE_FIRST = 1;
    public static int TYPE_SECOND = 2;
    public static int TYPE_THIRD = 3;

    public static String getPendingUrl() {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            return "/PendingAnchor?theme=dark";
        } else {
            return "/PendingAnchor";
        }
    }
}
