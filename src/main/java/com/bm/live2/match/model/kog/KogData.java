/*
 * Holds one row of the match list: a Gson-mapped record of a tournament, a home team and an away
 * team with their scores, a match time, and win, lose, rate and average counts plus title fields
 * that use the same JSON keys as KogDataRes.History. It implements MultiItemEntity so that a
 * multi-type RecyclerView adapter can read itemType and pick a layout for each row. Fields are
 * filled by Gson or by the setters. getBo and the four count getters pass their field through
 * DefaultV.orDefaultZero, while every other getter returns its field as stored, null included.
 */
package com.bm.live2.match.model.kog;

import com.bm.live2.common.utils.DefaultV;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Description：王者荣耀赛事/比赛数据
 */
public class KogData implements MultiItemEntity {
    /**
     * The JSON keys say tournament while the Java names say league, so renaming either side must
     * keep this mapping, or the three league fields stay null after parsing.
     */
    @SerializedName("tournamentId")
    private String leagueId;
    @SerializedName("tournamentName")
    private String leagueName;
    @SerializedName("tournamentLogo")
    private String leagueLogo;
    @SerializedName("matchTime")
    private String matchTime;
    /**
     * Kept as a String rather than a number, and getBo hands it to DefaultV.orDefaultZero before
     * callers see it.
     */
    @SerializedName("bo")
    private String bo;
    @SerializedName("awayTeamId")
    private String awayTeamId;
    @SerializedName("awayTeamName")
    private String awayTeamName;
    @SerializedName("awayTeamScore")
    private String awayTeamScore;
    @SerializedName("awayTeamLogo")
    private String awayTeamLogo;
    @SerializedName("homeTeamId")
    private String homeTeamId;
    @SerializedName("homeTeamName")
    private String homeTeamName;
    @SerializedName("homeTeamScore")
    private String homeTeamScore;
    @SerializedName("homeTeamLogo")
    private String homeTeamLogo;
    @SerializedName("matchId")
    private String matchId;
    /**
     * A primitive, so a row whose JSON lacks itemType deserializes with 0, and the adapter then
     * treats it as view type 0.
     */
    @SerializedName("itemType")
    private int itemType;
    /**
     * Being a primitive boolean, it deserializes as false when the JSON omits hostFlag.
     */
    @SerializedName("hostFlag")
    private boolean hostFlag;//是否是主客场比赛
    @SerializedName("winCount")
    private String winCount;
    @SerializedName("loseCount")
    private String loseCount;
    /**
     * Exposed as getWRate and setWRate and printed as wRate by toString, so a search for this rate
     * has to cover both spellings.
     */
    @SerializedName("adWR")
    private String adWR;
    @SerializedName("avgCount")
    private String avgCount;
    @SerializedName("title")
    private String title;
    @SerializedName("titleTeamName")
    private String titleTeamName;
    @SerializedName("titleTeamLogo")
    private String titleTeamLogo;

    /**
     * Callers get the result of DefaultV.orDefaultZero rather than the raw field; getBo,
     * getLoseCount, getWRate and getWinCount work the same way.
     */
    public String getAvgCount() {
        return DefaultV.orDefaultZero(avgCount);
    }

    public String getAwayTeamId() {
        return awayTeamId;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    /**
     * Scores are returned raw as Strings and may be null when the JSON omits them, because no
     * DefaultV call applies here as it does in getBo.
     */
    public String getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getBo() {
        return DefaultV.orDefaultZero(bo);
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    /**
     * The multi-type adapter from the chad BaseRecyclerViewAdapterHelper library calls this to
     * choose the layout registered for the returned value.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLoseCount() {
        return DefaultV.orDefaultZero(loseCount);
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleTeamLogo() {
        return titleTeamLogo;
    }

    public String getTitleTeamName() {
        return titleTeamName;
    }

    /**
     * Reads adWR, which is stored under the JSON key adWR, and passes it through
     * DefaultV.orDefaultZero.
     */
    public String getWRate() {
        return DefaultV.orDefaultZero(adWR);
    }

    public String getWinCount() {
        return DefaultV.orDefaultZero(winCount);
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public void setAvgCount(String avgCount) {
        this.avgCount = avgCount;
    }

    public void setAwayTeamId(String awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public void setAwayTeamLogo(String awayTeamLogo) {
        this.awayTeamLogo = awayTeamLogo;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setAwayTeamScore(String awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public void setBo(String bo) {
        this.bo = bo;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLoseCount(String loseCount) {
        this.loseCount = loseCount;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTeamLogo(String titleTeamLogo) {
        this.titleTeamLogo = titleTeamLogo;
    }

    public void setTitleTeamName(String titleTeamName) {
        this.titleTeamName = titleTeamName;
    }

    /**
     * Writes adWR and pairs with getWRate, since no setter is named after the field itself.
     */
    public void setWRate(String adWR) {
        this.adWR = adWR;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    /**
     * Builds a dump for logging that prints most fields but leaves out matchId, hostFlag and
     * avgCount, so those three will not appear in logged rows.
     */
    @Override
    public String toString() {
        return "KogData{" +
                "leagueId=" + leagueId +
                ", leagueName='" + leagueName + '\'' +
                ", leagueLogo='" + leagueLogo + '\'' +
                ", matchTime='" + matchTime + '\'' +
                ", bo=" + bo +
                ", awayTeamId='" + awayTeamId + '\'' +
                ", awayTeamName='" + awayTeamName + '\'' +
                ", awayTeamScore='" + awayTeamScore + '\'' +
                ", awayTeamLogo='" + awayTeamLogo + '\'' +
                ", homeTeamId='" + homeTeamId + '\'' +
                ", homeTeamName='" + homeTeamName + '\'' +
                ", homeTeamScore='" + homeTeamScore + '\'' +
                ", homeTeamLogo='" + homeTeamLogo + '\'' +
                ", itemType=" + itemType +
                ", winCount=" + winCount +
                ", loseCount=" + loseCount +
                ", wRate='" + adWR + '\'' +
                ", title='" + title + '\'' +
                ", titleTeamName='" + titleTeamName + '\'' +
                ", titleTeamLogo='" + titleTeamLogo + '\'' +
                '}';
    }

}
