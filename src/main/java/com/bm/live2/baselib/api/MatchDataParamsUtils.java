/*
 * Maps each table type constant to the header row of a statistics table, stored as StyleString
 * column titles built once in a static block. getHeaders looks up a row by type, and callers pass
 * one of the TYPE_ constants. Every row except TYPE_PERIOD_SCORES starts with a 赛 (matches)
 * column.
 */
package com.bm.live2.baselib.api;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.widget.StyleString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchDataParamsUtils {
    public static int TYPE_ODDS_HISTORY = 1;
    public static int TYPE_HANDICAP = 2;
    public static int TYPE_OVER_UNDER = 3;
    public static int TYPE_GOALS = 4;
    public static int TYPE_GOAL_TIMING = 5;
    public static int TYPE_CORNERS = 6;
    public static int TYPE_HANDICAP_RESULT = 7;
    public static int TYPE_PLACEHOLDER = 8;
    public static int TYPE_MINUTE_GOALS = 9;
    public static int TYPE_PERIOD_SCORES = 10;

    /**
     * Filled only in the static initializer. Each type keeps a single list instance, so getHeaders
     * returns the same list on every call.
     */
    private static Map<Integer, List<StyleString>> headersByType = new HashMap<>();

    static {
        // Odds history row: matches, first, second and final odds, then upset rate, for 5 columns.
        List<StyleString> header = new ArrayList<>();
        header.add(new StyleString("赛"));
        header.add(new StyleString("首赔"));
        header.add(new StyleString("次赔"));
        header.add(new StyleString("末赔"));
        header.add(new StyleString("爆冷率"));
        headersByType.put(TYPE_ODDS_HISTORY, header);

        header = new ArrayList<>();
        header.add(new StyleString("赛"));
        // These two titles come from StringChartEncrypt constants rather than literals. They are
        // followed by home win, home loss and push, for 6 columns.
        header.add(new StyleString(StringChartEncrypt.sh_pan));
        header.add(new StyleString(StringChartEncrypt.x_pan));
        header.add(new StyleString("主赢"));
        header.add(new StyleString("主输"));
        header.add(new StyleString("走"));
        headersByType.put(TYPE_HANDICAP, header);

        header = new ArrayList<>();
        header.add(new StyleString("赛"));
        // 大 and 小 are over and under. They are followed by totals of 2 or fewer and 3 or more
        // goals.
        header.add(new StyleString("大"));
        header.add(new StyleString("小"));
        header.add(new StyleString("≤2"));
        header.add(new StyleString("≥3"));
        headersByType.put(TYPE_OVER_UNDER, header);

        header = new ArrayList<>();
        header.add(new StyleString("赛"));
        // Goal count row: matches, per-match average, 0 through 6 goals, then 7+, for 10 columns.
        // Only the average column gets the extra 0xFF333333 argument.
        header.add(new StyleString("场均", 0xFF333333));
        header.add(new StyleString("0球"));
        header.add(new StyleString("1球"));
        header.add(new StyleString("2球"));
        header.add(new StyleString("3球"));
        header.add(new StyleString("4球"));
        header.add(new StyleString("5球"));
        header.add(new StyleString("6球"));
        header.add(new StyleString("7+"));
        headersByType.put(TYPE_GOALS, header);

        header = new ArrayList<>();
        header.add(new StyleString("赛"));
        // Goal timing row: matches, then total, then six 15-minute spans from 0-15 to 76-90, for 8
        // columns. Only the total column gets the extra argument.
        header.add(new StyleString("总", 0xFF333333));
        header.add(new StyleString("0-15"));
        header.add(new StyleString("16-30"));
        header.add(new StyleString("31-45"));
        header.add(new StyleString("46-60"));
        header.add(new StyleString("61-75"));
        header.add(new StyleString("76-90"));
        headersByType.put(TYPE_GOAL_TIMING, header);

        header = new ArrayList<>();
        header.add(new StyleString("赛"));
        // Corners and cards, each followed by its own per-match average column.
        header.add(new StyleString("角球"));
        header.add(new StyleString("场均"));
        header.add(new StyleString("罚牌"));
        header.add(new StyleString("场均"));
        headersByType.put(TYPE_CORNERS, header);

        header = new ArrayList<>();
        header.add(new StyleString("赛"));
        header.add(new StyleString("赢盘"));
        header.add(new StyleString("输盘"));
        header.add(new StyleString("大"));
        header.add(new StyleString("小"));
        headersByType.put(TYPE_HANDICAP_RESULT, header);

        // Placeholder row: matches plus three dash columns.
        header = new ArrayList<>();
        header.add(new StyleString("赛"));
        header.add(new StyleString("-"));
        header.add(new StyleString("-"));
        header.add(new StyleString("-"));
        headersByType.put(TYPE_PLACEHOLDER, header);

        header = new ArrayList<>();
        header.add(new StyleString("赛"));
        // Six buckets from ≤5 to ≥26 follow the matches column, for 7 columns.
        header.add(new StyleString("≤5"));
        header.add(new StyleString("6-10"));
        header.add(new StyleString("11-15"));
        header.add(new StyleString("16-20"));
        header.add(new StyleString("21-25"));
        header.add(new StyleString("≥26"));
        headersByType.put(TYPE_MINUTE_GOALS, header);

        header = new ArrayList<>();
        // This row starts with per-match average instead of matches, followed by four periods and
        // overtime.
        header.add(new StyleString("场均"));
        header.add(new StyleString("1节"));
        header.add(new StyleString("2节"));
        header.add(new StyleString("3节"));
        header.add(new StyleString("4节"));
        header.add(new StyleString("加时"));
        headersByType.put(TYPE_PERIOD_SCORES, header);
    }


    /**
     * For an unknown type the map returns null, which is passed through DefaultV.orEmptyList
     * instead of being returned directly.
     */
    public static List<StyleString> getHeaders(int type) {
        return DefaultV.orEmptyList(headersByType.get(type));
    }

}
