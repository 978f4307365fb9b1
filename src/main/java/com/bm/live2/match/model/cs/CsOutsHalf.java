/*
 * One half of a match as parsed by Gson: the host and away camp codes, the half number, both half
 * scores as strings, and the list of CsOutsRound entries. Score getters apply
 * DefaultV.orDefaultZero on read, while toString prints the raw fields, so a missing score shows
 * as null there.
 */
package com.bm.live2.match.model.cs;

import com.bm.live2.common.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CsOutsHalf {

    @SerializedName("awayCamp")
    private int awayCamp;
    @SerializedName("awayHalfScore")
    private String awayHalfScore;
    @SerializedName("half")
    private int half;
    @SerializedName("hostCamp")
    private int hostCamp;
    @SerializedName("hostHalfScore")
    private String hostHalfScore;
    @SerializedName("rounds")
    private List<CsOutsRound> rounds;

    public int getAwayCamp() {
        return awayCamp;
    }

    public String getAwayHalfScore() {
        return DefaultV.orDefaultZero(awayHalfScore);
    }

    public int getHalf() {
        return half;
    }

    public int getHostCamp() {
        return hostCamp;
    }

    public String getHostHalfScore() {
        return DefaultV.orDefaultZero(hostHalfScore);
    }

    /**
     * Returns the list Gson built, or null when the JSON had no rounds key; callers must check for
     * null before iterating.
     */
    public List<CsOutsRound> getRounds() {
        return rounds;
    }

    public void setAwayCamp(int awayCamp) {
        this.awayCamp = awayCamp;
    }

    public void setAwayHalfScore(String awayHalfScore) {
        this.awayHalfScore = awayHalfScore;
    }

    public void setHalf(int half) {
        this.half = half;
    }

    public void setHostCamp(int hostCamp) {
        this.hostCamp = hostCamp;
    }

    public void setHostHalfScore(String hostHalfScore) {
        this.hostHalfScore = hostHalfScore;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getRounds.
     */
    public void setRounds(List<CsOutsRound> rounds) {
        this.rounds = rounds;
    }

    @Override
    public String toString() {
        return "CsOutsHalf{" +
                "awayCamp=" + awayCamp +
                ", awayHalfScore='" + awayHalfScore + '\'' +
                ", half=" + half +
                ", hostCamp=" + hostCamp +
                ", hostHalfScore='" + hostHalfScore + '\'' +
                ", rounds=" + rounds +
                '}';
    }
}
