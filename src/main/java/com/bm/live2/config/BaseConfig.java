package com.bm.live2.config;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.config.api.MenuConfigHelper;

public class BaseConfig {
    public static boolean isConfigEnabled(String menuId) {
        return MenuConfigHelper.getInstance().isMenuVisible(menuId);
    }

    /**
     * defaultValue applies only off the F0 channel; on F0 it is replaced by true.
     */
    public static boolean getConfigFlag(String menuId, boolean defaultValue) {
        // The "F0" channel always falls back to visible
        if (AppUtils.getChannel().equals("F0")) {
            return MenuConfigHelper.getInstance().isMenuVisibleOrDefault(menuId, true);
        }
        return MenuConfigHelper.getInstance().isMenuVisibleOrDefault(menuId, defaultValue);
    }

    /** The same check as isConfigEnabled, under the name the account pages use. */
    public static boolean isOpen(String menuId) {
        return isConfigEnabled(menuId);
    }

    /** The same check as isConfigEnabled, under the name the score tabs use. */
    public static boolean isEnabled(String menuId) {
        return isConfigEnabled(menuId);
    }
}
