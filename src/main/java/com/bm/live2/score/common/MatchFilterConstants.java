/*
 * Persists match filter settings per sport and per status as JSON in SpUtil storage, and reads
 * them back as lists of IDs to filter on. getFilterKey builds the storage key from a sport prefix
 * and a status suffix, and every read, write and removal goes through it, so one sport and status
 * pair always maps to the same entry. getFilterIds returns tab IDs or league IDs only when the
 * stored config matches the caller's id and path. For configs bound to a status it must also match
 * the date, and a date mismatch deletes the entry. The nested interfaces hold the numeric codes
 * that the switches compare against.
 */
package com.bm.live2.score.common;

import android.text.TextUtils;
import android.util.Log;

import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.utils.JsonUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.SpUtil;

import java.util.ArrayList;

/**
 * 赛事过滤规则
 */
public class MatchFilterConstants {

    /**
     * Normalizes the sport before building the key. Types other than -2, 1, 2, 3 and 5 become -1,
     * and both -1 and -2 get an empty prefix, so clearFilter(7, 3) removes the key "finish".
     */
    public static void clearFilter(int sportType, int statusType) {
        sportType = normalizeFilterType(sportType);
        SpUtil.remove(getFilterKey(sportType, statusType));
    }

    /**
     * 赛事过滤逻辑
     */
    public static ArrayList<String> getFilterIds(int sportType, int statusType, String date, int id, int path) {
        // Always returns a list, which is empty when nothing is stored, when the JSON fails to
        // parse, or when the config does not match.
        ArrayList<String> filterArray = new ArrayList<>();
        // Unlike clearFilter and getFilterConfig, this uses the sport as given and does not
        // normalize it.
        String key = getFilterKey(sportType, statusType);
        MatchFilterConfig config = loadFilterConfig(key);
        if (config != null) {
            // A config counts as status-bound only when its stored status string is "1" or "3".
            // saveFilterConfig writes "" for status 0, so configs for all statuses fall to the
            // else branch.
            boolean hasFilter = (String.valueOf(FilterId.UNSTART).equals(config.status) || String.valueOf(FilterId.END).equals(config.status)); // 是否在过滤状态

            // 这些保存类型按 tab id 过滤，其余按联赛 id 过滤
            boolean isDataType = (path == 4 || path == 5 || path == 3);
            if (hasFilter) {
                // The stored id and saveType must both equal the caller's id and path; otherwise
                // the result stays empty and nothing is removed.
                boolean isValid = config.id == id && config.saveType == path;
                if (isValid) {
                    // A null date never matches, so it also takes the removal branch.
                    if (date != null && date.equals(config.date)) {
                        ArrayList<String> filterList = null;
                        if (isDataType) {
                            // A null tab list is replaced by an empty one, while the league list
                            // may be null and is guarded below.
                            filterList = config.getTabIdList() == null ? new ArrayList<String>() : config.getTabIdList();
                        } else {
                            filterList = config.getLeagueIdList();
                        }
                        if (filterList != null) {
                            filterArray.addAll(filterList);
                        }
                    }else{
                        // A status-bound config saved for a different date is deleted here, so
                        // later calls with any date find nothing until a new config is saved.
                        SpUtil.remove(key);
                    }

                }
            } else if (!config.isAll && id == config.id && config.saveType == path) {
                // Configs not bound to a status apply on any date, but only when isAll is false
                // and both id and saveType match.
                ArrayList<String> filterList = null;
                if (isDataType) {
                    filterList = config.getTabIdList() == null ? new ArrayList<String>() : config.getTabIdList();
                } else {
                    filterList = config.getLeagueIdList();
                }
                if (filterList != null) {
                    filterArray.addAll(filterList);
                }
            }
        }
        return filterArray;
    }

    /**
     * 获取 sp key
     */
    public static String getFilterKey(int type, int status) {
        // The key is prefix plus suffix, so type 1 with status 3 gives "football_finish". An
        // unknown type yields only the suffix, and an unknown status falls back to "all".
        String prefix = getSportPrefix(type);
        String statusName = getStatusName(status);
        return prefix + statusName;
    }


