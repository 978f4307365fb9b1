/*
 * Describes one scheduled match: both teams, the score, the status and the anchors linked to it,
 * filled from JSON by Gson through the SerializedName keys. Every getter returns the raw stored
 * value, so an unset list or string comes back null and an unset number comes back as zero.
 * Implementing Serializable lets an instance go through Java serialization. That succeeds only if
 * anchorList and its AnchorInfoBean elements are serializable too.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Each annotation repeats its field name, so a field can be renamed in Java without changing the
 * JSON key it reads, as long as the annotation value stays the same.
 */
public class MatchPlanBean implements Serializable {

    @SerializedName("anchorList")
    private List<AnchorInfoBean> anchorList;
    @SerializedName("guestTeamId")
    private int guestTeamId;
    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("guestTeamScore")
    private int guestTeamScore;
    @SerializedName("hostTeamId")
    private int hostTeamId;
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("hostTeamScore")
    private int hostTeamScore;
    @SerializedName("matchId")
    private int matchId;
    /**
     * Stored as a long. setMatchTime has both a long overload and an int overload, and both write
     * to this same field.
     */
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("round")
    private String round;
    @SerializedName("roundType")
    private String roundType;
    @SerializedName("sportId")
    private int sportId;
    @SerializedName("sportType")
    private int sportType;
    /**
     * status and statusCode are separate fields filled from separate keys. Nothing here keeps them
     * consistent with each other or with statusName.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("statusName")
    private String statusName;
    @SerializedName("timePlayed")
    private int timePlayed;
    /**
     * Defaults to false when the key is absent. Its getter is isUserIsAppointment.
     */
    @SerializedName("userIsAppointment")
    private boolean userIsAppointment;

    public List<AnchorInfoBean> getAnchorList() {
        return anchorList;
    }

    public int getGuestTeamId() {
        return guestTeamId;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getHostTeamId() {
        return hostTeamId;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getMatchId() {
        return matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getRound() {
        return round;
    }

    public String getRoundType() {
        return roundType;
    }

    public int getSportId() {
        return sportId;
    }

    public int getSportType() {
        return sportType;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setAnchorList(List<AnchorInfoBean> anchorList) {
        this.anchorList = anchorList;
    }

    public void setGuestTeamId(int guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostTeamId(int hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setRoundType(String roundType) {
        this.roundType = roundType;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }

    /**
     * This overload takes an int and widens it to long in the same field. setMatchTime(90)
     * resolves here and setMatchTime(90L) resolves to the long version, and both store the same
     * result.
     */
    public void setMatchTime(int matchTime) {
        this.matchTime = matchTime;
    }
}
