/*
 * Football switches, each a static read of one ConfigId getter through the inherited
 * isConfigEnabled. isFootballEnabledForUser adds a per-user block check before its id. The named
 * tab and filter methods at the end hold no ids: each returns a numbered feature method, so
 * changing the id in that numbered method moves the alias with it.
 */
package com.bm.live2.config.match;

import com.bm.live2.baselib.repository.UserResourceRepository;
import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

/**
 * 赛事-足球
 */
public class MatchFootballConfig extends BaseConfig {
    /**
     * A blocked user gets false before getConfigId18 is read; for anyone else the result is that
     * switch alone.
     */
    public static boolean isFootballEnabledForUser(String userId) {
        if (UserResourceRepository.isBlocked(userId)) {
            return false;
        }
        return isConfigEnabled(ConfigId.getConfigId18());
    }

    /**
     * Feature numbers are not in id order. Feature1 reads getConfigId353, while the 245 to 263
     * range is spread over Feature9 to Feature25 and the filter switches.
     */
    public static boolean isFootballFeature1() {
        return isConfigEnabled(ConfigId.getConfigId353());
    }

    public static boolean isScoreModelEnabled() {
        return isConfigEnabled(ConfigId.getConfigId352());
    }

    public static boolean isFootballFeature3() {
        // Ids 11 to 17 are spread over Feature3, 6, 7, 8, 19, 20 and 21, not in feature order;
        // this one reads 15.
        return isConfigEnabled(ConfigId.getConfigId15());
    }

    public static boolean isFootballFeature4() {
        return isConfigEnabled(ConfigId.getConfigId71());
    }

    public static boolean isFootballFeature5() {
        return isConfigEnabled(ConfigId.getConfigId19());
    }

    public static boolean isFootballFeature6() {
        return isConfigEnabled(ConfigId.getConfigId13());
    }

    public static boolean isFootballFeature7() {
        return isConfigEnabled(ConfigId.getConfigId12());
    }

    public static boolean isFootballFeature8() {
        return isConfigEnabled(ConfigId.getConfigId14());
    }

    public static boolean isFootballFeature9() {
        return isConfigEnabled(ConfigId.getConfigId256());
    }

    public static boolean isFootballFeature10() {
        return isConfigEnabled(ConfigId.getConfigId260());
    }

    public static boolean isFootballFeature11() {
        return isConfigEnabled(ConfigId.getConfigId259());
    }

    public static boolean isFootballFeature12() {
        return isConfigEnabled(ConfigId.getConfigId257());
    }

    public static boolean isFootballFeature13() {
        return isConfigEnabled(ConfigId.getConfigId258());
    }

    public static boolean isFilterEnabled() {
        // The main filter switch reads getConfigId245 directly, while the league and status
        // filters below go through Feature17 (246) and Feature18 (247).
        return isConfigEnabled(ConfigId.getConfigId245());
    }

    public static boolean isFootballFeature15() {
        return isConfigEnabled(ConfigId.getConfigId249());
    }

    public static boolean isFootballFeature16() {
        // Feature16 is the only switch here read from getFallbackConfigId instead of a numbered
        // getter.
        return isConfigEnabled(ConfigId.getFallbackConfigId());
    }

    public static boolean isFootballFeature17() {
        return isConfigEnabled(ConfigId.getConfigId246());
    }

    public static boolean isFootballFeature18() {
        return isConfigEnabled(ConfigId.getConfigId247());
    }

    public static boolean isFootballFeature19() {
        return isConfigEnabled(ConfigId.getConfigId11());
    }

    public static boolean isFootballFeature20() {
        return isConfigEnabled(ConfigId.getConfigId16());
    }

    public static boolean isFootballFeature21() {
        return isConfigEnabled(ConfigId.getConfigId17());
    }

    public static boolean isFootballFeature22() {
        // Feature22 reads getConfigId360, outside both the 11 to 17 block and the 245 to 263
        // block.
        return isConfigEnabled(ConfigId.getConfigId360());
    }

    public static boolean isFootballFeature23() {
        return isConfigEnabled(ConfigId.getConfigId261());
    }

    public static boolean isFootballFeature24() {
        return isConfigEnabled(ConfigId.getConfigId262());
    }

    public static boolean isFootballFeature25() {
        return isConfigEnabled(ConfigId.getConfigId263());
    }

    /*
     * Named switches of the live score page and the home filter: each follows the switch the
     * match detail page (BmFbActivity) or the filter page (MatchFilterActivity) reads for the same
     * tab or filter.
     */

    public static boolean isMatchOutsTabEnabled() {
        // Example: isMatchOutsTabEnabled returns isFootballFeature19, which reads getConfigId11.
        // The tab aliases reach ids 11 and 13 to 17 this way, and isAnchorTabEnabled reaches 71
        // through Feature4.
        return isFootballFeature19();
    }

    public static boolean isAnchorTabEnabled() {
        return isFootballFeature4();
    }

    public static boolean isBattleArrayTabEnabled() {
        return isFootballFeature6();
    }

    public static boolean isIndexTabEnabled() {
        return isFootballFeature8();
    }

    public static boolean isAnalysisTabEnabled() {
        return isFootballFeature3();
    }

    public static boolean isMatchTipsTabEnabled() {
        return isFootballFeature20();
    }

    public static boolean isMaterialTabEnabled() {
        return isFootballFeature21();
    }

    public static boolean isLeagueFilterEnabled() {
        // Both filter aliases read ids separate from isFilterEnabled, so each can be on while the
        // main filter switch is off.
        return isFootballFeature17();
    }

    public static boolean isStatusFilterEnabled() {
        return isFootballFeature18();
    }
}
