package com.bm.live2.config.anchor;

import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

/**
 * Sort options for anchor lists. Each option follows its own config id through BaseConfig.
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
