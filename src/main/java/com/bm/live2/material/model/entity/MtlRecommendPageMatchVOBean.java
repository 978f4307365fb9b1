/*
 * Serializable match summary nested inside a recommendation entry. It holds host and guest names,
 * logos and scores, league names, round and time, a numeric status with its text description, and
 * timePlayed. Getters return fields as stored with no defaulting, so strings may be null and ints
 * read 0 when unset.
 */
package com.bm.live2.material.model.entity;

import java.io.Serializable;

public class MtlRecommendPageMatchVOBean implements Serializable{

    private String animUrl;
    /**
     * Typed as Object, so whatever value a binder stores here comes back uncast, and callers must
     * check its type before using it. Serialising the bean throws NotSerializableException if the
     * value held is not serializable.
     */
    private Object groupName;
    private String guestTeamLogo;
    private String guestTeamName;
    /**
     * Scores are strings, so comparing or adding them requires parsing, and a missing score stays
     * null rather than 0.
     */
    private String guestTeamScore;
    private String hostTeamLogo;
    private String hostTeamName;
    private String hostTeamScore;
    private String leagueName;
    private String leagueNick;
    private String matchId;
    /**
     * The int status and matchStatusDesc are set independently, and nothing here keeps the
     * description in step with the code.
     */
    private int matchStatus;
    private String matchStatusDesc;
    private String matchTime;
    private String round;
    /**
     * Reads 0 both when unset and when 0 was stored, so the two cases cannot be told apart here.
     */
    private int timePlayed;

    public String getAnimUrl() {
        return animUrl;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    /**
     * Returns the same Object that was set, without copying or conversion.
     */
    public Object getGroupName() {
        return groupName;
    }

    public void setGroupName(Object groupName) {
        this.groupName = groupName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueNick() {
        return leagueNick;
    }

    public void setLeagueNick(String leagueNick) {
        this.leagueNick = leagueNick;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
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

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
    }
}
