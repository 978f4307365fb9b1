/*
 * Describes one scheduled match as Gson parses it. It holds the league, match id and time, the
 * host and guest team ids, names, logos and ranks, and their full, half-time and normal scores. It
 * also holds a match state code, asia and dx rate strings with their display forms and results,
 * corners, red cards, overtime and back-to-back flags, and start date and time strings. Every
 * field is private, and each getter and setter returns or stores it unchanged, with no checks.
 * Fields with SerializedName use the named key; hostCorner and guestCorner have none, so Gson maps
 * them by field name. ScheduleMatchResponse carries a list of these.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class ScheduleMatch {
    @SerializedName("leagueId")
    private String leagueId;

    @SerializedName("leagueName")
    private String leagueName;

    /**
     * Kept as a String here, while PtMatchBean holds its matchId as an int.
     */
    @SerializedName("matchId")
    private String matchId;

    /**
     * Numeric time, kept apart from the startDate and startTime strings; it is 0 when the key is
     * absent.
     */
    @SerializedName("matchTime")
    private long matchTime;


    /**
     * The host fields here match the guest fields below one for one: id, name, logo, rank, scores
     * and red cards.
     */
    @SerializedName("hostTeamId")
    private String hostTeamId;

    @SerializedName("hostTeamName")
    private String hostTeamName;

    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;

    /**
     * An int, so a missing rank reads as 0 rather than null.
     */
    @SerializedName("hostTeamRank")
    private int hostTeamRank;


    @SerializedName("guestTeamId")
    private String guestTeamId;

    @SerializedName("guestTeamName")
    private String guestTeamName;


    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;

    @SerializedName("guestTeamRank")
    private int guestTeamRank;


    /**
     * The full score is an int, while the half-time scores below are Strings, which stay null
     * rather than 0 when absent.
     */
    @SerializedName("hostTeamScore")
    private int hostTeamScore;

    @SerializedName("guestTeamScore")
    private int guestTeamScore;

    @SerializedName("hostTeamHalfScore")
    private String hostTeamHalfScore;

    @SerializedName("guestTeamHalfScore")
    private String guestTeamHalfScore;

    /**
     * Stored apart from hostTeamScore; nothing in this class derives one from the other.
     */
    @SerializedName("hostTeamNormalScore")
    private int hostTeamNormalScore;

    @SerializedName("guestTeamNormalScore")
    private int guestTeamNormalScore;

    /**
     * An int code whose meanings this class does not define; it is 0 when absent.
     */
    @SerializedName("matchState")
    private int matchState;


    /**
     * The raw rate sits next to its display string asiaRateStr, a second display string and a
     * result, and all four are independent Strings.
     */
    @SerializedName("asiaRate")
    private String asiaRate;

    @SerializedName("asiaResult")
    private String asiaResult;

    @SerializedName("asiaRateStr")
    private String asiaRateStr;

    @SerializedName("asiaRate2ndStr")
    private String asiaRate2ndStr;

    /**
     * Follows the same pattern as the asia fields: raw rate, result and display string, all
     * Strings.
     */
    @SerializedName("dxRate")
    private String dxRate;

    @SerializedName("dxResult")
    private String dxResult;

    @SerializedName("dxRateStr")
    private String dxRateStr;

    /**
     * A single String kept alongside the Integer fields hostCorner and guestCorner; no code here
     * parses one into the others.
     */
    @SerializedName("corners")
    private String corners;


    /**
     * Red card counts are ints, 0 when absent.
     */
    @SerializedName("hostRedCard")
    private int hostRedCard;

    @SerializedName("guestRedCard")
    private int guestRedCard;

    /**
     * False when absent, the Gson default for a boolean.
     */
    @SerializedName("overTime")
    private boolean overTime;

    /**
     * Also false when absent.
     */
    @SerializedName("backToBack")
    private boolean backToBack;

    @SerializedName("startDate")
    private String startDate;  //赛事日期

    @SerializedName("startTime")
    private String startTime;  //赛事时间

    /**
     * Has no SerializedName, so Gson reads the key hostCorner by field name. As an Integer it
     * stays null, not 0, when the key is missing.
     */
    private Integer hostCorner;

    /**
     * Works the same way as hostCorner, read from the key guestCorner.
     */
    private Integer guestCorner;


    public String getAsiaRate() {
        return asiaRate;
    }

    public String getAsiaRate2ndStr() {
        return asiaRate2ndStr;
    }

    public String getAsiaRateStr() {
        return asiaRateStr;
    }

    public String getAsiaResult() {
        return asiaResult;
    }

    public String getCorners() {
        return corners;
    }

    public String getDxRate() {
        return dxRate;
    }

    public String getDxRateStr() {
        return dxRateStr;
    }

    public String getDxResult() {
        return dxResult;
    }

    /**
     * May return null, and unboxing that into an int throws NullPointerException.
     */
    public Integer getGuestCorner() {
        return guestCorner;
    }

    public int getGuestRedCard() {
        return guestRedCard;
    }

    public String getGuestTeamHalfScore() {
        return guestTeamHalfScore;
    }

    public String getGuestTeamId() {
        return guestTeamId;
    }

    /**
     * Returns the logo string as stored, with no check that it is a URL.
     */
    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public int getGuestTeamNormalScore() {
        return guestTeamNormalScore;
    }

    public int getGuestTeamRank() {
        return guestTeamRank;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    /**
     * May return null, as getGuestCorner can.
     */
    public Integer getHostCorner() {
        return hostCorner;
    }

    public int getHostRedCard() {
        return hostRedCard;
    }

    public String getHostTeamHalfScore() {
        return hostTeamHalfScore;
    }

    public String getHostTeamId() {
        return hostTeamId;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public int getHostTeamNormalScore() {
        return hostTeamNormalScore;
    }

    public int getHostTeamRank() {
        return hostTeamRank;
    }

    /**
     * Returns the full score; hostTeamHalfScore and hostTeamNormalScore are separate fields with
     * their own getters.
     */
    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getMatchState() {
        return matchState;
    }

    /**
     * Returns the raw long as received; this class does no conversion to a date.
     */
    public long getMatchTime() {
        return matchTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isBackToBack() {
        return backToBack;
    }

    /**
     * Reports the overTime flag as received; it does not change which score getter returns what.
     */
    public boolean isOverTime() {
        return overTime;
    }

    public void setAsiaRate(String asiaRate) {
        this.asiaRate = asiaRate;
    }

    public void setAsiaRate2ndStr(String asiaRate2ndStr) {
        this.asiaRate2ndStr = asiaRate2ndStr;
    }

    public void setAsiaRateStr(String asiaRateStr) {
        this.asiaRateStr = asiaRateStr;
    }

    public void setAsiaResult(String asiaResult) {
        this.asiaResult = asiaResult;
    }

    public void setBackToBack(boolean backToBack) {
        this.backToBack = backToBack;
    }

    public void setCorners(String corners) {
        this.corners = corners;
    }

    public void setDxRate(String dxRate) {
        this.dxRate = dxRate;
    }

    public void setDxRateStr(String dxRateStr) {
        this.dxRateStr = dxRateStr;
    }

    public void setDxResult(String dxResult) {
        this.dxResult = dxResult;
    }

    /**
     * Accepts null, which getGuestCorner then returns.
     */
    public void setGuestCorner(Integer guestCorner) {
        this.guestCorner = guestCorner;
    }

    public void setGuestRedCard(int guestRedCard) {
        this.guestRedCard = guestRedCard;
    }

    public void setGuestTeamHalfScore(String guestTeamHalfScore) {
        this.guestTeamHalfScore = guestTeamHalfScore;
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setGuestTeamNormalScore(int guestTeamNormalScore) {
        this.guestTeamNormalScore = guestTeamNormalScore;
    }

    public void setGuestTeamRank(int guestTeamRank) {
        this.guestTeamRank = guestTeamRank;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostCorner(Integer hostCorner) {
        this.hostCorner = hostCorner;
    }

    public void setHostRedCard(int hostRedCard) {
        this.hostRedCard = hostRedCard;
    }

    public void setHostTeamHalfScore(String hostTeamHalfScore) {
        this.hostTeamHalfScore = hostTeamHalfScore;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHostTeamNormalScore(int hostTeamNormalScore) {
        this.hostTeamNormalScore = hostTeamNormalScore;
    }

    public void setHostTeamRank(int hostTeamRank) {
        this.hostTeamRank = hostTeamRank;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * Stores any int, with no range check.
     */
    public void setMatchState(int matchState) {
        this.matchState = matchState;
    }

    /**
     * Takes any long, negative values included, with no unit check.
     */
    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setOverTime(boolean overTime) {
        this.overTime = overTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Quotes hostTeamScore and guestTeamScore like strings even though they are ints. It
        // leaves out ranks, normal scores, asiaResult, dxResult, hostCorner and guestCorner.
        return "ScheduleMatch{" +
                "leagueId='" + leagueId + '\'' +
                ", leagueName='" + leagueName + '\'' +
                ", matchId='" + matchId + '\'' +
                ", matchTime=" + matchTime +
                ", hostTeamId='" + hostTeamId + '\'' +
                ", hostTeamName='" + hostTeamName + '\'' +
                ", hostTeamLogo='" + hostTeamLogo + '\'' +
                ", guestTeamId='" + guestTeamId + '\'' +
                ", guestTeamName='" + guestTeamName + '\'' +
                ", guestTeamLogo='" + guestTeamLogo + '\'' +
                ", hostTeamScore='" + hostTeamScore + '\'' +
                ", guestTeamScore='" + guestTeamScore + '\'' +
                ", hostTeamHalfScore='" + hostTeamHalfScore + '\'' +
                ", guestTeamHalfScore='" + guestTeamHalfScore + '\'' +
                ", matchState=" + matchState +
                ", asiaRate='" + asiaRate + '\'' +
                ", asiaRateStr='" + asiaRateStr + '\'' +
                ", asiaRate2ndStr='" + asiaRate2ndStr + '\'' +
                ", dxRate='" + dxRate + '\'' +
                ", dxRateStr='" + dxRateStr + '\'' +
                ", corners='" + corners + '\'' +
                ", hostRedCard=" + hostRedCard +
                ", guestRedCard=" + guestRedCard +
                ", overTime=" + overTime +
                ", backToBack=" + backToBack +
                ", startDate='" + startDate + '\'' +
                ", startTime='" + startTime + '\'' +
                '}';
    }
}
