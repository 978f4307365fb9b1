/*
 * Groups seven named series of MatchLibInfoBarStatItem records, one list per JSON key, as Gson
 * fills them from a response. The class only stores and hands back the lists. It does not copy,
 * sort or check them.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchLibInfoBarStat {

    /**
     * Each list stays null, not empty, when its key is missing from the JSON, so callers must test
     * for null before iterating.
     */
    @SerializedName(value = "corner")
    private List<MatchLibInfoBarStatItem> corner;
    @SerializedName(value = "gap")
    private List<MatchLibInfoBarStatItem> gap;
    @SerializedName(value = "goal")
    private List<MatchLibInfoBarStatItem> goal;
    @SerializedName(value = "goalTime")
    private List<MatchLibInfoBarStatItem> goalTime;
    @SerializedName(value = "hotPoint")
    private List<MatchLibInfoBarStatItem> hotPoint;
    @SerializedName(value = "quarter")
    private List<MatchLibInfoBarStatItem> quarter;
    @SerializedName(value = "win")
    private List<MatchLibInfoBarStatItem> win;

    /**
     * Returns the stored list itself, so a change made through it is seen by every later reader of
     * this object.
     */
    public List<MatchLibInfoBarStatItem> getCorner() {
        return corner;
    }

    public void setCorner(List<MatchLibInfoBarStatItem> corner) {
        this.corner = corner;
    }

    public List<MatchLibInfoBarStatItem> getGap() {
        return gap;
    }

    public void setGap(List<MatchLibInfoBarStatItem> gap) {
        this.gap = gap;
    }

    public List<MatchLibInfoBarStatItem> getGoal() {
        return goal;
    }

    public void setGoal(List<MatchLibInfoBarStatItem> goal) {
        this.goal = goal;
    }

    public List<MatchLibInfoBarStatItem> getGoalTime() {
        return goalTime;
    }

    public void setGoalTime(List<MatchLibInfoBarStatItem> goalTime) {
        this.goalTime = goalTime;
    }

    public List<MatchLibInfoBarStatItem> getHotPoint() {
        return hotPoint;
    }

    public void setHotPoint(List<MatchLibInfoBarStatItem> hotPoint) {
        this.hotPoint = hotPoint;
    }

    public List<MatchLibInfoBarStatItem> getQuarter() {
        return quarter;
    }

    public void setQuarter(List<MatchLibInfoBarStatItem> quarter) {
        this.quarter = quarter;
    }

    public List<MatchLibInfoBarStatItem> getWin() {
        return win;
    }

    /**
     * Replaces the reference. Passing null clears the series.
     */
    public void setWin(List<MatchLibInfoBarStatItem> win) {
        this.win = win;
    }
}
