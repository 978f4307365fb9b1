/*
 * Information page switches, each reading one ConfigId getter through the inherited
 * isConfigEnabled. The named category methods at the end hold no ids of their own: each returns a
 * numbered feature method, so a tab's id is changed in that numbered method and the alias follows.
 * isInfoFeature1 also backs IndexConfig.isInfoEnabled.
 */
package com.bm.live2.config.index;

import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

/**
 * 情报(首页)
 */
public class IndexInfoConfig extends BaseConfig {
    /**
     * IndexConfig.isInfoEnabled returns this value, so both read false together whenever
     * getConfigId48 is off.
     */
    public static boolean isInfoFeature1() {
        return isConfigEnabled(ConfigId.getConfigId48());
    }

    public static boolean isCollectEnabled() {
        return isConfigEnabled(ConfigId.getConfigId58());
    }

    public static boolean isInfoFeature3() {
        return isConfigEnabled(ConfigId.getConfigId55());
    }

    public static boolean isInfoFeature4() {
        return isConfigEnabled(ConfigId.getConfigId56());
    }

    public static boolean isInfoFeature5() {
        return isConfigEnabled(ConfigId.getConfigId77());
    }

    public static boolean isHotListEnabled() {
        return isConfigEnabled(ConfigId.getConfigId51());
    }

    public static boolean isInfoFeature7() {
        return isConfigEnabled(ConfigId.getConfigId236());
    }

    public static boolean isInfoFeature8() {
        return isConfigEnabled(ConfigId.getConfigId78());
    }

    public static boolean isVideoListEnabled() {
        return isConfigEnabled(ConfigId.getConfigId52());
    }

    /**
     * Feature numbers do not follow id order: Feature10 reads getConfigId76, while Feature11 reads
     * getConfigId53.
     */
    public static boolean isInfoFeature10() {
        return isConfigEnabled(ConfigId.getConfigId76());
    }

    public static boolean isInfoFeature11() {
        return isConfigEnabled(ConfigId.getConfigId53());
    }

    public static boolean isInfoFeature12() {
        return isConfigEnabled(ConfigId.getConfigId54());
    }

    public static boolean isInfoFeature13() {
        return isConfigEnabled(ConfigId.getConfigId79());
    }

    public static boolean isInfoFeature14() {
        return isConfigEnabled(ConfigId.getConfigId57());
    }

    /*
     * The category tabs of the information page: each follows the switch LiveSearchNewsHandler
     * reads for the news of the same category name.
     */

    public static boolean isPremierLeagueEnabled() {
        // Example: isPremierLeagueEnabled returns isInfoFeature11, which reads getConfigId53. The
        // ten category aliases together cover getConfigId53 to 57, 76 to 79 and 236.
        return isInfoFeature11();
    }

    public static boolean isSerieAEnabled() {
        return isInfoFeature12();
    }

    public static boolean isBundesligaEnabled() {
        return isInfoFeature3();
    }

    public static boolean isLigue1Enabled() {
        return isInfoFeature4();
    }

    public static boolean isDomesticEnabled() {
        return isInfoFeature14();
    }

    public static boolean isLaLigaEnabled() {
        return isInfoFeature10();
    }

    public static boolean isInternationalEnabled() {
        return isInfoFeature5();
    }

    public static boolean isBasketballEnabled() {
        return isInfoFeature8();
    }

    public static boolean isYouliaoEnabled() {
        return isInfoFeature13();
    }

    public static boolean isFeaturedEnabled() {
        return isInfoFeature7();
    }
}
