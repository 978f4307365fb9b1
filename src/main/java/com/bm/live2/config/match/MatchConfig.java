package com.bm.live2.config.match;

import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

/**
 * 赛事
 */
public class MatchConfig extends BaseConfig {
    public static boolean isMatchFeature1() {
        return isConfigEnabled(ConfigId.getConfigId1());
    }

    /**
     * isTennisEnabled reads the same getConfigId8. Changing the id in either method makes the two
     * diverge.
     */
    public static boolean isBaseballEnabled() {
        return isConfigEnabled(ConfigId.getConfigId8());
    }

    public static boolean isMatchFeature3() {
        return isConfigEnabled(ConfigId.getConfigId7());
    }

    public static boolean isMatchFeature4() {
        return isConfigEnabled(ConfigId.getConfigId6());
    }

    public static boolean isMatchFeature5() {
        return isConfigEnabled(ConfigId.getConfigId287());
    }

    /**
     * This reads the same getter as isBaseballEnabled, so the two methods always return the same
     * value.
     */
    public static boolean isTennisEnabled() {
        return isConfigEnabled(ConfigId.getConfigId8());
    }

}
