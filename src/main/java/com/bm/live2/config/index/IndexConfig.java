/*
 * Home page switches. isIndexFeature1 and isMatchLibEnabled read their own ids. The community,
 * information and ObriBex entries delegate to their section classes, so each section and its home
 * entry share one switch.
 */
package com.bm.live2.config.index;

import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

/**
 * 首页
 */
public class IndexConfig extends BaseConfig {
    public static boolean isIndexFeature1() {
        return isConfigEnabled(ConfigId.getConfigId3());
    }

    public static boolean isCommunityEnabled() {
        return IndexCommunityConfig.isCommunityFeature1();
    }

    public static boolean isInfoEnabled() {
        return IndexInfoConfig.isInfoFeature1();
    }

    public static boolean isMatchLibEnabled() {
        return isConfigEnabled(ConfigId.getConfigId365());
    }

    /**
     * Always matches IndexObriBexConfig.isObriBexFeature1.
     */
    public static boolean isObriBexEnabled() {
        return IndexObriBexConfig.isObriBexFeature1();
    }

}
