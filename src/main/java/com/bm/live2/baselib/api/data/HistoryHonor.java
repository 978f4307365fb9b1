/*
 * Holds one tournament honour record read by Gson: a count of times, the tournament's id, logo and
 * name, and a years string, each with a plain getter and setter; the class is Serializable.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryHonor implements Serializable {

    /**
     * Absent JSON keys leave times and tournamentId at 0 and the String fields null.
     */
    @SerializedName("times")
    private int times;
    @SerializedName("tournamentId")
    private int tournamentId;
    @SerializedName("tournamentLogo")
    private String tournamentLogo;
    @SerializedName("tournamentName")
    private String tournamentName;
    /**
     * years is kept as one String exactly as received and is never parsed here.
     */
    @SerializedName("years")
    private String years;

    public int getTimes() {
        return times;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public String getTournamentLogo() {
        return tournamentLogo;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public String getYears() {
        return years;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setTournamentLogo(String tournamentLogo) {
        this.tournamentLogo = tournamentLogo;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public void setYears(String years) {
        this.years = years;
    }
}
