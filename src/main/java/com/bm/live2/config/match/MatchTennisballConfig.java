package com.bm.live2.config.match;

import com.bm.live2.baselib.repository.UserResourceRepository;
import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

/**
 * 赛事-网球
 */
public class MatchTennisballConfig extends BaseConfig {
    /**
     * The tabs follow the baseball switches of the same place (MatchBaseballConfig: detail tabs
     * Feature1, 3, 4, 10; list tabs Feature5 to 9, filter Feature11), whose ids sit in the same
     * pattern (73/75, 30-31/33-34, 273-277/279-283, 29/32, 278/284).
     */
    public static boolean isAnchorTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId73());
    }

    public static boolean isTennisballFeature2() {
        return isConfigEnabled(ConfigId.getConfigId68());
    }

    public static boolean isChatTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId30());
    }

    public static boolean isIndexTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId31());
    }

    public static boolean isAllTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId273());
    }
    public static boolean isFollowTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId277());
    }

    public static boolean isResultTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId276());
    }

    public static boolean isGoingTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId274());
    }

    public static boolean isScheduleTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId275());
    }

    public static boolean isOutsTabEnabled() {
        return isConfigEnabled(ConfigId.getConfigId29());
    }

    public static boolean isFilterEnabled() {
        return isConfigEnabled(ConfigId.getConfigId278());
    }

    /**
     * The block check runs first and returns early. A blocked user gets false whatever
     * getConfigId67 holds, and that flag is not read.
     */
    public static boolean isTennisballEnabledForUser(String userId) {
        if (UserResourceRepository.isBlocked(userId)) {
            return false;
        }
        return isConfigEnabled(ConfigId.getConfigId67());
    }

    /** The animation live switch (the same id the score list reads as isTennisballFeature2). */
    public static boolean isAnimLiveEnabled() {
        return isTennisballFeature2();
    }

    /** The match outs tab of the live score page: the same switch as the detail page outs tab. */
    public static boolean isMatchOutsTabEnabled() {
        return isOutsTabEnabled();
    }
}
