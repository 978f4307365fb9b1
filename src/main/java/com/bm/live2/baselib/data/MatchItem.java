/*
 * Holds one match row of the e-sports schedule list, filled by Gson from the keys in
 * @SerializedName and handed to a multi-type list adapter through getItemType. Most fields are
 * read-only after parsing. Only the time and status text, the battle scores, the achievement lists
 * and the follow flag have setters, so those are the fields that later updates change in place.
 * hot, the transient push flags and itemType sit outside that pattern as directly accessible or
 * local state.
 */
package com.bm.live2.baselib.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 电竞赛程列表的一场比赛（列表项类型见 itemType）。status: 1 未开始，2 进行中，3 已结束。
 * isScorePush / teamChange / hot are set locally when a score push arrives (teamChange 1 host,
 * 2 away) and from the heat value.
 */
public class MatchItem implements MultiItemEntity {

    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchType")
    private int matchType;
    @SerializedName("status")
    private int status;
    @SerializedName("statusCode")
    private int statusCode;
    /**
     * matchTime and matchTimeStr are parsed separately, and setMatchTimeStr does not touch the
     * long value.
     */
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("matchTimeStr")
    private String matchTimeStr;
    @SerializedName("matchStatusStr")
    private String matchStatusStr;
    @SerializedName("timePlayed")
    private int timePlayed;
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("tournamentLogo")
    private String tournamentLogo;
    @SerializedName("bo")
    private String bo;
    @SerializedName("hostName")
    private String hostName;
    @SerializedName("awayName")
    private String awayName;
    @SerializedName("hostLogo")
    private String hostLogo;
    @SerializedName("awayLogo")
    private String awayLogo;
    /**
     * Scores are strings, so they are kept exactly as received and never summed or compared here.
     */
    @SerializedName("hostScore")
    private String hostScore;
    @SerializedName("awayScore")
    private String awayScore;
    @SerializedName("hostBattleScore")
    private String hostBattleScore;
    @SerializedName("awayBattleScore")
    private String awayBattleScore;
    /**
     * A missing key leaves these lists null rather than empty, so any reader has to check for null
     * first.
     */
    @SerializedName("hostAchieveList")
    private List<Integer> hostAchieveList;
    @SerializedName("awayAchieveList")
    private List<Integer> awayAchieveList;
    @SerializedName("hostGoldLead")
    private int hostGoldLead;
    @SerializedName("awayGoldLead")
    private int awayGoldLead;
    /**
     * hasFollow is an int flag with a setter, so it can be updated in place after a follow or
     * unfollow.
     */
    @SerializedName("hasFollow")
    private int hasFollow;
    @SerializedName("hasLive")
    private int hasLive;
    @SerializedName("hasAnchor")
    private int hasAnchor;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    @SerializedName("lmtMode")
    private int lmtMode;

    /**
     * This field is public and read from the key "hot", so it can be read or overwritten without
     * an accessor.
     */
    @SerializedName("hot")
    public long hot;
    /**
     * Gson skips transient fields, so every newly parsed item starts with isScorePush false and
     * teamChange 0, and only code outside this class sets them.
     */
    public transient boolean isScorePush;
    public transient int teamChange;
    /**
     * The field has no annotation, but Gson still maps it by its field name. A JSON "itemType" key
     * would set it; otherwise it stays 0 until setItemType is called.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Call this before the adapter binds the item, because the value decides which row layout the
     * item gets.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    /**
     * The display text can be replaced after parsing without touching matchTime or status.
     */
    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    public String getMatchStatusStr() {
        return matchStatusStr;
    }

    public void setMatchStatusStr(String matchStatusStr) {
        this.matchStatusStr = matchStatusStr;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getTournamentLogo() {
        return tournamentLogo;
    }

    public String getBo() {
        return bo;
    }

    public String getHostName() {
        return hostName;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public String getHostBattleScore() {
        return hostBattleScore;
    }

    /**
     * The battle scores are replaced as strings, independently of hostScore and awayScore.
     */
    public void setHostBattleScore(String hostBattleScore) {
        this.hostBattleScore = hostBattleScore;
    }

    public String getAwayBattleScore() {
        return awayBattleScore;
    }

    public void setAwayBattleScore(String awayBattleScore) {
        this.awayBattleScore = awayBattleScore;
    }

    public List<Integer> getHostAchieveList() {
        return hostAchieveList;
    }

    public void setHostAchieveList(List<Integer> hostAchieveList) {
        this.hostAchieveList = hostAchieveList;
    }

    public List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }

    public void setAwayAchieveList(List<Integer> awayAchieveList) {
        this.awayAchieveList = awayAchieveList;
    }

    public int getHostGoldLead() {
        return hostGoldLead;
    }

    public int getAwayGoldLead() {
        return awayGoldLead;
    }

    public int getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    public int getHasLive() {
        return hasLive;
    }

    public int getHasAnchor() {
        return hasAnchor;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getLmtMode() {
        return lmtMode;
    }
}
