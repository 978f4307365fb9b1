/*
 * Static accessors for esports match notification settings, each reading or writing one key
 * through SpUtil with a fixed default when unset. Per-game NoticeConfig objects are stored as
 * parcelables under two keys each, one for notices and one for info. Their getters build
 * game-specific defaults when nothing is stored. isAchieveMuted checks an achievement type against
 * such a config to decide whether that event is switched off.
 */
package com.bm.live2.manager;

import com.bm.live2.baselib.data.AchieveEnum;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.config.NoticeConfig;

/**
 * 赛事看点通知
 */
public class MatchNoticeManager {

    // region Notification Mode

    public static void setNoticeMode(int mode) {
        // Stores any int without a range check, but only 1 to 3 have their own labels in
        // getScopeLabel.
        SpUtil.putInt("MATCH_ESPORT_MATCH_NOTICE", mode);
    }

    public static int getNoticeMode() {
        // Defaults to 1 until a mode has been saved.
        return SpUtil.getIntOrDefault("MATCH_ESPORT_MATCH_NOTICE", 1);
    }

    public static String getScopeLabel(int mode) {
        // Any mode other than 2 or 3, including unknown values, gets the mode-1 label.
        String label = "全部比赛";
        if (1 == mode) {
            label = "全部比赛";
        } else if (2 == mode) {
            label = "仅收藏";
        } else if (3 == mode) {
            label = "关闭";
        }
        return label;
    }

    // endregion

    // region Push Switches

    public static boolean isStartPushEnabled() {
        // Defaults to true until setStartPush stores a value, like the typesetting, finish and
        // notify switches below.
        return SpUtil.getBooleanOrDefault("MATCH_ESPORT_MATCH_PUSHSTART", true);
    }

    public static void setStartPush(boolean enabled) {
        SpUtil.putBoolean("MATCH_ESPORT_MATCH_PUSHSTART", enabled);
    }

    // endregion

    // region List Typesetting

    public static boolean isListTypesetting() {
        return SpUtil.getBooleanOrDefault("MATCH_ESPORT_LIST_TYPESETTING", true);
    }

    public static void setListTypesetting(boolean enabled) {
        SpUtil.putBoolean("MATCH_ESPORT_LIST_TYPESETTING", enabled);
    }

    // endregion

    // region Finish Push

    public static boolean isFinishPushEnabled() {
        return SpUtil.getBooleanOrDefault("MATCH_ESPORT_MATCH_PUSHFINISH", true);
    }

    public static void setFinishPush(boolean enabled) {
        SpUtil.putBoolean("MATCH_ESPORT_MATCH_PUSHFINISH", enabled);
    }

    // endregion

    // region Vibration

    public static boolean isVibrateEnabled() {
        // Vibration and sound both default to false, unlike the push switches.
        return SpUtil.getBooleanOrDefault("MATCH_ESPORT_MATCH_VIBRATE", false);
    }

    public static void setVibrate(boolean enabled) {
        SpUtil.putBoolean("MATCH_ESPORT_MATCH_VIBRATE", enabled);
    }

    // endregion

    // region Sound Type

    public static boolean isSoundEnabled() {
        return SpUtil.getBooleanOrDefault("MATCH_ESPORT_MATCH_SOUND_TYPE", false);
    }

    public static void setSound(boolean enabled) {
        SpUtil.putBoolean("MATCH_ESPORT_MATCH_SOUND_TYPE", enabled);
    }

    // endregion

    // region Push Number

    public static int getPushNum() {
        // Defaults to 2. setPushNum accepts any int.
        return SpUtil.getIntOrDefault("MATCH_ESPORT_MATCH_PUSHNUM", 2);
    }

    public static void setPushNum(int count) {
        SpUtil.putInt("MATCH_ESPORT_MATCH_PUSHNUM", count);
    }

    // endregion

    // region Notify Push

    public static boolean isNotifyPushEnabled() {
        return SpUtil.getBooleanOrDefault("MATCH_ESPORT_MATCH_PUSHNOTIFY", true);
    }

    public static void setNotifyPush(boolean enabled) {
        SpUtil.putBoolean("MATCH_ESPORT_MATCH_PUSHNOTIFY", enabled);
    }

    // endregion

    // region Achievement Mute

    public static boolean isAchieveMuted(int achieveType, NoticeConfig config) {
        // Returns true only when the type is one of the eleven listed and that event's switch in
        // config is off. For example, FIRST_BLOOD with isFirstBlood() false gives true, and
        // unlisted types give false. config is read only after a type matches, so a null config is
        // never touched for unlisted types.
        AchieveEnum type = AchieveEnum.typeOfValue(achieveType);
        if (type == AchieveEnum.SMALL_WIN && !config.isSmallWin()) {
            return true;
        }
        if (type == AchieveEnum.FIRST_BLOOD && !config.isFirstBlood()) {
            return true;
        }
        if (type == AchieveEnum.TEN_KILL && !config.isTenKill()) {
            return true;
        }
        if (type == AchieveEnum.FIRST_TOWER && !config.isFirstTower()) {
            return true;
        }
        // Round-win types use the gun switches: FIRST_ROUND_WIN checks isFirstGun and
        // SIXTEEN_ROUND_WIN checks isSecondGun.
        if (type == AchieveEnum.FIRST_ROUND_WIN && !config.isFirstGun()) {
            return true;
        }
        if (type == AchieveEnum.SIXTEEN_ROUND_WIN && !config.isSecondGun()) {
            return true;
        }
        if (type == AchieveEnum.FIRST_FIVE_ROUND && !config.isFirstFiveRound()) {
            return true;
        }
        if (type == AchieveEnum.FIRST_TEN_ROUND && !config.isFirstTenRound()) {
            return true;
        }
        if (type == AchieveEnum.FIVE_KILL && !config.isFiveKills()) {
            return true;
        }
        // FIRST_NASHOR is governed by the big-dragon switch.
        if (type == AchieveEnum.FIRST_NASHOR && !config.isFirstBigDragon()) {
            return true;
        }
        if (type == AchieveEnum.FIRST_SMALL_DRAGON && !config.isFirstSmallDragon()) {
            return true;
        }
        return false;
    }

