/*
 * Holds one hot match as Gson parses it: both teams' names, logos and scores, league and timing
 * fields, flags, and a list of AnchorInfo entries read from the key "list". Every string getter
 * passes through defaultValue, so absent keys read as "", and getList swaps a null list for an
 * empty one, so callers can iterate without null checks. Scores and flags such as isLive and
 * isFocus stay strings; only userIsAppointment is a real boolean. AnchorHotMatchGroup carries
 * lists of these.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.anchor.AnchorInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AnchorHotMatch {

    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    /**
     * Scores are text, so a missing score reads as "" instead of 0, and any arithmetic needs a
     * parse first.
     */
    @SerializedName("guestTeamScore")
    private String guestTeamScore;
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("hostTeamScore")
    private String hostTeamScore;
    /**
     * isFocus and isLive hold whatever text the server sends; no boolean conversion happens here.
     */
    @SerializedName("isFocus")
    private String isFocus;
    @SerializedName("isLive")
    private String isLive;
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("matchId")
    private String matchId;
    /**
     * matchTime and openDate are kept as unparsed strings; this class checks no date or time
     * format.
     */
    @SerializedName("matchTime")
    private String matchTime;
    @SerializedName("matchType")
    private String matchType;
    @SerializedName("openDate")
    private String openDate;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("round")
    private String round;
    @SerializedName("sportType")
    private String sportType;
    @SerializedName("status")
    private String status;
    @SerializedName("tcLeagueNick")
    private String tcLeagueNick;
    /**
     * This is a primitive, so it stays false when the key is absent and, unlike the string fields,
     * can never be null.
     */
    @SerializedName("userIsAppointment")
    private boolean userIsAppointment;
    @SerializedName("list")
    private List<AnchorInfo> list;

    public String getAnchorId() {
        return defaultValue(anchorId);
    }

    public String getGuestTeamLogo() {
        return defaultValue(guestTeamLogo);
    }

    public String getGuestTeamName() {
        return defaultValue(guestTeamName);
    }

    public String getGuestTeamScore() {
        return defaultValue(guestTeamScore);
    }

    public String getHostTeamLogo() {
        return defaultValue(hostTeamLogo);
    }

    public String getHostTeamName() {
        return defaultValue(hostTeamName);
    }

    public String getHostTeamScore() {
        return defaultValue(hostTeamScore);
    }

    public String getIsFocus() {
        return defaultValue(isFocus);
    }

    public String getIsLive() {
        return defaultValue(isLive);
    }

    public String getLeagueName() {
        return defaultValue(leagueName);
    }

    /**
     * A null field yields a new empty ArrayList on each call, so items added to the returned list
     * persist only when the field already holds a list; use setList to attach entries.
     */
    public List<AnchorInfo> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public String getMatchId() {
        return defaultValue(matchId);
    }

    public String getMatchTime() {
        return defaultValue(matchTime);
    }

    public String getMatchType() {
        return defaultValue(matchType);
    }

    public String getOpenDate() {
        return defaultValue(openDate);
    }

    public String getRoomId() {
        return defaultValue(roomId);
    }

    public String getRound() {
        return defaultValue(round);
    }

    public String getSportType() {
        return defaultValue(sportType);
    }

    public String getStatus() {
        return defaultValue(status);
    }

    public String getTcLeagueNick() {
        return defaultValue(tcLeagueNick);
    }

    /**
     * This accessor uses the is-prefix of a boolean accessor and returns the primitive directly,
     * with no defaulting step.
     */
    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    /**
     * Setters assign the raw value, null included, and leave the empty-string fallback to the
     * getters.
     */
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    /**
     * Stores the given reference itself, so later changes to the caller's list show through
     * getList.
     */
    public void setList(List<AnchorInfo> list) {
        this.list = list;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTcLeagueNick(String tcLeagueNick) {
        this.tcLeagueNick = tcLeagueNick;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }

    /**
     * Private null-to-empty guard used by every string getter; non-null values, including "", are
     * returned unchanged.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}
