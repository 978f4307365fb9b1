/*
 * Holds one round's result as Gson reads it from JSON: the round number, an integer win reason,
 * the winning team's id, and an integer camp for each of the away and host sides. Every getter
 * returns the stored field unchanged, and no value is checked or derived.
 */
package com.bm.live2.match.model.cs;

import com.google.gson.annotations.SerializedName;

public class CsOutsRound {

    @SerializedName("round")
    private int round;
    @SerializedName("winReason")
    private int winReason;
    @SerializedName("winTeamId")
    private String winTeamId;
    @SerializedName("awayCamp")
    private int awayCamp;
    @SerializedName("hostCamp")
    private int hostCamp;

    public int getAwayCamp() {
        return awayCamp;
    }

    public int getHostCamp() {
        return hostCamp;
    }

    public int getRound() {
        return round;
    }

    public int getWinReason() {
        return winReason;
    }

    public String getWinTeamId() {
        return winTeamId;
    }

    public void setAwayCamp(int awayCamp) {
        this.awayCamp = awayCamp;
    }

    public void setHostCamp(int hostCamp) {
        this.hostCamp = hostCamp;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setWinReason(int winReason) {
        this.winReason = winReason;
    }

    public void setWinTeamId(String winTeamId) {
        this.winTeamId = winTeamId;
    }

    @Override
    public String toString() {
        return "CsOutsRound{" +
                "round=" + round +
                ", winReason=" + winReason +
                ", winTeamId=" + winTeamId +
                ", awayCamp=" + awayCamp +
                ", hostCamp=" + hostCamp +
                '}';
    }
}
