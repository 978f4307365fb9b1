/*
 * Parses caret-separated lines into one MatchPeriodAndStatsBean per line, keyed by match id in a
 * MatchListPeriodAndStatsResponse. Field 0 is a comma-separated list of period and score entries,
 * and field 1 holds the card and corner stats. Each helper receives the line's bean and writes any
 * positive match id it reads onto it. The map key is therefore the last positive id seen in the
 * line, or the bean's default id if there is none. parse() returns null if an exception escapes
 * parseAll.
 */
package com.bm.live2.score.ui.match.parser;

import android.text.TextUtils;

import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.bm.live2.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchPeriodAndStatsBean;

import java.util.HashMap;
import java.util.List;

public class PeriodAndStatsStringStreamParser {

    private List<String> lines;
    public PeriodAndStatsStringStreamParser(List<String> lines) {
        this.lines = lines;
    }

    /**
     * The entry format is matchId|team1|team2|typeCode|typeId. An empty entry, or the text "null"
     * in any case, returns null, so the matching period setter receives null. Example: "7|2|1|x|4"
     * gives matchId 7, team1 2, team2 1, typeCode "x" and typeId 4, and sets bean.matchId to 7.
     */
    private MatchScheduleTodayPeriodItemBean parsePeriodItem(String s, MatchPeriodAndStatsBean bean) {

        if (TextUtils.isEmpty(s) || "null".equalsIgnoreCase(s)) {
            return null;
        }

        String[] array = ParserUtil.split(s, "\\|");

        if (array == null) {
            return null;
        }

        MatchScheduleTodayPeriodItemBean itemBean = new MatchScheduleTodayPeriodItemBean();
        if (array.length > 0) {
            itemBean.matchId = ParserUtil.parseInt(array[0]);
        }
        if (array.length > 1) {
            itemBean.team1 = ParserUtil.parseInt(array[1]);
        }
        if (array.length > 2) {
            itemBean.team2 = ParserUtil.parseInt(array[2]);
        }
        if (array.length > 3) {
            itemBean.typeCode = array[3];
        }
        if (array.length > 4) {
            itemBean.typeId = ParserUtil.parseInt(array[4]);
        }

        // Zero or unparseable ids, which parseInt turns into 0, leave bean.matchId alone, so a
        // blank entry cannot wipe an id found earlier.
        if (0 < itemBean.matchId) {
            bean.matchId = itemBean.matchId;
        }

        return itemBean;
    }

    /**
     * The entry format is matchId|team1|team2, and the match id only updates the bean; it is not
     * stored in the item. Unlike parsePeriodItem, the text "null" is not rejected here: it yields
     * an item with no team fields set and matchId 0.
     */
    private MatchScheduleTodayPeriodItemScoreBean parseScoreItem(String s, MatchPeriodAndStatsBean bean) {

        if (TextUtils.isEmpty(s)) {
            return null;
        }

        String[] array = ParserUtil.split(s, "\\|");

        MatchScheduleTodayPeriodItemScoreBean itemBean = new MatchScheduleTodayPeriodItemScoreBean();

        int matchId = 0;
        if (array.length > 0) {
            matchId = ParserUtil.parseInt(array[0]);
        }
        if (array.length > 1) {
            itemBean.team1 = ParserUtil.parseInt(array[1]);
        }
        if (array.length > 2) {
            itemBean.team2 = ParserUtil.parseInt(array[2]);
        }

        if (0 < matchId) {
            bean.matchId = matchId;
        }

        return itemBean;
    }

    /**
     * The entry format is matchId|red1|red2|yellow1|yellow2|corner1|corner2, and missing or empty
     * fields count as 0. Example: "7|1|0|2|3|5|4" gives red 1/0, yellow 2/3 and corners 5/4.
     */
    private MatchScheduleTodayStatsResponseItemBean parseStatsItem(String s, MatchPeriodAndStatsBean bean) {
        int matchId = 0;
        int redCard1 = 0;
        int redCard2 = 0;
        int yellowCard1 = 0;
        int yellowCard2 = 0;
        int corner1 = 0;
        int corner2 = 0;
        if (!TextUtils.isEmpty(s)) {
            String[] array = ParserUtil.split(s, "\\|");
            if (array != null && 0 < array.length) {
                matchId = ParserUtil.parseInt(array[0]);
                redCard1 = array.length > 1 ? ParserUtil.parseInt(array[1]) : 0;
                redCard2 = array.length > 2 ? ParserUtil.parseInt(array[2]) : 0;
                yellowCard1 = array.length > 3 ? ParserUtil.parseInt(array[3]) : 0;
                yellowCard2 = array.length > 4 ? ParserUtil.parseInt(array[4]) : 0;
                corner1 = array.length > 5 ? ParserUtil.parseInt(array[5]) : 0;
                corner2 = array.length > 6 ? ParserUtil.parseInt(array[6]) : 0;
            }
        }

        if (0 < matchId) {
            bean.matchId = matchId;
        }

        // The constructor takes yellow, then corner, then red, which is a different order from the
        // entry fields.
        return new MatchScheduleTodayStatsResponseItemBean(matchId, yellowCard1, yellowCard2, corner1, corner2, redCard1, redCard2);
    }


