/*
 * Exposes one static switch, true when the config entry from ConfigId.getConfigId229() is enabled.
 */
package com.bm.live2.config.mine;

import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

public class MineConfig extends BaseConfig {

    public static boolean isMineEnabled() {
        return isConfigEnabled(ConfigId.getConfigId229());
    }
}
