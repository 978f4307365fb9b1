/*
 * Carries one match entry deserialized by Gson. It holds host and guest team names and logos,
 * match date and time, order, match and sport identifiers, two status strings and a
 * userIsAppointment flag. All fields are Strings except that flag, and the null handling happens
 * only on read.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

/**
 * Every String getter passes its field through DefaultV.ofString before returning it. The setters store
 * values unchanged.
 */
public class AnchorAppointment {


    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    private String matchDate;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchTime")
    private String matchTime;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("sportId")
    private String sportId;
    @SerializedName("status")
    private String status;
    @SerializedName("statusCode")
    private String statusCode;
    @SerializedName("tournamentName")
    private String tournamentName;
    /**
     * This is a primitive boolean, so it stays false when the key is absent, and its getter needs
     * no default wrapper because the value can never be null.
     */
    @SerializedName("userIsAppointment")
    private boolean userIsAppointment;



    /**
     * Because the substitution happens in the getter, a null that came from the JSON and a null
     * stored through the setter behave the same way for callers.
     */
    public String getGuestTeamLogo() {
        return DefaultV.ofString(guestTeamLogo);
    }

    public String getGuestTeamName() {
        return DefaultV.ofString(guestTeamName);
    }

    public String getHostTeamLogo() {
        return DefaultV.ofString(hostTeamLogo);
    }

    public String getHostTeamName() {
        return DefaultV.ofString(hostTeamName);
    }

    public String getMatchDate() {
        return DefaultV.ofString(matchDate);
    }

    public String getMatchId() {
        return DefaultV.ofString(matchId);
    }

    public String getMatchTime() {
        return DefaultV.ofString(matchTime);
    }

    public String getOrderId() {
        return DefaultV.ofString(orderId);
    }

    public String getSportId() {
        return DefaultV.ofString(sportId);
    }

    public String getStatus() {
        return DefaultV.ofString(status);
    }

    public String getStatusCode() {
        return DefaultV.ofString(statusCode);
    }

    public String getTournamentName() {
        return DefaultV.ofString(tournamentName);
    }

    /**
     * Returns the raw flag, and false also covers the case where the JSON never mentioned it, so
     * the two cannot be told apart from this value.
     */
    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
