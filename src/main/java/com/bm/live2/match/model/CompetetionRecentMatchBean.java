/*
 * Gson bean for one recent match that also builds the tree nodes an expandable node adapter
 * displays. getHeadTitle yields a header node with the tournament name and time. getMatchMainInfo
 * yields an expandable row whose children are the parsed teamBattle entries. getMatchMainInfoList
 * caches a list of rows seeded with this match's own row, and addListItem places further rows at
 * its front.
 */
package com.bm.live2.match.model;

import com.chad.library.adapternew.base.entity.node.BaseExpandNode;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CompetetionRecentMatchBean {
    @SerializedName("awayTeamId")
    public Integer awayTeamId;
    @SerializedName("awayTeamLogo")
    public String awayTeamLogo;
    @SerializedName("awayTeamName")
    public String awayTeamName;
    @SerializedName("awayTeamScore")
    public Integer awayTeamScore;
    @SerializedName("bo")
    public Integer bo;
    @SerializedName("hasFollow")
    public int hasFollow;
    @SerializedName("homeTeamId")
    public Integer homeTeamId;
    @SerializedName("homeTeamLogo")
    public String homeTeamLogo;
    @SerializedName("homeTeamName")
    public String homeTeamName;
    @SerializedName("homeTeamScore")
    public Integer homeTeamScore;
    @SerializedName("id")
    public String id;
    /**
     * Has no annotation, but Gson still maps it under its own field name. When it is absent it is
     * built on first access by getMatchMainInfoList.
     */
    private List<MatchMainInfo> lists;
    @SerializedName("matchTime")
    public String matchTime;
    @SerializedName("sportId")
    public Integer sportId;
    @SerializedName("status")
    public Integer status;
    @SerializedName("tournamentId")
    public Integer tournamentId;
    @SerializedName("tournamentName")
    public String tournamentName;
    /**
     * Not filled from JSON, since Gson finds no "isTitle" key for it, and it is not read in this
     * class.
     */
    public boolean isTitle = false;
    @SerializedName("teamBattle")
    public List<TeamBattle> teamBattle = null;

    /**
     * Each call inserts at index 0: after adding A then B, the list is B, A, then this match's own
     * row.
     */
    public void addListItem(MatchMainInfo info) {
        getMatchMainInfoList().add(0, info);
    }

    /**
     * Builds a new header on every call, so holding one instance does not reflect later field
     * changes.
     */
    public HeadTiltle getHeadTitle() {
        HeadTiltle tiltle = new HeadTiltle();
        tiltle.matchName = tournamentName;
        tiltle.matchTime = matchTime;
        return tiltle;
    }

    /**
     * Builds a new collapsed row on every call; its children are the same TeamBattle objects as in
     * teamBattle, not copies.
     */
    public MatchMainInfo getMatchMainInfo() {
        MatchMainInfo info = new MatchMainInfo();
        info.matchTime = matchTime;
        info.homeTeamLogo = homeTeamLogo;
        info.homeTeamName = homeTeamName;
        // Both scores are unboxed into int fields here; a null score is stored as 0.
        info.homeTeamScore = homeTeamScore != null ? homeTeamScore : 0;
        info.awayTeamName = awayTeamName;
        info.awayTeamLogo = awayTeamLogo;
        info.awayTeamScore = awayTeamScore != null ? awayTeamScore : 0;
        info.matchId = id;
        info.hasFollow = hasFollow;
        info.setNodes(teamBattle);
        info.setExpanded(false);
        return info;
    }

    public List<MatchMainInfo> getMatchMainInfoList() {
        // The first access seeds the list with this match's own row, so it is never empty once
        // created.
        if (lists == null) {
            (lists = new ArrayList<>()).add(getMatchMainInfo());
        }
        return lists;
    }

    /**
     * Header node with no children; getChildNode returns null so the adapter treats it as a leaf.
     */
    public static class HeadTiltle extends BaseNode {
        public String matchName;
        public String matchTime;

        @Override
        @Nullable
        public List<BaseNode> getChildNode() {
            return null;
        }
    }

    /**
     * Expandable match row whose children come from nodes; the scores are plain ints, so a missing
     * score shows as 0.
     */
    public static class MatchMainInfo extends BaseExpandNode {
        public String awayTeamLogo;
        public String awayTeamName;
        public int awayTeamScore;
        public int hasFollow;
        public String homeTeamLogo;
        public String homeTeamName;
        public int homeTeamScore;
        public String matchId;
        public String matchTime;
        /**
         * Starts empty; setNodes only appends, so calling it twice duplicates children.
         */
        public List<BaseNode> nodes = new ArrayList<>();

        @Override
        @Nullable
        public List<BaseNode> getChildNode() {
            return nodes;
        }

        public void setNodes(List<TeamBattle> list) {
            // A null or empty list leaves the children unchanged.
            if (list != null && list.size() > 0) {
                nodes.addAll(list);
            }
        }
    }

    /**
     * Result of one battle within a match, shown as a leaf under its match row. The flag-like
     * fields are ints that read 0 when absent, while the boxed Integer fields stay null when
     * absent.
     */
    public static class TeamBattle extends BaseNode {
        @SerializedName("awayLogo")
        public String awayLogo;
        @SerializedName("awayName")
        public String awayName;
        @SerializedName("awayScore")
        public Integer awayScore;
        @SerializedName("battleId")
        public String battleId;
        @SerializedName("fiveRoundFirstWin")
        public int fiveRoundFirstWin;
        @SerializedName("hostLogo")
        public String hostLogo;
        @SerializedName("hostName")
        public String hostName;
        @SerializedName("hostScore")
        public Integer hostScore;
        @SerializedName("hostTeamId")
        public Integer hostTeamId;
        @SerializedName("isFirstBlood")
        public int isFirstBlood;
        @SerializedName("isFirstDominates")
        public int isFirstDominates;
        @SerializedName("isFirstDragon")
        public int isFirstDragon;
        @SerializedName("isFirstNashor")
        public int isFirstNashor;
        @SerializedName("isFirstRoushan")
        public int isFirstRoushan;
        @SerializedName("isFirstTower")
        public int isFirstTower;
        @SerializedName("isFirstTyrant")
        public int isFirstTyrant;
        @SerializedName("isFiveKills")
        public int isFiveKills;
        @SerializedName("isTenKills")
        public int isTenKills;
        @SerializedName("isWinner")
        public int isWinner;
        @SerializedName("matchId")
        public String matchId;
        @SerializedName("matchTime")
        public Integer matchTime;
        @SerializedName("periodOneFirstWin")
        public int periodOneFirstWin;
        @SerializedName("periodTwoFirstWin")
        public int periodTwoFirstWin;
        @SerializedName("statKills")
        public Integer statKills;
        @SerializedName("teamId")
        public Integer teamId;
        @SerializedName("tenRoundFirstWin")
        public int tenRoundFirstWin;
        @SerializedName("timePlayed")
        public Integer timePlayed;
        @SerializedName("tournamentName")
        public String tournamentName;

        /**
         * Returning null marks the battle as a leaf with nothing to expand.
         */
        @Override
        @Nullable
        public List<BaseNode> getChildNode() {
            return null;
        }
    }
}