    public static boolean isValidFilter(int type, int id) {
        // True only for select types 1 or 2 whose id is one of 0, 1, 20, 30 or 40.
        return (type == SelectType.T_BET || type == SelectType.T_INPLAY) && isValidFilterId(id);
    }


    public static MatchFilterConfig getFilterConfig(int type, int statusType) {
        type = normalizeFilterType(type);
        String key = getFilterKey(type, statusType);
        MatchFilterConfig config = loadFilterConfig(key);
        // Never returns null: when nothing is stored, it returns a fresh config marked isAll, and
        // that config is not saved.
        if (config == null) {
            config = new MatchFilterConfig();
            config.isAll = true;
        } else if (key != null && key.equals("football_hot")) {
            config.setLeagueIdList(new ArrayList<String>());
        }
        return config;
    }

    public static MatchFilterConfig loadFilterConfig(String key) {
        // Returns null for an empty key, for a missing or empty stored string, or for JSON that
        // fails to parse.
        if (!TextUtils.isEmpty(key)) {
            String json = SpUtil.getStringOrDefault(key, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    return JsonUtils.fromJson(json, MatchFilterConfig.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    public static void saveFilterConfig(int type, int statusType, MatchFilterConfig config) {
        String key = getFilterKey(type, statusType);
        // Status 0 is stored as an empty string and any other status as its decimal text, so 3
        // becomes "3", which getFilterIds later compares against.
        config.setStatus(statusType == 0 ? "" : String.valueOf(statusType));
        // Names containing the getJCai string or "热门" force isAll to false. getName() must not be
        // null here.
        if (config.getName().contains(StringChartEncrypt.getJCai()) || config.getName().contains("热门")) {
            config.isAll = false;
        }
        if(!config.isAll && config.getFilterId() == 0){

            Log.getStackTraceString(new Throwable());

        }
        // Uses the type as given, without normalization, and overwrites any entry under the same
        // key.
        SpUtil.putString(key, JsonUtil.toJson(config));
    }

    public static MatchFilterConfig createFilterConfig(int type, int statusType, String date,
                                                       int path, String filterName,
                                                       boolean isAll, ArrayList<String> leagueIdList,
                                                       ArrayList<String> tabIdList, int saveType) {
        String key = getFilterKey(type, statusType);
        // Applies the same isAll override as saveFilterConfig; filterName must not be null.
        if (filterName.contains(StringChartEncrypt.getJCai()) || filterName.contains("热门")) {
            isAll = false;
        }
        // Encodes the status the same way as saveFilterConfig and turns a null tab list into an
        // empty one, while the league list is passed as is.
        MatchFilterConfig config = new MatchFilterConfig(isAll, saveType, statusType == 0 ? "" : String.valueOf(statusType),
                date, filterName, tabIdList == null ? new ArrayList<String>() : tabIdList,
                type, path, leagueIdList);

        // Persists the new config immediately, replacing any entry under the same key, and also
        // returns it.
        SpUtil.putString(key, JsonUtils.toJson(config));

        return config;
    }

    public static void saveFilterToast(int sportId, int status, String name) {
        // The key joins sport and status with a dash, so sport 2 with status 1 gives
        // "FILTER__MATCH_TOAST2-1".
        SpUtil.putString("FILTER__MATCH_TOAST" + sportId + "-" + status, name);
    }

    public static int normalizeFilterType(int type) {
        // Passes through -2 and the sport codes 1, 2, 3 and 5; anything else becomes -1.
        int realType = -1;
        switch (type) {
            case -2:
                realType = -2;
                break;
            case MatchFilterConstants.MatchType.FIRST_FOOTBALL:
                realType = MatchFilterConstants.MatchType.FIRST_FOOTBALL;
                break;
            case MatchFilterConstants.MatchType.FIRST_BASKETBALL:
                realType = MatchFilterConstants.MatchType.FIRST_BASKETBALL;
                break;
            case MatchFilterConstants.MatchType.BASEBALL:
                realType = MatchFilterConstants.MatchType.BASEBALL;
                break;
            case MatchFilterConstants.MatchType.TENNIS_BALL:
                realType = MatchFilterConstants.MatchType.TENNIS_BALL;
                break;
        }

        return realType;
    }

    public static int normalizeMatchType(int type) {
        int realType;
        switch (type) {
            case MatchType.FIRST_FOOTBALL:
                realType = MatchType.FIRST_FOOTBALL;
                break;
            case MatchType.FIRST_BASKETBALL:
                realType = MatchType.FIRST_BASKETBALL;
                break;
            case MatchType.TENNIS_BALL:
                realType = MatchType.TENNIS_BALL;
                break;
            // Unlike normalizeFilterType, unknown types fall back to baseball (3) here, never to
            // -1.
            case MatchType.BASEBALL:
            default:
                realType = MatchType.BASEBALL;
                break;
        }
        return realType;
    }

    /**
     * 返回指定赛事类型的sp key的前缀
     */
    public static String getSportPrefix(int matchType) {
        // Unknown sports keep the empty prefix.
        String prefix = "";
        switch (matchType) {
            case MatchType.FIRST_FOOTBALL:
                prefix = "football_";
                break;
            case MatchType.FIRST_BASKETBALL:
                prefix = "basketball_";
                break;
            case MatchType.BASEBALL:
                prefix = "baseball_";
                break;
            case MatchType.TENNIS_BALL:
                prefix = "tennisball_";
                break;
        }
        return prefix;
    }

    /**
     * 返回指定状态的sp key后缀
     */
    public static String getStatusName(int statusId) {
        // Unknown statuses such as 4 default to "all", so they share the entry used for ALL.
        String statusName = "all";
        switch (statusId) {
            case FilterId.ALL:
                statusName = "all";
                break;
            case FilterId.UNSTART:
                statusName = "uncoming";
                break;
            case FilterId.GOING:
                statusName = "going";
                break;
            case FilterId.END:
                statusName = "finish";
                break;
            case FilterId.HOT:
                statusName = "hot";
                break;
        }
        return statusName;
    }

    public static int getSaveType(int type) {
        // Basketball maps to 20, football to 1, tennis to 30, and baseball or any other type to
        // 40. isValidFilterId accepts these same codes plus 0.
        int saveType = 40;
        switch (type) {
            case MatchType.FIRST_BASKETBALL:
                saveType = 20;
                break;
            case MatchType.FIRST_FOOTBALL:
                saveType = 1;
                break;
            case MatchType.TENNIS_BALL:
                saveType = 30;
                break;
        }
        return saveType;
    }

    public static boolean isValidFilterId(int status) {
        return status == 1 || status == 40 || status == 20 || status == 30 || status == 0;
    }

    public static boolean isFilterType(int type) {
        // Only football (1) and basketball (2) qualify.
        return type == FilterType.T_BASKETBALL || type == FilterType.T_FOOTBALL;
    }

    public interface Status {
    }

    /**
     * Sport codes used by the prefix, save-type and normalization switches; code 4 is not
     * assigned.
     */
    public interface MatchType {
        int FIRST_FOOTBALL = 1;
        int FIRST_BASKETBALL = 2;
        int BASEBALL = 3;
        int TENNIS_BALL = 5; // 网球
    }

    public interface FilterType {
        int T_FOOTBALL = 1; // 足球
        int T_BASKETBALL = 2; // 篮球
    }

    /**
     * Status codes for the key suffix; only UNSTART and END make getFilterIds check the date.
     */
    public interface FilterId {
        // 全部
        int ALL = 0;
        // 未开
        int UNSTART = 1;
        // 进行中
        int GOING = 2;
        // 结束
        int END = 3;
        // 热门赛事
        int HOT = 5;
    }

    /**
     * Select types accepted by isValidFilter.
     */
    public interface SelectType {
        int T_INPLAY = 1;
        int T_BET = 2;
    }

    public interface OddType {
    }
}
