/*
 * Community switches, each a static read of one ConfigId getter through the inherited
 * isConfigEnabled. isOpen and IndexConfig.isCommunityEnabled both return isCommunityFeature1, so
 * one id drives all three.
 */
package com.bm.live2.config.index;

import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

/**
 * 社区
 */
public class IndexCommunityConfig extends BaseConfig {
    /**
     * Changing this id also changes isOpen and the home page community switch.
     */
    public static boolean isCommunityFeature1() {
        return isConfigEnabled(ConfigId.getConfigId49());
    }

    public static boolean isCommunityFeature2() {
        return isConfigEnabled(ConfigId.getConfigId285());
    }

    public static boolean isCommunityFeature3() {
        return isConfigEnabled(ConfigId.getConfigId60());
    }

    public static boolean isCommunityFeature4() {
        return isConfigEnabled(ConfigId.getConfigId59());
    }

    /** The community as a whole (the home page community switch). */
    public static boolean isOpen() {
        return isCommunityFeature1();
    }
}
