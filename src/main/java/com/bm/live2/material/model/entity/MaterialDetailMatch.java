/*
 * Holds one match inside a post's detail: teams, scores, league, time, status, links, and two odds
 * objects. These are the match's own MaterialDetailOdd, read through getMatchOds, and the expert's
 * MaterialDetailAuthorOdd, read through getAuthorOds. Unlike MaterialData.MaterialMatchData, every
 * scalar here is a String, matchStatus and timePlayed included. The text getters pass through
 * DefaultV.ofString, while the two odds getters return their field as stored.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

/**
 * 种子详情中的赛事信息
 */
public class MaterialDetailMatch {

    private String matchId;
    private String groupName;
    private String leagueName;
    private String leagueNick;
    private String jcRound;
    private String matchTime;
    /**
     * Kept as text, so any int comparison needs parsing first; e.g. "3" becomes 3 through
     * Integer.parseInt, and a non-numeric value makes that call throw NumberFormatException.
     */
    private String matchStatus;
    private String animUrl;
    private String hostTeamName;
    private String hostTeamLogo;
    private String hostTeamScore;
    private String guestTeamName;
    private String guestTeamLogo;
    private String guestTeamScore;
    /**
     * timePlayed is text as well, unlike the int timePlayed in MaterialData.MaterialMatchData.
     */
    private String timePlayed;
    private String round;
    private String matchStatusDesc;
    /**
     * isJc and hasTips are strings, not booleans; compare their text, since this class fixes no
     * set of allowed values.
     */
    private String isJc;
    private String sportId;
    private String jcIssue;
    /**
     * roomId is kept as text and returned through DefaultV.ofString like the other identifiers.
     */
    private String roomId;
    private String hasTips;

    /**
     * Exposed as getMatchOds/setMatchOds and getAuthorOds/setAuthorOds, so renaming a field or
     * accessor must keep that pairing.
     */
    private MaterialDetailOdd adMatchO;
    private MaterialDetailAuthorOdd adAuthorO;

    public String getAnimUrl() {
        return DefaultV.ofString(animUrl);
    }

    public MaterialDetailAuthorOdd getAuthorOds() {
        // Returned as stored, so this is null when the match carries no expert odds.
        return adAuthorO;
    }

    public String getGroupName() {
        return DefaultV.ofString(groupName);
    }

    public String getGuestTeamLogo() {
        return DefaultV.ofString(guestTeamLogo);
    }

    public String getGuestTeamName() {
        return DefaultV.ofString(guestTeamName);
    }

    public String getGuestTeamScore() {
        return DefaultV.ofString(guestTeamScore);
    }

    public String getHasTips() {
        return DefaultV.ofString(hasTips);
    }

    public String getHostTeamLogo() {
        return DefaultV.ofString(hostTeamLogo);
    }

    public String getHostTeamName() {
        return DefaultV.ofString(hostTeamName);
    }

    public String getHostTeamScore() {
        return DefaultV.ofString(hostTeamScore);
    }

    public String getIsJc() {
        return DefaultV.ofString(isJc);
    }

    public String getJcIssue() {
        return DefaultV.ofString(jcIssue);
    }

    public String getJcRound() {
        return DefaultV.ofString(jcRound);
    }

    public String getLeagueName() {
        return DefaultV.ofString(leagueName);
    }

    public String getLeagueNick() {
        return DefaultV.ofString(leagueNick);
    }

    public String getMatchId() {
        return DefaultV.ofString(matchId);
    }

    public MaterialDetailOdd getMatchOds() {
        // Returned as stored and may be null; check it before reading any odds from it.
        return adMatchO;
    }

    public String getMatchStatus() {
        return DefaultV.ofString(matchStatus);
    }

    public String getMatchStatusDesc() {
        return DefaultV.ofString(matchStatusDesc);
    }

    public String getMatchTime() {
        return DefaultV.ofString(matchTime);
    }

    public String getRoomId() {
        return DefaultV.ofString(roomId);
    }

    public String getRound() {
        return DefaultV.ofString(round);
    }

    public String getSportId() {
        return DefaultV.ofString(sportId);
    }

    public String getTimePlayed() {
        return DefaultV.ofString(timePlayed);
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public void setAuthorOds(MaterialDetailAuthorOdd adAuthorO) {
        this.adAuthorO = adAuthorO;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public void setHasTips(String hasTips) {
        this.hasTips = hasTips;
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

    public void setIsJc(String isJc) {
        this.isJc = isJc;
    }

    public void setJcIssue(String jcIssue) {
        this.jcIssue = jcIssue;
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLeagueNick(String leagueNick) {
        this.leagueNick = leagueNick;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchOds(MaterialDetailOdd adMatchO) {
        // The object is stored as given, so later changes made through the caller's reference show
        // up here.
        this.adMatchO = adMatchO;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchStatusDesc(String matchStatusDesc) {
        this.matchStatusDesc = matchStatusDesc;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setTimePlayed(String timePlayed) {
        this.timePlayed = timePlayed;
    }
}
