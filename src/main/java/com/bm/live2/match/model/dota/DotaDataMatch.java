/*
 * Holds one Dota match row as Gson fills it from JSON, and serves list code through
 * MultiItemEntity, whose getItemType returns the stored itemType. Besides the two teams' names,
 * logos and scores, it carries league details, win, draw, fail and match counts, and boolean
 * switches for league display and filtering. Score, value, bo and count getters pass their strings
 * through DefaultV.orDefaultZero, while names, logos, ids and times come back as stored. No method
 * changes one field from another, so code that edits a row must keep related fields such as
 * matchTime and matchTimeStr in step itself.
 */
package com.bm.live2.match.model.dota;

import com.bm.live2.common.utils.DefaultV;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 页面中会用到,相同类型的数据类要继承 MultiItemEntity类,更改私有变量
 */
public class DotaDataMatch implements MultiItemEntity {
    /**
     * Returned unchanged by getItemType; reads 0 when the JSON lacks itemType and setItemType has
     * not run.
     */
    @SerializedName("itemType")
    private int itemType;
    //背景色
    @SerializedName("bgColor")
    private int bgColor;
    //主队logo
    @SerializedName("homeTeamLogo")
    private String homeTeamLogo;
    //对手队logo
    @SerializedName("awayTeamLogo")
    private String awayTeamLogo;
    //主队比分
    @SerializedName("homeTeamScore")
    private String homeTeamScore;
    //对手队比分
    @SerializedName("awayTeamScore")
    private String awayTeamScore;
    //主队名字
    @SerializedName("homeTeamName")
    private String homeTeamName;
    //对手队名字
    @SerializedName("awayTeamName")
    private String awayTeamName;
    //主队/对手队不同情况下的 赛事显示名字
    @SerializedName("titleTeamName")
    private String titleTeamName;
    //主队/对手队不同情况下的 赛事显示logo
    @SerializedName("titleTeamLogo")
    private String titleTeamLogo;
    /**
     * homeValue and awayValue are read through DefaultV.orDefaultZero, while their setters store
     * the raw value, so the field and the getter's result can differ.
     */
    @SerializedName("homeValue")
    private String homeValue;
    @SerializedName("awayValue")
    private String awayValue;
    /**
     * Kept as a String, not a number, and read through DefaultV.orDefaultZero like the scores;
     * toString prints it without quotes, unlike the other strings.
     */
    @SerializedName("bo")
    private String bo;
    @SerializedName("matchTimeStr")
    private String matchTimeStr;
    @SerializedName("leagueId")
    private String leagueId;
    @SerializedName("matchId")
    private String matchId;
    /**
     * Stored apart from matchTimeStr; setMatchTime does not touch the string, so both must be set
     * when either changes.
     */
    @SerializedName("matchTime")
    private long matchTime;

    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("leagueLogo")
    private String leagueLogo;

    /**
     * failCount, matchCount, winCount and drawCount are strings whose getters pass them through
     * DefaultV.orDefaultZero; nothing here checks that win, draw and fail counts add up to
     * matchCount.
     */
    @SerializedName("failCount")
    private String failCount;

    @SerializedName("matchCount")
    private String matchCount;

    @SerializedName("winCount")
    private String winCount;

    @SerializedName("drawCount")
    private String drawCount;

    /**
     * showLeague, showFilterLeague and filterLeague are primitive booleans, so they read false
     * when the JSON lacks them and can never be null; this class only stores them and never reads
     * one to decide another.
     */
    @SerializedName("showLeague")
    private boolean showLeague;

    @SerializedName("showFilterLeague")
    private boolean showFilterLeague;

    @SerializedName("filterLeague")
    private boolean filterLeague;

    /**
     * hostFlag is a boolean and hostWinFlag an int; neither is computed from the scores, so each
     * holds only what JSON or its setter gave.
     */
    @SerializedName("hostFlag")
    private boolean hostFlag;

    @SerializedName("hostWinFlag")
    private int hostWinFlag;

