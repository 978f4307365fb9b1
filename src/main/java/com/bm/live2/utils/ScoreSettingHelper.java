/*
 * Reads and writes the per-sport push-notification switches stored as booleans through SpUtil, for
 * a base panel, basketball, football and tennis. Each build method reads its flags into a
 * SimpleArrayMap keyed by the preference key, and wraps each one as a SettingData holding an
 * event-type code and a 0/1 selection. Each save method takes such entries back, maps the event
 * code to the same key, writes the flag, and then stores an "n/total" summary string. The FromMap
 * savers and the wrapper methods at the end turn maps into the lists the savers take. The base,
 * basketball and tennis switches default to on, and football's default to off.
 */
package com.bm.live2.utils;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.bm.live2.baselib.data.SettingData;
import com.bm.live2.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事设置数据工具类
 * 提供足球/网球/篮球等运动的推送设置数据的读取和保存
 */
public class ScoreSettingHelper {

    // ===== 基准面板 =====

    /**
     * 基准面板已开启的推送开关数量（满分3）
     */
    public static int countBaseSwitchesOn() {
        int count = 0;
        // With true passed as the default, a flag that has never been written counts as on, so a
        // fresh install returns 3.
        if (SpUtil.getBooleanOrDefault("base_t_attPushStarting_Base", true)) count++;
        if (SpUtil.getBooleanOrDefault("base_t_attPushFinish_Base", true)) count++;
        if (SpUtil.getBooleanOrDefault("TENNIS_MATCH_PAN_SCORE_Base", true)) count++;
        return count;
    }

    /**
     * 构建基准面板设置数据
     */
    public static SimpleArrayMap<String, SettingData> buildBaseSettings() {
        // The capacity of 3 matches the three entries put below, and the keys are the same
        // preference keys that saveBaseSettings writes.
        SimpleArrayMap<String, SettingData> map = new SimpleArrayMap<>(3);
        // The stored boolean becomes 1 or 0, the form that saveBaseSettings tests with isSelect ==
        // 1.
        int attPushStarting = SpUtil.getBooleanOrDefault("base_t_attPushStarting_Base", true) ? 1 : 0;
        // The codes 2, 3 and 8 are the event types that saveBaseSettings maps back to these three
        // keys, so changing a code here means changing the save branch too.
        map.put("base_t_attPushStarting_Base", new SettingData(2, attPushStarting));
        int attPushFinish = SpUtil.getBooleanOrDefault("base_t_attPushFinish_Base", true) ? 1 : 0;
        map.put("base_t_attPushFinish_Base", new SettingData(3, attPushFinish));
        int tennisScore = SpUtil.getBooleanOrDefault("TENNIS_MATCH_PAN_SCORE_Base", true) ? 1 : 0;
        map.put("TENNIS_MATCH_PAN_SCORE_Base", new SettingData(8, tennisScore));
        return map;
    }

    // ===== 篮球面板 =====

    /**
     * 篮球已开启的推送开关数量（满分3）
     */
    public static int countBasketSwitchesOn() {
        int count = 0;
        // These are separate basketball keys, so they are counted apart from the base and tennis
        // panels even where the event types are the same.
        if (SpUtil.getBooleanOrDefault("b_attPushStarting_basket", true)) count++;
        if (SpUtil.getBooleanOrDefault("b_attPushFinish_basket", true)) count++;
        if (SpUtil.getBooleanOrDefault("BASKETBALL_MATCH_CHAPTER_HINT_basket", true)) count++;
        return count;
    }

    /**
     * 构建篮球设置数据
     */
    public static SimpleArrayMap<String, SettingData> buildBasketSettings() {
        SimpleArrayMap<String, SettingData> map = new SimpleArrayMap<>(3);
        int attPushStarting = SpUtil.getBooleanOrDefault("b_attPushStarting_basket", true) ? 1 : 0;
        map.put("b_attPushStarting_basket", new SettingData(2, attPushStarting));
        int attPushFinish = SpUtil.getBooleanOrDefault("b_attPushFinish_basket", true) ? 1 : 0;
        map.put("b_attPushFinish_basket", new SettingData(3, attPushFinish));
        int chapterHint = SpUtil.getBooleanOrDefault("BASKETBALL_MATCH_CHAPTER_HINT_basket", true) ? 1 : 0;
        // Code 8 here is the chapter-hint flag, which saveBasketSettings maps back from the same
        // code.
        map.put("BASKETBALL_MATCH_CHAPTER_HINT_basket", new SettingData(8, chapterHint));
        return map;
    }

