package com.bm.live2.config.anchor;

import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

/**
 * The sport tabs of the anchor match lists (AnchorMatchTypeTab): football, basketball, tennis and
 * baseball take ids 43 to 46 in the order the tab adds them. Each follows its config id through
 * BaseConfig.
 */
public class AnchorSortConfig extends BaseConfig {


    public static boolean isBaseballEnabled() {
        return isConfigEnabled(ConfigId.getConfigId46());
    }

    public static boolean isBasketballEnabled() {
        return isConfigEnabled(ConfigId.getConfigId44());
    }

    public static boolean isFootballEnabled() {
        return isConfigEnabled(ConfigId.getConfigId43());
    }

    public static boolean isTennisEnabled() {
        return isConfigEnabled(ConfigId.getConfigId45());
    }

}
