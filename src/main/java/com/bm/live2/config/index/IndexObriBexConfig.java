package com.bm.live2.config.index;

import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

/**
 * 微视频
 */
public class IndexObriBexConfig extends BaseConfig {
    /**
     * IndexConfig.isObriBexEnabled returns this same value, so both change together.
     */
    public static boolean isObriBexFeature1() {
        return isConfigEnabled(ConfigId.getConfigId50());
    }

}