    /**
     * Entry positions in field 0 are 0–3 period4 down to period1, 4 normal time, 5 overtime, 6
     * current, 7–12 period5–period10, 13 aggregated, 14 extra1, 15 penalties, 16 ot and 17 pt.
     * Entries after 17 are ignored.
     */
    private MatchListPeriodAndStatsResponse parseAll(List<String> lines) {

        HashMap<Integer, MatchPeriodAndStatsBean> response = new HashMap<>();
        for (String line : lines) {
            MatchPeriodAndStatsBean bean = new MatchPeriodAndStatsBean();
            String[] array = ParserUtil.split(line, "\\^");

            if (array == null) {
                continue;
            }
            if (array.length > 0) {
                MatchScheduleTodayPeriodBean periodBean = new MatchScheduleTodayPeriodBean();
                // When field 0 is empty, bean.period is never assigned and keeps its default.
                if (array[0] != null && array[0].length() > 0) {
                    String[] array1 = ParserUtil.split(array[0], ",");
                    if (array1 != null) {
                        if (array1.length > 0) {
                            periodBean.setPeriod4(parsePeriodItem(array1[0], bean));
                        }
                        if (array1.length > 1) {
                            periodBean.setPeriod3(parsePeriodItem(array1[1], bean));
                        }
                        if (array1.length > 2) {
                            periodBean.setPeriod2(parsePeriodItem(array1[2], bean));
                        }
                        if (array1.length > 3) {
                            periodBean.setPeriod1(parsePeriodItem(array1[3], bean));
                        }
                        if (array1.length > 4) {
                            periodBean.setNormaltime(parseScoreItem(array1[4], bean));
                        }
                        if (array1.length > 5) {
                            periodBean.setOvertime(parseScoreItem(array1[5], bean));
                        }
                        if (array1.length > 6) {
                            periodBean.setCurrent(parseScoreItem(array1[6], bean));
                        }
                        if (array1.length > 7) {
                            periodBean.setPeriod5(parsePeriodItem(array1[7], bean));
                        }
                        if (array1.length > 8) {
                            periodBean.setPeriod6(parsePeriodItem(array1[8], bean));
                        }
                        if (array1.length > 9) {
                            periodBean.setPeriod7(parsePeriodItem(array1[9], bean));
                        }
                        if (array1.length > 10) {
                            periodBean.setPeriod8(parsePeriodItem(array1[10], bean));
                        }
                        if (array1.length > 11) {
                            periodBean.setPeriod9(parsePeriodItem(array1[11], bean));
                        }
                        if (array1.length > 12) {
                            periodBean.setPeriod10(parsePeriodItem(array1[12], bean));
                        }
                        if (array1.length > 13) {
                            periodBean.setAggregated(parseScoreItem(array1[13], bean));
                        }
                        if (array1.length > 14) {
                            periodBean.setExtra1(parseScoreItem(array1[14], bean));
                        }
                        if (array1.length > 15) {
                            periodBean.setPenalties(parseScoreItem(array1[15], bean));
                        }
                        if (array1.length > 16) {
                            periodBean.setOt(parseScoreItem(array1[16], bean));
                        }
                        if (array1.length > 17) {
                            periodBean.setPt(parseScoreItem(array1[17], bean));
                        }

                        bean.period = periodBean;
                    }
                }
            }
            // The stats are parsed only when the line contains a caret. An empty field 1 still
            // produces a stats item with all values 0.
            if (array.length > 1) {
                bean.penalty = parseStatsItem(array[1], bean);
            }

            // A later line with the same key replaces the earlier bean.
            response.put(bean.matchId, bean);
        }

        return new MatchListPeriodAndStatsResponse(response);
    }

    public MatchListPeriodAndStatsResponse parse() {
        MatchListPeriodAndStatsResponse response = null;
        try {
            response = parseAll(lines);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

}
