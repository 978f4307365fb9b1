/*
 * Static switches for the anchor features. Each one passes a single ConfigId to the inherited
 * BaseConfig.isConfigEnabled and keeps no state of its own. The card switch also stands in for the
 * whole module through isEnabled.
 */
package com.bm.live2.config.anchor;

import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

public class AnchorConfig extends BaseConfig {

    /**
     * isEnabled returns this same value, so turning this id off also reports the whole anchor
     * module as off.
     */
    public static boolean isAnchorCardEnabled() {
        return isConfigEnabled(ConfigId.getConfigId2());
    }

    public static boolean isAnchorRankEnabled() {
        return isConfigEnabled(ConfigId.getConfigId41());
    }

    public static boolean isAnchorCommentEnabled() {
        return isConfigEnabled(ConfigId.getConfigId290());
    }

    public static boolean isAnchorGroupFiveEnabled() {
        return isConfigEnabled(ConfigId.getConfigId37());
    }

    public static boolean isAnchorFollowEnabled() {
        return isConfigEnabled(ConfigId.getConfigId38());
    }

    public static boolean isAnchorGiftEnabled() {
        return isConfigEnabled(ConfigId.getConfigId39());
    }

    public static boolean isAnchorHotEnabled() {
        return isConfigEnabled(ConfigId.getConfigId40());
    }

    public static boolean isAnchorVideoEnabled() {
        return isConfigEnabled(ConfigId.getConfigId36());
    }

    /** The anchor module as a whole: follows the anchor card switch. */
    public static boolean isEnabled() {
        return isAnchorCardEnabled();
    }
}
