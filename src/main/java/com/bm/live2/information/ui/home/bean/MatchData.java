/*
 * Holds one match as Gson reads it from JSON; ids, status, scores, hasLive and lmtMode are ints,
 * so any missing key reads as 0, while names, logos, time and status text are Strings that read as
 * null.
 */
package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A match shown in a news special block.
 */
public class MatchData {
    /**
     * matchId and sportId are ints, so an id that the JSON sends as a non-numeric string or as a
     * number larger than an int makes Gson fail the whole parse, not just this field.
     */
    @SerializedName("matchId")
    private int matchId;
    @SerializedName("sportId")
    private int sportId;
    @SerializedName("leagueName")
    private String leagueName;
    /**
     * matchTime is kept as the raw string from the server; this bean does no parsing or formatting
     * of it.
     */
    @SerializedName("matchTime")
    private String matchTime;
    /**
     * matchStatus is the numeric code and matchStatusDesc the text that goes with it; the bean
     * keeps both as sent and does not derive one from the other.
     */
    @SerializedName("matchStatus")
    private int matchStatus;
    @SerializedName("matchStatusDesc")
    private String matchStatusDesc;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;
    /**
     * Scores are ints that default to 0, so a match whose JSON has no scores holds the same values
     * as a 0 to 0 score.
     */
    @SerializedName("hostTeamScore")
    private int hostTeamScore;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;
    @SerializedName("guestTeamScore")
    private int guestTeamScore;
    /**
     * hasLive and lmtMode are ints, not booleans, so callers compare them against numbers; this
     * class gives no meaning to their values.
     */
    @SerializedName("hasLive")
    private int hasLive;
    @SerializedName("lmtMode")
    private int lmtMode;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public void setMatchStatusDesc(String matchStatusDesc) {
        this.matchStatusDesc = matchStatusDesc;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public int getHasLive() {
        return hasLive;
    }

    public void setHasLive(int hasLive) {
        this.hasLive = hasLive;
    }

    public int getLmtMode() {
        return lmtMode;
    }

    public void setLmtMode(int lmtMode) {
        this.lmtMode = lmtMode;
    }

}
