/*
 * Exposes one static switch for the material feature, read through BaseConfig.isConfigEnabled with
 * ConfigId.getConfigId4().
 */
package com.bm.live2.config.Material;

import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

public class MaterialConfig extends BaseConfig {


    public static boolean isMaterialEnabled() {
        return isConfigEnabled(ConfigId.getConfigId4());
    }
}
