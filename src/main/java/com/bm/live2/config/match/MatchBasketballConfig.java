package com.bm.live2.config.match;

import com.bm.live2.baselib.repository.UserResourceRepository;
import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

/**
 * 赛事-篮球
 */
public class MatchBasketballConfig extends BaseConfig {
    /**
     * The detail-page tabs take ids 20 to 26 and 361 in the order the page adds them, after the
     * football ids 11 to 17 and 360 (BmFbActivity); the 265 to 270 range is split across Feature7
     * to Feature11 and Feature16.
     */
    public static boolean isAnchorTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId26());
    }

    public static boolean isBattleArrayTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId22());
    }

    public static boolean isBasketballFeature3() {
        return isConfigEnabled(ConfigId.getConfigId28());
    }

    public static boolean isIndexTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId23());
    }

    public static boolean isChatTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId21());
    }

    public static boolean isAnalysisTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId24());
    }

    public static boolean isBasketballFeature7() {
        return isConfigEnabled(ConfigId.getConfigId265());
    }
    
    public static boolean isBasketballFeature8() {
        return isConfigEnabled(ConfigId.getConfigId269());
    }

    public static boolean isBasketballFeature9() {
        return isConfigEnabled(ConfigId.getConfigId268());
    }

    public static boolean isBasketballFeature10() {
        return isConfigEnabled(ConfigId.getConfigId266());
    }

    public static boolean isBasketballFeature11() {
        return isConfigEnabled(ConfigId.getConfigId267());
    }

    /**
     * Unlike its neighbours, this reads through getDefaultConfigId rather than a numbered getter.
     * Whatever id that getter yields decides this feature.
     */
    public static boolean isBasketballFeature12() {
        return isConfigEnabled(ConfigId.getDefaultConfigId());
    }
    
    public static boolean isBasketballFeature13() {
        return isConfigEnabled(ConfigId.getConfigId252());
    }

    public static boolean isOutsLiveTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId20());
    }

    public static boolean isPtTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId361());
    }

    public static boolean isBasketballFeature16() {
        return isConfigEnabled(ConfigId.getConfigId270());
    }

    /**
     * The block check runs first and returns early. A blocked user gets false whatever
     * getConfigId27 holds, and that flag is not read.
     */
    public static boolean isBasketballEnabledForUser(String userId) {
        if (UserResourceRepository.isBlocked(userId)) {
            return false;
        }
        return isConfigEnabled(ConfigId.getConfigId27());
    }

    /** Outs tab of the live score page: the switch of the detail page outs tab. */
    public static boolean isMatchOutsTabEnabled() {
        return isOutsLiveTabEnabled();
    }

    /** Animation live: the switch the score list reads for the animation icon (Feature3). */
    public static boolean isAnimLiveEnabled() {
        return isBasketballFeature3();
    }

    /** Video live for a league: the per-league check the score list uses (isBasketballEnabledForUser). */
    public static boolean isVideoLiveEnabled(String leagueId) {
        return isBasketballEnabledForUser(leagueId);
    }
}
