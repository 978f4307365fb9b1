package com.bm.live2.config.match;

import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

/**
 * E-sport match switches. Unlike the football, basketball, baseball and tennis classes, there is
 * no per-user block check here. Every method is a plain read of one config id. The feature number
 * is not derived from that id, and the ids are not in order. Match a switch by the getter named
 * in its body.
 */
public class MatchESportConfig extends BaseConfig {
    public static boolean isDotaBattleEnabled() {
        return isConfigEnabled(ConfigId.getConfigId300());
    }

    public static boolean isKogAnimationEnabled() {
        return isConfigEnabled(ConfigId.getConfigId326());
    }

    public static boolean isKogChatEnabled() {
        return isConfigEnabled(ConfigId.getConfigId320());
    }

    public static boolean isKogDataEnabled() {
        return isConfigEnabled(ConfigId.getConfigId323());
    }
    public static boolean isKogLeagueEnabled() {
        return isConfigEnabled(ConfigId.getConfigId324());
    }

    public static boolean isKogAnchorEnabled() {
        return isConfigEnabled(ConfigId.getConfigId321());
    }

    public static boolean isKogOddsEnabled() {
        return isConfigEnabled(ConfigId.getConfigId322());
    }

    public static boolean isKogOutsEnabled() {
        return isConfigEnabled(ConfigId.getConfigId319());
    }
    public static boolean isKogLiveSupported() {
        return isConfigEnabled(ConfigId.getConfigId325());
    }
    public static boolean isESportFeature10() {
        return isConfigEnabled(ConfigId.getConfigId317());
    }

    public static boolean isESportFeature11() {
        return isConfigEnabled(ConfigId.getConfigId309());
    }

    public static boolean isESportFeature12() {
        return isConfigEnabled(ConfigId.getConfigId314());
    }

    public static boolean isESportFeature13() {
        return isConfigEnabled(ConfigId.getConfigId315());
    }

    public static boolean isESportFeature14() {
        return isConfigEnabled(ConfigId.getConfigId310());
    }

    public static boolean isESportFeature15() {
        return isConfigEnabled(ConfigId.getConfigId313());
    }

    public static boolean isESportFeature16() {
        return isConfigEnabled(ConfigId.getConfigId308());
    }

    public static boolean isESportFeature17() {
        return isConfigEnabled(ConfigId.getConfigId312());
    }

    public static boolean isESportFeature18() {
        return isConfigEnabled(ConfigId.getConfigId316());
    }
    public static boolean isESportFeature19() {
        return isConfigEnabled(ConfigId.getConfigId311());
    }
    public static boolean isESportFeature20() {
        return isConfigEnabled(ConfigId.getConfigId327());
    }

    /**
     * Feature21 (DOTA) and Feature23 (LOL) read getConfigId295 and getConfigId296.
     */
    public static boolean isESportFeature21() {
        return isConfigEnabled(ConfigId.getConfigId295());
    }

    public static boolean isESportFeature22() {
        return isConfigEnabled(ConfigId.getConfigId318());
    }
    public static boolean isESportFeature23() {
        return isConfigEnabled(ConfigId.getConfigId296());
    }
    /**
     * The CS switches read ids from getConfigId328 to getConfigId339.
     */
    public static boolean isCsAnimationEnabled() {
        return isConfigEnabled(ConfigId.getConfigId339());
    }
    public static boolean isCsChatEnabled() {
        return isConfigEnabled(ConfigId.getConfigId329());
    }
    public static boolean isCsDataEnabled() {
        return isConfigEnabled(ConfigId.getConfigId336());
    }
    public static boolean isCsLeagueEnabled() {
        return isConfigEnabled(ConfigId.getConfigId337());
    }
    public static boolean isCsAnchorEnabled() {
        return isConfigEnabled(ConfigId.getConfigId330());
    }
    public static boolean isCsLogEnabled() {
        return isConfigEnabled(ConfigId.getConfigId332());
    }
    public static boolean isCsMapEnabled() {
        return isConfigEnabled(ConfigId.getConfigId333());
    }
    public static boolean isCsOddsEnabled() {
        return isConfigEnabled(ConfigId.getConfigId335());
    }
    public static boolean isCsOutsEnabled() {
        return isConfigEnabled(ConfigId.getConfigId328());
    }
    public static boolean isCsPlayerEnabled() {
        return isConfigEnabled(ConfigId.getConfigId334());
    }
    public static boolean isCsLiveSupported() {
        return isConfigEnabled(ConfigId.getConfigId338());
    }
    public static boolean isDotaAnimationEnabled() {
        return isConfigEnabled(ConfigId.getConfigId307());
    }

    /**
     * The DOTA switches read ids from getConfigId297 to getConfigId307.
     */
    public static boolean isDotaChatEnabled() {
        return isConfigEnabled(ConfigId.getConfigId298());
    }
    public static boolean isDotaDataEnabled() {
        return isConfigEnabled(ConfigId.getConfigId303());
    }
    public static boolean isDotaLeagueEnabled() {
        return isConfigEnabled(ConfigId.getConfigId305());
    }
    public static boolean isDotaAnchorEnabled() {
        return isConfigEnabled(ConfigId.getConfigId299());
    }
    public static boolean isDotaOddsEnabled() {
        return isConfigEnabled(ConfigId.getConfigId302());
    }
    public static boolean isDotaOutsEnabled() {
        return isConfigEnabled(ConfigId.getConfigId297());
    }
    public static boolean isDotaPlayerEnabled() {
        return isConfigEnabled(ConfigId.getConfigId301());
    }
    public static boolean isDotaLiveSupported() {
        return isConfigEnabled(ConfigId.getConfigId306());
    }

    /*
     * The game switches under the names the type tabs read; each is the switch
     * MatchHomeESportsFragment reads for the same game (LOL 23, DOTA 21, CS 20, KOG 22).
     * The per-game tab switches above take the ids of their game's block (DOTA 297-307, KOG
     * 319-326, CS 328-339) in the order the detail pages add their tabs, as the LOL block
     * (308-317, Feature10-19) does in LolDetailESportsActivity.
     */

    public static boolean isLolEnabled() {
        return isESportFeature23();
    }

    public static boolean isDotaEnabled() {
        return isESportFeature21();
    }

    public static boolean isCsEnabled() {
        return isESportFeature20();
    }

    public static boolean isKogEnabled() {
        return isESportFeature22();
    }
}
