/*
 * Wraps a list of ScheduleMatch entries with three sets of round context, labelled curr, last and
 * next, each made of a group id, a group name and a round string. Gson fills each field from the
 * JSON key named in SerializedName. Any missing key leaves that field null, matches included, so a
 * caller that iterates getMatches must handle null. The class only stores and returns values; it
 * does not check that the three sets differ or that the matches belong to the current round.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleMatchResponse {
    @SerializedName("currGroupId")
    private String currGroupId;

    @SerializedName("currGroupName")
    private String currGroupName;

    @SerializedName("currRound")
    private String currRound;

    @SerializedName("lastGroupId")
    private String lastGroupId;

    @SerializedName("lastGroupName")
    private String lastGroupName;

    @SerializedName("lastRound")
    private String lastRound;

    /**
     * A list of full match records. An empty JSON array gives an empty list, while an absent key
     * gives null.
     */
    @SerializedName("matches")
    private List<ScheduleMatch> matches;

    @SerializedName("nextGroupId")
    private String nextGroupId;

    @SerializedName("nextGroupName")
    private String nextGroupName;

    @SerializedName("nextRound")
    private String nextRound;

    public String getCurrGroupId() {
        return currGroupId;
    }

    public String getCurrGroupName() {
        return currGroupName;
    }

    public String getCurrRound() {
        return currRound;
    }

    public String getLastGroupId() {
        return lastGroupId;
    }

    public String getLastGroupName() {
        return lastGroupName;
    }

    public String getLastRound() {
        return lastRound;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<ScheduleMatch> getMatches() {
        return matches;
    }

    public String getNextGroupId() {
        return nextGroupId;
    }

    public String getNextGroupName() {
        return nextGroupName;
    }

    public String getNextRound() {
        return nextRound;
    }

    public void setCurrGroupId(String currGroupId) {
        this.currGroupId = currGroupId;
    }

    public void setCurrGroupName(String currGroupName) {
        this.currGroupName = currGroupName;
    }

    public void setCurrRound(String currRound) {
        this.currRound = currRound;
    }

    public void setLastGroupId(String lastGroupId) {
        this.lastGroupId = lastGroupId;
    }

    public void setLastGroupName(String lastGroupName) {
        this.lastGroupName = lastGroupName;
    }

    public void setLastRound(String lastRound) {
        this.lastRound = lastRound;
    }

    public void setMatches(List<ScheduleMatch> matches) {
        this.matches = matches;
    }

    public void setNextGroupId(String nextGroupId) {
        this.nextGroupId = nextGroupId;
    }

    public void setNextGroupName(String nextGroupName) {
        this.nextGroupName = nextGroupName;
    }

    public void setNextRound(String nextRound) {
        this.nextRound = nextRound;
    }

    @Override
    public String toString() {
        // Prints the fields in a different order from their declaration and appends matches last.
        // There the List's toString calls ScheduleMatch.toString on each element, so the output
        // grows with the number of matches.
        return "ScheduleMatchResponse{" +
                "lastGroupName='" + lastGroupName + '\'' +
                ", nextGroupId='" + nextGroupId + '\'' +
                ", currGroupName='" + currGroupName + '\'' +
                ", currRound='" + currRound + '\'' +
                ", lastRound='" + lastRound + '\'' +
                ", nextRound='" + nextRound + '\'' +
                ", currGroupId='" + currGroupId + '\'' +
                ", lastGroupId='" + lastGroupId + '\'' +
                ", nextGroupName='" + nextGroupName + '\'' +
                ", matches=" + matches +
                '}';
    }
}
