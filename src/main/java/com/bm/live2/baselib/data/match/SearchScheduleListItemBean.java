/*
 * Holds one match row for schedule search results, filled in one of three ways: by Gson from JSON
 * whose keys match the @SerializedName values, by the positional constructor, or by copying from a
 * MatchInfo, whose string ids, scores, status and time are parsed to numbers. Each way fills a
 * different set of fields, so which path built an instance decides which getters return real data
 * and which return null or 0. Most fields are public and also have accessors, so callers may read
 * or write either way. leagueColor and matchDateLong are private and reachable only through their
 * getters and setters.
 */
package com.bm.live2.baselib.data.match;

import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.baselib.utils.StringParser;
import com.google.gson.annotations.SerializedName;

public class SearchScheduleListItemBean {

    @SerializedName("matchId")
    public int matchId;

    @SerializedName("animUrl")
    public String animUrl;

    public long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    /**
     * Set only by Gson or setTimePlayed; neither constructor assigns it, so both leave it at 0.
     */
    @SerializedName("timePlayed")
    public long timePlayed;
    @SerializedName("matchTime")
    public long matchTime;
    @SerializedName("homeTeamName")
    public String homeTeamName;
    /**
     * The full team names come only from JSON; the MatchInfo constructor fills the short
     * homeTeamName and awayTeamName instead and leaves these null.
     */
    @SerializedName("hostTeamFullName")
    public String hostTeamFullName;
    @SerializedName("guestTeamFullName")
    public String guestTeamFullName;
    @SerializedName("awayTeamName")
    public String awayTeamName;
    @SerializedName("leagueName")
    public String leagueName;

    public String getLeagueColor() {
        return leagueColor;
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
    }

    /**
     * Private, but Gson still fills it from the leagueColor key because Gson reads fields
     * directly. The positional constructor does not set it, while the MatchInfo constructor copies
     * it.
     */
    @SerializedName("leagueColor")
    private String leagueColor;

    /**
     * A separate value from leagueColor: the positional constructor sets only this one, and the
     * MatchInfo constructor sets only leagueColor.
     */
    @SerializedName("leagueLevelColor")
    public String leagueLevelColor;
    @SerializedName("homeTeamScore")
    public int homeTeamScore;
    @SerializedName("awayTeamScore")
    public int awayTeamScore;
    @SerializedName("status")
    public int status;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Kept apart from status. The MatchInfo constructor parses each from its own source value, and
     * the positional constructor sets only status, leaving this at 0.
     */
    @SerializedName("statusCode")
    public int statusCode;

    @SerializedName("statusName")
    public String statusName;

    @SerializedName("roundType")
    public String roundType;

    @SerializedName("ishot")
    public int ishot;

    @SerializedName("hostTeamLogo")
    public String hostTeamLogo;

    @SerializedName("guestTeamLogo")
    public String guestTeamLogo;

    @SerializedName("lmtMode")
    public int lmtMode;

    @SerializedName("hasLive")
    public int hasLive;


    @SerializedName("hasVid")
    public int hasVid;
    @SerializedName("hasTips")
    public int hasTips;
    @SerializedName("hasProphecy")
    public int hasProphecy;
    @SerializedName("anchorLogo")
    public String anchorLogo;


    @SerializedName("sportType")
    public int sportType;

    @SerializedName("isJc")
    public int isJc;

    @SerializedName("isFive")
    public int isFive;

    @SerializedName("jcIssue")
    public String jcIssue;

    @SerializedName("jcRound")
    public String jcRound;

    /**
     * Exposed through getOds and setOds rather than through accessors named after the field.
     */
    @SerializedName("adO")
    public String adO;

    @SerializedName("focus")
    public int focus;

    public long getMatchDateLong() {
        return matchDateLong;
    }

    public void setMatchDateLong(long matchDateLong) {
        this.matchDateLong = matchDateLong;
    }

    private long matchDateLong;

    /**
     * Every field starts at null or 0 here and is then set only from the JSON keys that are
     * present.
     */
    public SearchScheduleListItemBean() {
    }