    // ===== 足球面板 =====

    /**
     * 构建足球设置数据
     */
    public static SimpleArrayMap<String, SettingData> buildFootballSettings() {
        // Seven entries with codes 1 to 7 in order, matching the branches of saveFootballSettings.
        // Unlike the other panels the default is false, so a flag that was never written reads as
        // 0.
        SimpleArrayMap<String, SettingData> map = new SimpleArrayMap<>(7);
        int liveup = SpUtil.getBooleanOrDefault("f_attPushLiveup", false) ? 1 : 0;
        map.put("f_attPushLiveup", new SettingData(1, liveup));
        int start = SpUtil.getBooleanOrDefault("f_attPushStart", false) ? 1 : 0;
        map.put("f_attPushStart", new SettingData(2, start));
        int finish = SpUtil.getBooleanOrDefault("f_attPushFinish", false) ? 1 : 0;
        map.put("f_attPushFinish", new SettingData(3, finish));
        int score = SpUtil.getBooleanOrDefault("f_attPushScore", false) ? 1 : 0;
        map.put("f_attPushScore", new SettingData(4, score));
        int redcard = SpUtil.getBooleanOrDefault("f_attPushRedcard", false) ? 1 : 0;
        map.put("f_attPushRedcard", new SettingData(5, redcard));
        int yellowcard = SpUtil.getBooleanOrDefault("f_attPushYellowcard", false) ? 1 : 0;
        map.put("f_attPushYellowcard", new SettingData(6, yellowcard));
        int jiaoQiu = SpUtil.getBooleanOrDefault("f_attPushJiaoQiu", false) ? 1 : 0;
        map.put("f_attPushJiaoQiu", new SettingData(7, jiaoQiu));
        return map;
    }

    // ===== 网球面板 =====

    /**
     * 网球已开启的推送开关数量（满分3）
     */
    public static int countTennisSwitchesOn() {
        int count = 0;
        // The _tenis keys are stored apart from the _Base keys of the base panel, although both
        // use codes 2, 3 and 8.
        if (SpUtil.getBooleanOrDefault("t_attPushStarting_tenis", true)) count++;
        if (SpUtil.getBooleanOrDefault("t_attPushFinish_tenis", true)) count++;
        if (SpUtil.getBooleanOrDefault("TENNIS_MATCH_PAN_SCORE_tenis", true)) count++;
        return count;
    }

    /**
     * 构建网球设置数据
     */
    public static SimpleArrayMap<String, SettingData> buildTennisSettings() {
        SimpleArrayMap<String, SettingData> map = new SimpleArrayMap<>(3);
        int attPushStarting = SpUtil.getBooleanOrDefault("t_attPushStarting_tenis", true) ? 1 : 0;
        map.put("t_attPushStarting_tenis", new SettingData(2, attPushStarting));
        int attPushFinish = SpUtil.getBooleanOrDefault("t_attPushFinish_tenis", true) ? 1 : 0;
        map.put("t_attPushFinish_tenis", new SettingData(3, attPushFinish));
        int tennisScore = SpUtil.getBooleanOrDefault("TENNIS_MATCH_PAN_SCORE_tenis", true) ? 1 : 0;
        map.put("TENNIS_MATCH_PAN_SCORE_tenis", new SettingData(8, tennisScore));
        return map;
    }

    // ===== 从List保存 =====

