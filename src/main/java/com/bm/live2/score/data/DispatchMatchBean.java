/*
 * Plain carrier for one match's live state: IDs, status, full, half and game scores, current disk
 * values, timing and corner kicks, each mapped to a JSON key of the same name.
 * DispatchPushEvent.proxyDispatchPushEvent fills a fresh instance through the setters and posts it
 * on the event bus, so subscribers read it through the getters. Three time fields are public and
 * can also be read directly. The class keeps no invariants between fields, and no method derives
 * one value from another.
 */
package com.bm.live2.score.data;

import com.bm.live2.common.im.entity.ScoreBean;
import com.google.gson.annotations.SerializedName;

public class DispatchMatchBean {

    /**
     * Set from the list item's getMatchId() when the proxy builds the bean.
     */
    @SerializedName(value = "matchId")
    private int matchId;

    @SerializedName(value = "matchTime")
    private long matchTime;

    /**
     * Team and half scores are primitive ints, so a missing key or an unset copy leaves 0 rather
     * than null.
     */
    @SerializedName(value = "hostTeamScore")
    private int hostTeamScore;

    @SerializedName(value = "guestTeamScore")
    private int guestTeamScore;

    @SerializedName(value = "hostHalfScore")
    private int hostHalfScore;

    @SerializedName(value = "guestHalfScore")
    private int guestHalfScore;

    /**
     * matchStatus and matchStatusCode are separate values: the proxy fills the first from
     * getStatus() and the second from getStatusCode().
     */
    @SerializedName(value = "matchStatus")
    private int matchStatus;

    @SerializedName(value = "matchStatusCode")
    private int matchStatusCode;

    /**
     * The proxy fills this from the list item's getStatusLable().
     */
    @SerializedName(value = "matchStatusDesc")
    private String matchStatusDesc;

    @SerializedName(value = "side")
    private int side;

    /**
     * Unlike the team scores, game scores are strings, so they can be null when the source has
     * none.
     */
    @SerializedName(value = "gameScore")
    private String gameScore;

    @SerializedName(value = "hostGameScore")
    private String hostGameScore;

    @SerializedName(value = "guestGameScore")
    private String guestGameScore;

    /**
     * Current disk values are ints; the proxy copies them inside the same guarded block as the
     * team scores.
     */
    @SerializedName(value = "hostCurrentDisk")
    private int hostCurrentDisk;

    @SerializedName(value = "guestCurrentDisk")
    private int guestCurrentDisk;

    /**
     * The proxy fills this from getSportType(), so the JSON key and the source getter have
     * different names.
     */
    @SerializedName(value = "sportId")
    private int sportId;

    @SerializedName(value = "timePlayed")
    private long timePlayed;

    /**
     * The proxy sets this only when the list item has a penalty object, so it stays null otherwise
     * and readers must check for null.
     */
    @SerializedName(value = "cornerKicks")
    private ScoreBean cornerKicks;

    /**
     * updateTimestamp, timeUpdate and timeRemaining are public as well as exposed through getters.
     * The proxy sets only updateTimestamp, so the other two stay 0 in beans it builds.
     */
    @SerializedName(value = "updateTimestamp")
    public long updateTimestamp;

    @SerializedName(value = "timeUpdate")
    public long timeUpdate;

    @SerializedName(value = "timeRemaining")
    public long timeRemaining;

    /**
     * Copied by the proxy from getTimeInjuryAdd().
     */
    @SerializedName(value = "timeInjuryAdd")
    private int timeInjuryAdd;

    /**
     * Getters return fields exactly as stored, with no defaults applied, so object and string
     * values can be null.
     */
    public ScoreBean getCornerKicks() {
        return cornerKicks;
    }

    public String getGameScore() {
        return gameScore;
    }

    public int getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    public String getGuestGameScore() {
        return guestGameScore;
    }

    public int getGuestHalfScore() {
        return guestHalfScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public String getHostGameScore() {
        return hostGameScore;
    }

    public int getHostHalfScore() {
        return hostHalfScore;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public int getMatchStatusCode() {
        return matchStatusCode;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getSide() {
        return side;
    }

    public int getSportId() {
        return sportId;
    }

    public int getTimeInjuryAdd() {
        return timeInjuryAdd;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public long getTimeUpdate() {
        return timeUpdate;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    /**
     * Setters store values without checks. The proxy calls them one by one before posting the
     * bean.
     */
    public void setCornerKicks(ScoreBean cornerKicks) {
        this.cornerKicks = cornerKicks;
    }

    public void setGameScore(String gameScore) {
        this.gameScore = gameScore;
    }

    public void setGuestCurrentDisk(int guestCurrentDisk) {
        this.guestCurrentDisk = guestCurrentDisk;
    }

    public void setGuestGameScore(String guestGameScore) {
        this.guestGameScore = guestGameScore;
    }

    public void setGuestHalfScore(int guestHalfScore) {
        this.guestHalfScore = guestHalfScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostCurrentDisk(int hostCurrentDisk) {
        this.hostCurrentDisk = hostCurrentDisk;
    }

    public void setHostGameScore(String hostGameScore) {
        this.hostGameScore = hostGameScore;
    }

    public void setHostHalfScore(int hostHalfScore) {
        this.hostHalfScore = hostHalfScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchStatusCode(int matchStatusCode) {
        this.matchStatusCode = matchStatusCode;
    }

    public void setMatchStatusDesc(String matchStatusDesc) {
        this.matchStatusDesc = matchStatusDesc;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setTimeInjuryAdd(int timeInjuryAdd) {
        this.timeInjuryAdd = timeInjuryAdd;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public void setTimeRemaining(long timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public void setTimeUpdate(long timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    /**
     * Builds a one-line dump in declaration order. String fields are wrapped in single quotes, so
     * a null shows as 'null', and cornerKicks is rendered through its own toString or as null.
     */
    @Override
    public String toString() {
        return "DispatchMatchBean{" +
                "matchId=" + matchId +
                ", matchTime=" + matchTime +
                ", hostTeamScore=" + hostTeamScore +
                ", guestTeamScore=" + guestTeamScore +
                ", hostHalfScore=" + hostHalfScore +
                ", guestHalfScore=" + guestHalfScore +
                ", matchStatus=" + matchStatus +
                ", matchStatusCode=" + matchStatusCode +
                ", matchStatusDesc='" + matchStatusDesc + '\'' +
                ", side=" + side +
                ", gameScore='" + gameScore + '\'' +
                ", hostGameScore='" + hostGameScore + '\'' +
                ", guestGameScore='" + guestGameScore + '\'' +
                ", hostCurrentDisk=" + hostCurrentDisk +
                ", guestCurrentDisk=" + guestCurrentDisk +
                ", sportId=" + sportId +
                ", timePlayed=" + timePlayed +
                ", cornerKicks=" + cornerKicks +
                ", updateTimestamp=" + updateTimestamp +
                ", timeUpdate=" + timeUpdate +
                ", timeRemaining=" + timeRemaining +
                '}';
    }
}
