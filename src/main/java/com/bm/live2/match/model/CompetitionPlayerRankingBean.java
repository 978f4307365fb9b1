package com.bm.live2.match.model;

import com.bm.live2.match.constant.PositionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * One player of a tournament's player statistics table. Each column has a type, which is also the
 * sort column of the page: 0 KDA (with K/D/A below), 1 matches, 2 kill participation (drawn as a
 * bar), 3 kills per round/game, 4 assists, 5 deaths, 6 GPM, 7 damage per minute, 8 XPM, 9 last
 * hits, 10 front last hits, 11 denies, 12 KAST (%). A game's title list and its row list hold the
 * same types in the same order.
 */
public class CompetitionPlayerRankingBean {
    public String playerId;
    public String playerName;
    public String playerLogo;
    /** position code, see PositionEnum */
    public int position;
    public float kda;
    public int matchCount;
    public float warRate;
    public float kpr;
    public float apr;
    public float dpr;
    public float gpm;
    public float pminHarm;
    public float xpm;
    public float killSoldier;
    public float pfrontKillSoldier;
    public float poppoSiteKillSoldier;
    public float kast;

    private static final String[] TITLES = {"KDA", "出场", "参团率", "场均击杀", "场均助攻", "场均死亡", "GPM",
            "分均伤害", "XPM", "补刀", "正补", "反补", "KAST"};
    private static final int[] DOTA_TYPES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    private static final int[] CSGO_TYPES = {0, 1, 3, 4, 5, 7, 12};
    private static final int[] LOL_TYPES = {0, 1, 2, 3, 4, 5, 6, 7, 9};
    private static final int[] KOG_TYPES = {0, 1, 2, 3, 4, 5, 6, 7};

    /** One cell: its column type and up to three values (the left column uses all three). */
    public static class DataItem {
        public int type;
        public String fistValue;
        public String secondValue;
        public String thirdValue;

        public DataItem(int type, String fistValue, String secondValue, String thirdValue) {
            this.type = type;
            this.fistValue = fistValue;
            this.secondValue = secondValue;
            this.thirdValue = thirdValue;
        }
    }

    public int getPosition() {
        return position;
    }

    private static List<DataItem> titles(int[] types) {
        List<DataItem> list = new ArrayList<>();
        for (int type : types) {
            list.add(new DataItem(type, TITLES[type], "", ""));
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

    private String value(int type) {
        switch (type) {
            case 0: return CompetitionTeamRankingBean.text(kda);
            case 1: return String.valueOf(matchCount);
            case 2: return CompetitionTeamRankingBean.text(warRate);
            case 3: return CompetitionTeamRankingBean.text(kpr);
            case 4: return CompetitionTeamRankingBean.text(apr);
            case 5: return CompetitionTeamRankingBean.text(dpr);
            case 6: return CompetitionTeamRankingBean.text(gpm);
            case 7: return CompetitionTeamRankingBean.text(pminHarm);
            case 8: return CompetitionTeamRankingBean.text(xpm);
            case 9: return CompetitionTeamRankingBean.text(killSoldier);
            case 10: return CompetitionTeamRankingBean.text(pfrontKillSoldier);
            case 11: return CompetitionTeamRankingBean.text(poppoSiteKillSoldier);
            case 12: return CompetitionTeamRankingBean.text(kast);
            default: return "";
        }
    }

    private List<DataItem> row(int[] types) {
        List<DataItem> list = new ArrayList<>();
        for (int type : types) {
            String second = type == 0 ? CompetitionTeamRankingBean.text(kpr) + "/"
                    + CompetitionTeamRankingBean.text(dpr) + "/" + CompetitionTeamRankingBean.text(apr) : "";
            list.add(new DataItem(type, value(type), second, ""));
        }
        return list;
    }

    /** Spelled as the page calls it. */
    public List<DataItem> getOotaRowList() {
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

    /** The left column: avatar, name and the position text (LOL names or numbered positions). */
    public DataItem getLeftItem(boolean isLol) {
        return new DataItem(-1, playerLogo, playerName, PositionEnum.typeOfValue(position, isLol));
    }
}