    public boolean isHostFlag() {
        return hostFlag;
    }

    public int getHostWinFlag() {
        return hostWinFlag;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    /**
     * Applies DefaultV.orDefaultZero on every call without writing back, so the field keeps
     * whatever JSON or setHomeTeamScore supplied.
     */
    public String getHomeTeamScore() {
        return DefaultV.orDefaultZero(homeTeamScore) ;
    }

    public String getAwayTeamScore() {
        return DefaultV.orDefaultZero(awayTeamScore);
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getHomeValue() {
        return DefaultV.orDefaultZero(homeValue);
    }

    public String getAwayValue() {
        return DefaultV.orDefaultZero(awayValue);
    }

    public String getBo() {
        return DefaultV.orDefaultZero(bo);
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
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

    public String getFailCount() {
        return DefaultV.orDefaultZero(failCount);
    }

    public String getMatchCount() {
        return DefaultV.orDefaultZero(matchCount);
    }

    public String getDrawCount() {
        return DefaultV.orDefaultZero(drawCount);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getWinCount() {
        return DefaultV.orDefaultZero(winCount);
    }

    public boolean isShowLeague() {
        return showLeague;
    }

    public boolean isShowFilterLeague() {
        return showFilterLeague;
    }

    public boolean isFilterLeague() {
        return filterLeague;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getMatchId() {
        return matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    /**
     * titleTeamLogo and titleTeamName are returned as stored; nothing here picks them from the
     * home or away fields.
     */
    public String getTitleTeamLogo() {
        return titleTeamLogo;
    }

    public String getTitleTeamName() {
        return titleTeamName;
    }


    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public void setAwayTeamLogo(String awayTeamLogo) {
        this.awayTeamLogo = awayTeamLogo;
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public void setAwayTeamScore(String awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setHomeValue(String homeValue) {
        this.homeValue = homeValue;
    }

    public void setAwayValue(String awayValue) {
        this.awayValue = awayValue;
    }

    public void setBo(String bo) {
        this.bo = bo;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public void setFailCount(String failCount) {
        this.failCount = failCount;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public void setDrawCount(String drawCount) {
        this.drawCount = drawCount;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    public void setShowLeague(boolean showLeague) {
        this.showLeague = showLeague;
    }

    public void setShowFilterLeague(boolean showFilterLeague) {
        this.showFilterLeague = showFilterLeague;
    }

    public void setFilterLeague(boolean filterLeague) {
        this.filterLeague = filterLeague;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public void setHostWinFlag(int hostWinFlag) {
        this.hostWinFlag = hostWinFlag;
    }

    public void setTitleTeamLogo(String titleTeamLogo) {
        this.titleTeamLogo = titleTeamLogo;
    }

    public void setTitleTeamName(String titleTeamName) {
        this.titleTeamName = titleTeamName;
    }

    /**
     * Reads the fields directly, so scores, values, bo and counts print as stored, not as their
     * getters return them after DefaultV.orDefaultZero.
     */
    @Override
    public String toString() {
        return "RecentLeagueMatch{" +
                "itemType=" + itemType +
                ", awayTeamLogo='" + awayTeamLogo + '\'' +
                ", awayTeamName='" + awayTeamName + '\'' +
                ", awayTeamScore='" + awayTeamScore + '\'' +
                ", awayValue='" + awayValue + '\'' +
                ", bo=" + bo +
                ", homeTeamLogo='" + homeTeamLogo + '\'' +
                ", homeTeamName='" + homeTeamName + '\'' +
                ", homeTeamScore='" + homeTeamScore + '\'' +
                ", homeValue='" + homeValue + '\'' +
                ", matchTimeStr='" + matchTimeStr + '\'' +
                ", leagueId='" + leagueId + '\'' +
                ", leagueLogo='" + leagueLogo + '\'' +
                ", leagueName='" + leagueName + '\'' +
                ", failCount='" + failCount + '\'' +
                ", matchCount='" + matchCount + '\'' +
                ", winCount='" + winCount + '\'' +
                '}';
    }
}
