package com.bm.live2.match.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One team of a tournament's team statistics table. Each column has a type, which is also the
 * sort column of the page: 0 matches, 1 KDA, 2 win rate (drawn as a bar), 3 first blood rate,
 * 4 first tower rate, 5 first-to-five-kills rate, 6 first-to-ten-kills rate, 7 average duration
 * (mm:ss), 8 average towers, 9 average lanes broken, 10 win rate after five kills first,
 * 11 win rate after ten kills first, 12 dragon control rate, 13 average barons, 14 baron control
 * rate. A game's title list and its row list hold the same types in the same order.
 */
public class CompetitionTeamRankingBean {
    public String teamId;
    public String teamName;
    public String teamLogo;
    public int matchCount;
    public float kda;
    public float adWR;
    public float firstBloodRate;
    public float firstTowerRate;
    public float fiveKillRate;
    public float tenKillRate;
    /** average game time, seconds */
    public float ptime;
    public float ptowers;
    public float pbreakLine;
    public float adWRFive;
    public float adWRTen;
    public float drakesControlRate;
    public float pnashors;
    public float nashorsControlRate;

    private static final String[] TITLES = {"场次", "KDA", "胜率", "一血率", "一塔率", "先五杀", "先十杀",
            "场均时长", "场均推塔", "场均破路", "先五杀胜率", "先十杀胜率", "控龙率", "场均大龙", "大龙控制率"};
    private static final int[] DOTA_TYPES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    private static final int[] CSGO_TYPES = {0, 1, 2, 7};
    private static final int[] LOL_TYPES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 12, 13, 14};
    private static final int[] KOG_TYPES = {0, 1, 2, 3, 4, 5, 6, 7, 8};

    /** One cell: its column type, the value and, for two-line cells, the second value. */
    public static class DataItem {
        public int type;
        public String fistValue;
        public String secondValue;

        public DataItem(int type, String fistValue, String secondValue) {
            this.type = type;
            this.fistValue = fistValue;
            this.secondValue = secondValue;
        }
    }

    private static List<DataItem> titles(int[] types) {
        List<DataItem> list = new ArrayList<>();
        for (int type : types) {
            list.add(new DataItem(type, TITLES[type], ""));
        }
        return list;
    }

    public static List<DataItem> getDotaTitleList() {
        return titles(DOTA_TYPES);
    }

    public static List<DataItem> getCsgoTitleList() {
        return titles(CSGO_TYPES);
    }

    public static List<DataItem> getLolTitleList() {
        return titles(LOL_TYPES);
    }

    public static List<DataItem> getKogTitleList() {
        return titles(KOG_TYPES);
    }

    static String text(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, java.math.RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    private String value(int type) {
        switch (type) {
            case 0: return String.valueOf(matchCount);
            case 1: return text(kda);
            case 2: return text(adWR);
            case 3: return text(firstBloodRate);
            case 4: return text(firstTowerRate);
            case 5: return text(fiveKillRate);
            case 6: return text(tenKillRate);
            case 7: return String.valueOf((long) (ptime * 1000));
            case 8: return text(ptowers);
            case 9: return text(pbreakLine);
            case 10: return text(adWRFive);
            case 11: return text(adWRTen);
            case 12: return text(drakesControlRate);
            case 13: return text(pnashors);
            case 14: return text(nashorsControlRate);
            default: return "";
        }
    }

    private List<DataItem> row(int[] types) {
        List<DataItem> list = new ArrayList<>();
        for (int type : types) {
            list.add(new DataItem(type, value(type), type == 1 ? "KDA" : ""));
        }
        return list;
    }

    public List<DataItem> getDotaRowList() {
        return row(DOTA_TYPES);
    }

    public List<DataItem> getCsgoRowList() {
        return row(CSGO_TYPES);
    }

    public List<DataItem> getLolRowList() {
        return row(LOL_TYPES);
    }

    public List<DataItem> getKogRowList() {
        return row(KOG_TYPES);
    }

    /** The left column: logo (fistValue) and team name (secondValue). */
    public DataItem getLeftItem() {
        return new DataItem(-1, teamLogo, teamName);
    }
}
