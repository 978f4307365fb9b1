/*
 * Baseball switches, each a read of one ConfigId getter through the inherited isConfigEnabled.
 * isBaseballEnabledForUser adds a per-user block check ahead of its id. The three tab methods at
 * the end return numbered features, so the live score page and the detail page share the same ids.
 */
package com.bm.live2.config.match;

import com.bm.live2.baselib.repository.UserResourceRepository;
import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

/**
 * 赛事-棒球
 */
public class MatchBaseballConfig extends BaseConfig {
    public static boolean isBaseballFeature1() {
        return isConfigEnabled(ConfigId.getConfigId75());
    }

    public static boolean isBaseballFeature2() {
        return isConfigEnabled(ConfigId.getConfigId70());
    }

    public static boolean isBaseballFeature3() {
        return isConfigEnabled(ConfigId.getConfigId33());
    }

    public static boolean isBaseballFeature4() {
        return isConfigEnabled(ConfigId.getConfigId34());
    }

    public static boolean isBaseballFeature5() {
        return isConfigEnabled(ConfigId.getConfigId279());
    }
    /**
     * Feature5 to Feature9 read ids 279 to 283 out of order: Feature5 is 279, Feature8 is 280,
     * Feature9 is 281, Feature7 is 282 and Feature6 is 283.
     */
    public static boolean isBaseballFeature6() {
        return isConfigEnabled(ConfigId.getConfigId283());
    }

    public static boolean isBaseballFeature7() {
        return isConfigEnabled(ConfigId.getConfigId282());
    }

    public static boolean isBaseballFeature8() {
        return isConfigEnabled(ConfigId.getConfigId280());
    }

    public static boolean isBaseballFeature9() {
        return isConfigEnabled(ConfigId.getConfigId281());
    }

    public static boolean isBaseballFeature10() {
        return isConfigEnabled(ConfigId.getConfigId32());
    }
    
    public static boolean isBaseballFeature11() {
        return isConfigEnabled(ConfigId.getConfigId284());
    }

    public static boolean isBaseballEnabledForUser(String userId) {
        // The block check runs first and returns false, so getConfigId69 is read only for users
        // who are not blocked. A blocked user gets false whatever that switch holds.
        if (UserResourceRepository.isBlocked(userId)) {
            return false;
        }
        return isConfigEnabled(ConfigId.getConfigId69());
    }

    /** Outs tab of the live score page: the switch of the detail page outs tab (Feature10). */
    public static boolean isMatchOutsTabEnabled() {
        return isBaseballFeature10();
    }

    /** Anchor (live) tab: the switch of the detail page live tab (Feature1). */
    public static boolean isAnchorTabEnabled() {
        return isBaseballFeature1();
    }

    /** Index (odds) tab: the switch of the detail page index tab (Feature4). */
    public static boolean isIndexTabEnabled() {
        return isBaseballFeature4();
    }
}