    /**
     * 保存基准设置列表，并记录已开启的开关数量
     */
    public static void saveBaseSettings(List<SettingData> settings) {
        // switchNum is raised only inside the loop, so it counts only the entries actually passed
        // in.
        int switchNum = 0;
        // An empty list restores all three switches to on, but switchNum stays 0 on this path, so
        // the summary written below reads "0/3".
        if (settings.size() == 0) {
            SpUtil.putBoolean("base_t_attPushStarting_Base", true);
            SpUtil.putBoolean("base_t_attPushFinish_Base", true);
            SpUtil.putBoolean("TENNIS_MATCH_PAN_SCORE_Base", true);
        } else {
            for (SettingData config : settings) {
                int eventType = config.getEventType();
                int isSelect = config.getIsSelect();
                // Every selected entry is counted, even one whose event type matches no key, so
                // the count is not capped at 3.
                if (isSelect == 1) switchNum++;
                String key = null;
                if (eventType == 2) {
                    key = "base_t_attPushStarting_Base";
                } else if (eventType == 3) {
                    key = "base_t_attPushFinish_Base";
                } else if (eventType == 8) {
                    key = "TENNIS_MATCH_PAN_SCORE_Base";
                }
                // key stays null for any event type other than 2, 3 or 8, and no flag is written
                // for such an entry.
                if (!TextUtils.isEmpty(key)) {
                    SpUtil.putBoolean(key, isSelect == 1);
                }
            }
        }
        // This is written on both paths; for example, two selected entries give "2/3".
        SpUtil.putString("base_t_attPushSwitchNum_Base", switchNum + "/3");
    }

    /**
     * 保存篮球设置列表，并记录已开启的开关数量
     */
    public static void saveBasketSettings(List<SettingData> settings) {
        int switchNum = 0;
        // An empty list turns all three basketball switches back on while the summary becomes
        // "0/3".
        if (settings.size() == 0) {
            SpUtil.putBoolean("b_attPushStarting_basket", true);
            SpUtil.putBoolean("b_attPushFinish_basket", true);
            SpUtil.putBoolean("BASKETBALL_MATCH_CHAPTER_HINT_basket", true);
        } else {
            for (SettingData config : settings) {
                int eventType = config.getEventType();
                int isSelect = config.getIsSelect();
                // Selected entries are counted before the key lookup, so unknown codes still add
                // to the total.
                if (isSelect == 1) switchNum++;
                String key = null;
                if (eventType == 2) {
                    key = "b_attPushStarting_basket";
                } else if (eventType == 3) {
                    key = "b_attPushFinish_basket";
                } else if (eventType == 8) {
                    key = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
                }
                if (!TextUtils.isEmpty(key)) {
                    SpUtil.putBoolean(key, isSelect == 1);
                }
            }
        }
        // For example, one selected entry out of three stores "1/3".
        SpUtil.putString("b_attPushSwitchNum_basket", switchNum + "/3");
    }

    /**
     * 保存足球设置列表，并记录已开启的开关数量
     */
    public static void saveFootballSettings(List<SettingData> settings) {
        int switchNum = 0;
        // An empty list turns all seven football switches off, and the summary becomes "0/7".
        if (settings.size() == 0) {
            SpUtil.putBoolean("f_attPushLiveup", false);
            SpUtil.putBoolean("f_attPushStart", false);
            SpUtil.putBoolean("f_attPushFinish", false);
            SpUtil.putBoolean("f_attPushScore", false);
            SpUtil.putBoolean("f_attPushRedcard", false);
            SpUtil.putBoolean("f_attPushYellowcard", false);
            SpUtil.putBoolean("f_attPushJiaoQiu", false);
        } else {
            for (SettingData config : settings) {
                int eventType = config.getEventType();
                int isSelect = config.getIsSelect();
                if (isSelect == 1) switchNum++;
                String key = null;
                // Codes 1 to 7 map one-to-one to the seven keys that buildFootballSettings uses.
                // Any other code is counted if selected, but it writes nothing.
                if (eventType == 1) {
                    key = "f_attPushLiveup";
                } else if (eventType == 2) {
                    key = "f_attPushStart";
                } else if (eventType == 3) {
                    key = "f_attPushFinish";
                } else if (eventType == 4) {
                    key = "f_attPushScore";
                } else if (eventType == 5) {
                    key = "f_attPushRedcard";
                } else if (eventType == 6) {
                    key = "f_attPushYellowcard";
                } else if (eventType == 7) {
                    key = "f_attPushJiaoQiu";
                }
                if (!TextUtils.isEmpty(key)) {
                    SpUtil.putBoolean(key, isSelect == 1);
                }
            }
        }
        // For example, three selected entries store "3/7".
        SpUtil.putString("f_attPushSwitchNum", switchNum + "/7");
    }

