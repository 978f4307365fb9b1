/*
 * Carries the summary of one match between a host and an away side: names, logos, battle scores,
 * tournament name, match time, time played, winner and integer achievement lists. Gson fills the
 * fields from the keys in the annotations. It implements MultiItemEntity so a multi-type list
 * adapter can choose a layout from itemType. Every accessor reads or writes its own field
 * directly, with no defaults, conversion or checks.
 */
package com.bm.live2.match.model.lol;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LolData implements MultiItemEntity {
    /**
     * When the JSON omits this key it stays 0, and getItemType then reports 0.
     */
    @SerializedName("itemType")
    private int itemType;
    /**
     * Battle scores are kept as the strings sent. Nothing here parses them, so any arithmetic or
     * comparison needs a conversion by the caller.
     */
    @SerializedName("awayBattleScore")                         //英雄联盟参数
    private String awayBattleScore;
    @SerializedName("awayLogo")
    private String awayLogo;
    @SerializedName("awayName")
    private String awayName;
    @SerializedName("hostBattleScore")
    private String hostBattleScore;
    @SerializedName("hostLogo")
    private String hostLogo;
    @SerializedName("hostName")
    private String hostName;
    /**
     * Taken as sent into a long, neither converted nor validated here, so its unit is whatever the
     * server uses.
     */
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("timePlayed")
    private int timePlayed;
    @SerializedName("tournamentName")
    private String tournamentName;
    /**
     * A plain int that defaults to 0 when the key is absent. Which value means which side is not
     * decided in this class.
     */
    @SerializedName("winner")
    private int winner;
    /**
     * Null rather than an empty list when the key is missing, so callers must check before
     * iterating.
     */
    @SerializedName("awayAchieveList")//队伍成就
    private List<Integer> awayAchieveList;
    @SerializedName("hostAchieveList")
    private List<Integer> hostAchieveList;
    /**
     * Returns the live list reference, so edits made through it change this object.
     */
    public List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }

    public String getAwayBattleScore() {
        return awayBattleScore;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    public List<Integer> getHostAchieveList() {
        return hostAchieveList;
    }

    public String getHostBattleScore() {
        return hostBattleScore;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostName() {
        return hostName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public int getWinner() {
        return winner;
    }

    public void setAwayAchieveList(List<Integer> awayAchieveList) {
        this.awayAchieveList = awayAchieveList;
    }

    public void setAwayBattleScore(String awayBattleScore) {
        this.awayBattleScore = awayBattleScore;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public void setHostAchieveList(List<Integer> hostAchieveList) {
        this.hostAchieveList = hostAchieveList;
    }

    public void setHostBattleScore(String hostBattleScore) {
        this.hostBattleScore = hostBattleScore;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        // Logged under the prefix LolDataInfo. The two battle scores print without quotes, unlike
        // the other strings, and the lists print through their own toString.
        return "LolDataInfo{" +
                "itemType=" + itemType +
                ", awayBattleScore=" + awayBattleScore +
                ", awayLogo='" + awayLogo + '\'' +
                ", awayName='" + awayName + '\'' +
                ", hostBattleScore=" + hostBattleScore +
                ", hostLogo='" + hostLogo + '\'' +
                ", hostName='" + hostName + '\'' +
                ", matchTime=" + matchTime +
                ", timePlayed=" + timePlayed +
                ", tournamentName='" + tournamentName + '\'' +
                ", winner=" + winner +
                ", awayAchieveList=" + awayAchieveList +
                ", hostAchieveList=" + hostAchieveList +
                '}';
    }
}