    // endregion

    // region Config Save/Load

    public static void saveDotaConfig(NoticeConfig config, boolean notice) {
        // The notice flag picks the key, so each game keeps separate notice and info configs that
        // never overwrite each other.
        SpUtil.putParcelable(notice ? "MATCH_NOTICE_CONFIG_DOTA" : "MATCH_INFO_CONFIG_DOTA", config);
    }

    public static void saveLolConfig(NoticeConfig config, boolean notice) {
        SpUtil.putParcelable(notice ? "MATCH_NOTICE_CONFIG_LOL" : "MATCH_INFO_CONFIG_LOL", config);
    }

    public static void saveKogConfig(NoticeConfig config, boolean notice) {
        SpUtil.putParcelable(notice ? "MATCH_NOTICE_CONFIG_KOG" : "MATCH_INFO_CONFIG_KOG", config);
    }

    public static void saveCsConfig(NoticeConfig config, boolean notice) {
        SpUtil.putParcelable(notice ? "MATCH_NOTICE_CONFIG_CS" : "MATCH_INFO_CONFIG_CS", config);
    }

    public static NoticeConfig getLolConfig(boolean notice) {
        NoticeConfig config = SpUtil.getParcelable(
                notice ? "MATCH_NOTICE_CONFIG_LOL" : "MATCH_INFO_CONFIG_LOL",
                NoticeConfig.class
        );
        // Defaults are built fresh on each call while nothing is stored, and this method does not
        // save them. smallWin follows the notice flag, so it is on for notices and off for info.
        if (config == null) {
            config = new NoticeConfig();
            config.setFirstBlood(true);
            config.setFiveKills(true);
            config.setTenKill(true);
            config.setFirstTower(true);
            config.setFirstBigDragon(true);
            config.setFirstSmallDragon(true);
            config.setSmallWin(notice);
            // Duration 7 and level 6 match getKogConfig; the Dota and CS defaults use 5 and 4.
            config.setDuration(7);
            config.setLevel(6);
        }
        return config;
    }

    public static NoticeConfig getKogConfig(boolean notice) {
        NoticeConfig config = SpUtil.getParcelable(
                notice ? "MATCH_NOTICE_CONFIG_KOG" : "MATCH_INFO_CONFIG_KOG",
                NoticeConfig.class
        );
        if (config == null) {
            config = new NoticeConfig();
            config.setFirstBlood(true);
            config.setFirstTower(true);
            config.setFiveKills(true);
            config.setTenKill(true);
            config.setFirstSmallDragon(true);
            config.setFirstBigDragon(true);
            config.setSmallWin(notice);
            config.setDuration(7);
            config.setLevel(6);
        }
        return config;
    }

    public static NoticeConfig getDotaConfig(boolean notice) {
        NoticeConfig config = SpUtil.getParcelable(
                notice ? "MATCH_NOTICE_CONFIG_DOTA" : "MATCH_INFO_CONFIG_DOTA",
                NoticeConfig.class
        );
        if (config == null) {
            // Dota defaults enable four kill and tower events and no dragon switches.
            config = new NoticeConfig();
            config.setFirstBlood(true);
            config.setTenKill(true);
            config.setFirstTower(true);
            config.setFiveKills(true);
            config.setSmallWin(notice);
            config.setDuration(5);
            config.setLevel(4);
        }
        return config;
    }

    public static NoticeConfig getCsConfig(boolean notice) {
        NoticeConfig config = SpUtil.getParcelable(
                notice ? "MATCH_NOTICE_CONFIG_CS" : "MATCH_INFO_CONFIG_CS",
                NoticeConfig.class
        );
        if (config == null) {
            // CS defaults cover only round-based events, with no kill or tower switches.
            config = new NoticeConfig();
            config.setFirstGun(true);
            config.setSecondGun(true);
            config.setFirstFiveRound(true);
            config.setFirstTenRound(true);
            config.setSmallWin(notice);
            config.setDuration(5);
            config.setLevel(4);
        }
        return config;
    }

    public static NoticeConfig getConfigForMatch(int matchType, boolean notice) {
        MatchEnum type = MatchEnum.typeOfValue(matchType);
        // CS, LOL and KOG map to their own configs. Every other type, DOTA included, gets the Dota
        // config.
        switch (type) {
            case CS:
                return getCsConfig(notice);
            case LOL:
                return getLolConfig(notice);
            case KOG:
                return getKogConfig(notice);
            default:
                return getDotaConfig(notice);
        }
    }

    // endregion
}
