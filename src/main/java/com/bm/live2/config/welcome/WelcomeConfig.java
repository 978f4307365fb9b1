/*
 * Exposes one static switch, true when the config entry from ConfigId.getConfigIdNeg11800003() is
 * enabled.
 */
package com.bm.live2.config.welcome;

import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

public class WelcomeConfig extends BaseConfig {

    public static boolean isGuideEnabled() {
        return isConfigEnabled(ConfigId.getConfigIdNeg11800003());
    }
}