    /**
     * 保存网球设置列表，并记录已开启的开关数量
     */
    public static void saveTennisSettings(List<SettingData> settings) {
        int switchNum = 0;
        // An empty list turns the three tennis switches back on while the summary becomes "0/3".
        if (settings.size() == 0) {
            SpUtil.putBoolean("t_attPushStarting_tenis", true);
            SpUtil.putBoolean("t_attPushFinish_tenis", true);
            SpUtil.putBoolean("TENNIS_MATCH_PAN_SCORE_tenis", true);
        } else {
            for (SettingData config : settings) {
                int eventType = config.getEventType();
                int isSelect = config.getIsSelect();
                if (isSelect == 1) switchNum++;
                String key = null;
                if (eventType == 2) {
                    key = "t_attPushStarting_tenis";
                } else if (eventType == 3) {
                    key = "t_attPushFinish_tenis";
                } else if (eventType == 8) {
                    key = "TENNIS_MATCH_PAN_SCORE_tenis";
                }
                if (!TextUtils.isEmpty(key)) {
                    SpUtil.putBoolean(key, isSelect == 1);
                }
            }
        }
        // This summary key is separate from the base panel's "base_t_attPushSwitchNum_Base".
        SpUtil.putString("t_attPushSwitchNum_tenis", switchNum + "/3");
    }

    // ===== 从Map保存（非空时转为List保存） =====

    public static void saveBaseSettingsFromMap(SimpleArrayMap<String, SettingData> settings) {
        // Copies the values in the map's index order. get(keyAt(i)) returns the entry stored at
        // index i.
        int size = settings.size();
        List<SettingData> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(settings.get(settings.keyAt(i)));
        }
        // An empty map saves nothing at all, not even the summary, whereas an empty list passed
        // straight to saveBaseSettings would reset the defaults.
        if (list.size() > 0) {
            saveBaseSettings(list);
        }
    }

    public static void saveBasketSettingsFromMap(SimpleArrayMap<String, SettingData> settings) {
        int size = settings.size();
        List<SettingData> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(settings.get(settings.keyAt(i)));
        }
        // As with the base panel, an empty map leaves the stored basketball flags and summary
        // untouched.
        if (list.size() > 0) {
            saveBasketSettings(list);
        }
    }

    public static void saveFootballSettingsFromMap(SimpleArrayMap<String, SettingData> settings) {
        int size = settings.size();
        List<SettingData> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(settings.get(settings.keyAt(i)));
        }
        // An empty map skips saving, so the football flags are not reset to false.
        if (list.size() > 0) {
            saveFootballSettings(list);
        }
    }

    public static void saveTennisSettingsFromMap(SimpleArrayMap<String, SettingData> settings) {
        int size = settings.size();
        List<SettingData> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(settings.get(settings.keyAt(i)));
        }
        // An empty map skips saving, so the tennis defaults are not restored.
        if (list.size() > 0) {
            saveTennisSettings(list);
        }
    }

    // ===== 调用方使用的名称 =====

    /** Tennis push switches that are on (of 3), as the tennis settings screen shows it. */
    public static int getPushSwitchNum() {
        // Reads the three tennis flags again on every call, so the result reflects the latest
        // writes.
        return countTennisSwitchesOn();
    }

    /** The tennis count read again after the push dialog may have changed it. */
    public static int getLatestPushSwitchNum() {
        return countTennisSwitchesOn();
    }

    /**
     * Takes a map and delegates to saveBasketSettingsFromMap, which writes the basketball keys.
     */
    public static void saveBasketballSettings(SimpleArrayMap<String, SettingData> settings) {
        saveBasketSettingsFromMap(settings);
    }

    /**
     * Delegates to the base-panel saver, so it writes the base_t_ and _Base keys.
     */
    public static void saveBaseballSettings(SimpleArrayMap<String, SettingData> settings) {
        saveBaseSettingsFromMap(settings);
    }

    /**
     * Overloads the List version by parameter type. This one goes through
     * saveFootballSettingsFromMap, which skips an empty map.
     */
    public static void saveFootballSettings(SimpleArrayMap<String, SettingData> settings) {
        saveFootballSettingsFromMap(settings);
    }

    /**
     * Overloads the List version by parameter type. An empty map writes nothing, unlike an empty
     * list.
     */
    public static void saveTennisSettings(SimpleArrayMap<String, SettingData> settings) {
        saveTennisSettingsFromMap(settings);
    }
}