    /**
     * Assigns its 28 arguments in declaration order and leaves timePlayed, the two full team
     * names, leagueColor, statusCode and matchDateLong at their defaults. Many neighbouring
     * parameters share a type, so swapping two of them still compiles and silently stores values
     * in the wrong fields.
     */
    public SearchScheduleListItemBean(int matchId, String animUrl, long matchTime, String homeTeamName, String awayTeamName, String leagueName, String leagueLevelColor, int homeTeamScore, int awayTeamScore, int status, String statusName, String roundType, int ishot, String hostTeamLogo, String guestTeamLogo, int lmtMode, int hasLive, int hasVid, int hasTips, int hasProphecy, String anchorLogo, int sportType, int isJc, int isFive, String jcIssue, String jcRound, String adO, int focus) {
        this.matchId = matchId;
        this.animUrl = animUrl;
        this.matchTime = matchTime;
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
        this.leagueName = leagueName;
        this.leagueLevelColor = leagueLevelColor;
        this.homeTeamScore = homeTeamScore;
        this.awayTeamScore = awayTeamScore;
        this.status = status;
        this.statusName = statusName;
        this.roundType = roundType;
        this.ishot = ishot;
        this.hostTeamLogo = hostTeamLogo;
        this.guestTeamLogo = guestTeamLogo;
        this.lmtMode = lmtMode;
        this.hasLive = hasLive;
        this.hasVid = hasVid;
        this.hasTips = hasTips;
        this.hasProphecy = hasProphecy;
        this.anchorLogo = anchorLogo;
        this.sportType = sportType;
        this.isJc = isJc;
        this.isFive = isFive;
        this.jcIssue = jcIssue;
        this.jcRound = jcRound;
        this.adO = adO;
        this.focus = focus;
    }

    /**
     * Copies a match from the MatchInfo model, mapping host to home and guest to away and parsing
     * numbers that arrive as strings. animUrl, statusName, the has* flags and every other field
     * not read from MatchInfo stay null or 0.
     */
    public SearchScheduleListItemBean(MatchInfo matchInfo) {
        // One try covers every step, so an exception skips every assignment after it. For example,
        // a null matchInfo throws on the first getter and leaves the whole instance at defaults.
        try {
            homeTeamName = matchInfo.getHostTeamName();
            awayTeamName = matchInfo.getGuestTeamName();
            hostTeamLogo = matchInfo.getHostTeamLogo();
            guestTeamLogo = matchInfo.getGuestTeamLogo();
            leagueName = matchInfo.getLeagueName();
            // The parses run after the plain string copies, so a bad number cannot lose names,
            // logos or league. A null, empty or non-numeric value, e.g. "abc", leaves only its
            // own field at 0; the remaining fields are still copied.
            sportType = StringParser.parseInt(matchInfo.getSportType());
            matchId = StringParser.parseInt(matchInfo.getMatchId());
            homeTeamScore = StringParser.parseInt(matchInfo.getHostTeamScore());
            awayTeamScore = StringParser.parseInt(matchInfo.getGuestTeamScore());
            status = StringParser.parseInt(matchInfo.getStatus());
            statusCode = StringParser.parseInt(matchInfo.getStatusCode());
            matchTime = StringParser.parseLong(matchInfo.getMatchTime());
            // Copied after the parses, so an exception from any earlier step leaves leagueColor
            // null and matchDateLong 0.
            leagueColor = matchInfo.getLeagueColor();
            matchDateLong = matchInfo.getMatchDateLong();
        } catch (Exception e) {
            // The exception is only printed. The constructor still returns normally, so a caller
            // cannot tell a partly filled instance from a complete one.
            e.printStackTrace();
        }
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueLevelColor() {
        return leagueLevelColor;
    }

    public void setLeagueLevelColor(String leagueLevelColor) {
        this.leagueLevelColor = leagueLevelColor;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(int homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public void setAwayTeamScore(int awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getRoundType() {
        return roundType;
    }

    public void setRoundType(String roundType) {
        this.roundType = roundType;
    }

    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public int getLmtMode() {
        return lmtMode;
    }

    public void setLmtMode(int lmtMode) {
        this.lmtMode = lmtMode;
    }

    public int getHasLive() {
        return hasLive;
    }

    public void setHasLive(int hasLive) {
        this.hasLive = hasLive;
    }

    public int getHasVid() {
        return hasVid;
    }

    public void setHasVid(int hasVid) {
        this.hasVid = hasVid;
    }

    public int getHasTips() {
        return hasTips;
    }

    public void setHasTips(int hasTips) {
        this.hasTips = hasTips;
    }

    public int getHasProphecy() {
        return hasProphecy;
    }

    public void setHasProphecy(int hasProphecy) {
        this.hasProphecy = hasProphecy;
    }

    public String getAnchorLogo() {
        return anchorLogo;
    }

    public void setAnchorLogo(String anchorLogo) {
        this.anchorLogo = anchorLogo;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getIsJc() {
        return isJc;
    }

    public void setIsJc(int isJc) {
        this.isJc = isJc;
    }

    public int getIsFive() {
        return isFive;
    }

    public void setIsFive(int isFive) {
        this.isFive = isFive;
    }

    public String getJcIssue() {
        return jcIssue;
    }

    public void setJcIssue(String jcIssue) {
        this.jcIssue = jcIssue;
    }

    public String getJcRound() {
        return jcRound;
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }

    /**
     * Reads adO, which JSON supplies under the adO key.
     */
    public String getOds() {
        return adO;
    }

    public void setOds(String ods) {
        this.adO = ods;
    }
}
