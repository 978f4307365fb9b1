package com.bm.live2.config.match;

import com.bm.live2.baselib.repository.UserResourceRepository;
import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;

/**
 * 赛事-网球
 */
public class MatchTennisballConfig extends BaseConfig {
    /**
     * Feature numbers are not in id order. Feature5 to Feature9 read getConfigId273 to
     * getConfigId277 out of sequence.
     */
    public static boolean isTennisballFeature1() {
        return isConfigEnabled(ConfigId.getConfigId73());
    }

    public static boolean isTennisballFeature2() {
        return isConfigEnabled(ConfigId.getConfigId68());
    }

    public static boolean isTennisballFeature3() {
        return isConfigEnabled(ConfigId.getConfigId30());
    }

    public static boolean isTennisballFeature4() {
        return isConfigEnabled(ConfigId.getConfigId31());
    }

    public static boolean isTennisballFeature5() {
        return isConfigEnabled(ConfigId.getConfigId273());
    }
    public static boolean isTennisballFeature6() {
        return isConfigEnabled(ConfigId.getConfigId277());
    }

    public static boolean isTennisballFeature7() {
        return isConfigEnabled(ConfigId.getConfigId276());
    }

    public static boolean isTennisballFeature8() {
        return isConfigEnabled(ConfigId.getConfigId274());
    }

    public static boolean isTennisballFeature9() {
        return isConfigEnabled(ConfigId.getConfigId275());
    }

    public static boolean isTennisballFeature10() {
        return isConfigEnabled(ConfigId.getConfigId29());
    }

    public static boolean isTennisballFeature11() {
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
}
