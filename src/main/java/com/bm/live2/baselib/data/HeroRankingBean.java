package com.bm.live2.baselib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One hero in an e-sports hero ranking (DOTA, LOL, KOG): games played, win rate, pick and ban
 * figures, KDA and the first-blood / first-tower / five- and ten-kill rates; the team data page
 * also shows time played and the per-round kill, assist and death figures. Rates are fractions
 * (0.55 is 55%).
 *
 * The ranking table is built from DataItems: getTitleList gives the column titles (type is the
 * column's index, the sort key), getLeftItem the hero column (logo and name), getRowList the
 * cells in column order (type is how a cell shows: 0 plain number, 1 rate with a bar, 2 percent).
 */
public class HeroRankingBean implements Serializable {

    @SerializedName("heroName")
    public String heroName;
    @SerializedName("heroLogo")
    public String heroLogo;
    @SerializedName("matchCount")
    public int matchCount;
    @SerializedName("adWR")
    public float adWR;
    @SerializedName("useRate")
    public float useRate;
    @SerializedName("banCount")
    public int banCount;
    @SerializedName("banRate")
    public float banRate;
    @SerializedName("kda")
    public float kda;
    @SerializedName("firstBloodRate")
    public float firstBloodRate;
    @SerializedName("firstTowerRate")
    public float firstTowerRate;
    @SerializedName("fiveKillRate")
    public float fiveKillRate;
    @SerializedName("tenKillRate")
    public float tenKillRate;
    @SerializedName("ptime")
    public float ptime;
    @SerializedName("kpr")
    public float kpr;
    @SerializedName("apr")
    public float apr;
    @SerializedName("dpr")
    public float dpr;

    /** One cell of the ranking table. */
    public static class DataItem implements Serializable {
        public int type;
        public String fistValue;
        public String secondValue;

        public DataItem(int type, String fistValue) {
            this(type, fistValue, null);
        }

        public DataItem(int type, String fistValue, String secondValue) {
            this.type = type;
            this.fistValue = fistValue;
            this.secondValue = secondValue;
        }
    }

    private static final String[] TITLES = {"场次", "胜率", "选用率", "禁用数", "禁用率", "KDA",
            "一血率", "一塔率", "五杀率", "十杀率", "时长", "场均击杀", "场均助攻", "场均死亡"};
    /** The hero ranking page shows the first ten columns, the team data page all of them. */
    private static final int RANKING_COLUMNS = 10;

    private static int columnCount(boolean rankingPage) {
        return rankingPage ? RANKING_COLUMNS : TITLES.length;
    }

    /**
     * The column titles; type is the column index. KOG uses the same columns as the other games
     * (isKog is kept for the callers' symmetry with getRowList).
     */
    public static List<DataItem> getTitleList(boolean isKog, boolean rankingPage) {
        List<DataItem> list = new ArrayList<>();
        for (int i = 0; i < columnCount(rankingPage); i++) {
            list.add(new DataItem(i, TITLES[i]));
        }
        return list;
    }

    /** The hero column: fistValue the logo, secondValue the name. */
    public DataItem getLeftItem() {
        return new DataItem(0, heroLogo, heroName);
    }

    /** This hero's cells in the order of getTitleList. */
    public List<DataItem> getRowList(boolean isKog, boolean rankingPage) {
        List<DataItem> all = new ArrayList<>();
        all.add(new DataItem(0, String.valueOf(matchCount)));
        all.add(new DataItem(1, percent(adWR)));
        all.add(new DataItem(2, percent(useRate)));
        all.add(new DataItem(0, String.valueOf(banCount)));
        all.add(new DataItem(2, percent(banRate)));
        all.add(new DataItem(0, number(kda)));
        all.add(new DataItem(2, percent(firstBloodRate)));
        all.add(new DataItem(2, percent(firstTowerRate)));
        all.add(new DataItem(2, percent(fiveKillRate)));
        all.add(new DataItem(2, percent(tenKillRate)));
        all.add(new DataItem(0, number(ptime)));
        all.add(new DataItem(0, number(kpr)));
        all.add(new DataItem(0, number(apr)));
        all.add(new DataItem(0, number(dpr)));
        return new ArrayList<>(all.subList(0, columnCount(rankingPage)));
    }

    /** 0.555 gives "55.5"; whole percents drop the decimal ("60"). */
    private static String percent(float fraction) {
        return number(Math.round(fraction * 1000f) / 10f);
    }

    private static String number(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }
}
