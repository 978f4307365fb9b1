/*
 * Holds one set of match statistics that Gson reads from JSON. Every value is kept as a String,
 * including counts and averages, so a JSON number arrives as its text and nothing is parsed here.
 * The no-argument constructor gives nine percentage fields a "-" placeholder before Gson fills the
 * object, so a response that omits one of those keys still reads as "-" rather than null. Every
 * other field, including each count paired with those percentages, stays null when its key is
 * absent. The plain getters and setters do no checking.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchLibInfo {

    /**
     * Gson builds the object through this constructor and then overwrites only the keys present in
     * the JSON, so these assignments act as defaults. A key sent with an explicit JSON null still
     * replaces the placeholder with null.
     */
    public MatchLibInfo() {
        // Home, draw and guest percentages share the placeholder. Their counts homeWinNum, drawNum
        // and guestWinNum get none and start as null.
        this.homeWinPercent = "-";
        this.drawPercent = "-";
        this.guestWinPercent = "-";

        // The Asia over, under and draw percentages get the same placeholder. The matching
        // ...AsiaNum counts stay null until set.
        this.overAsiaPercent = "-";
        this.underAsiaPercent = "-";
        this.drawAsiaPercent = "-";

        // The Dx over, under and draw percentages follow the same pattern. The ...DxNum counts
        // have no default.
        this.overDxPercent = "-";
        this.underDxPercent = "-";
        this.drawDxPercent = "-";


    }

    /**
     * Averages such as this one have no default, so getAvgAssist and the other avg getters return
     * null when the response leaves them out.
     */
    @SerializedName(value = "avgAssist")
    private String avgAssist;
    @SerializedName(value = "avgBlock")
    private String avgBlock;
    @SerializedName(value = "avgGoal")
    private String avgGoal;
    @SerializedName(value = "avgPoint")
    private String avgPoint;
    @SerializedName(value = "avgRebound")
    private String avgRebound;
    @SerializedName(value = "avgSteal")
    private String avgSteal;
    @SerializedName(value = "drawAsiaNum")
    private String drawAsiaNum;
    @SerializedName(value = "drawAsiaPercent")
    private String drawAsiaPercent;
    @SerializedName(value = "drawDxNum")
    private String drawDxNum;
    @SerializedName(value = "drawDxPercent")
    private String drawDxPercent;
    @SerializedName(value = "drawNum")
    private String drawNum;
    @SerializedName(value = "drawPercent")
    private String drawPercent;
    @SerializedName(value = "goalNum")
    private String goalNum;
    @SerializedName(value = "guestWinNum")
    private String guestWinNum;
    @SerializedName(value = "guestWinPercent")
    private String guestWinPercent;
    @SerializedName(value = "homeWinNum")
    private String homeWinNum;
    @SerializedName(value = "homeWinPercent")
    private String homeWinPercent;
    @SerializedName(value = "overAsiaNum")
    private String overAsiaNum;
    @SerializedName(value = "overAsiaPercent")
    private String overAsiaPercent;
    @SerializedName(value = "overDxNum")
    private String overDxNum;
    @SerializedName(value = "overDxPercent")
    private String overDxPercent;
    /**
     * totalNum and goalNum, like every Num field, start as null. Nothing in this class relates the
     * separate counts to this total.
     */
    @SerializedName(value = "totalNum")
    private String totalNum;
    @SerializedName(value = "underAsiaNum")
    private String underAsiaNum;
    @SerializedName(value = "underAsiaPercent")
    private String underAsiaPercent;
    @SerializedName(value = "underDxNum")
    private String underDxNum;
    @SerializedName(value = "underDxPercent")
    private String underDxPercent;


    public String getAvgAssist() {
        return avgAssist;
    }

    public void setAvgAssist(String avgAssist) {
        this.avgAssist = avgAssist;
    }

    public String getAvgBlock() {
        return avgBlock;
    }

    public void setAvgBlock(String avgBlock) {
        this.avgBlock = avgBlock;
    }

    public String getAvgGoal() {
        return avgGoal;
    }

    public void setAvgGoal(String avgGoal) {
        this.avgGoal = avgGoal;
    }

    public String getAvgPoint() {
        return avgPoint;
    }

    public void setAvgPoint(String avgPoint) {
        this.avgPoint = avgPoint;
    }

    public String getAvgRebound() {
        return avgRebound;
    }

    public void setAvgRebound(String avgRebound) {
        this.avgRebound = avgRebound;
    }

    public String getAvgSteal() {
        return avgSteal;
    }

    public void setAvgSteal(String avgSteal) {
        this.avgSteal = avgSteal;
    }

    public String getDrawAsiaNum() {
        return drawAsiaNum;
    }

    public void setDrawAsiaNum(String drawAsiaNum) {
        this.drawAsiaNum = drawAsiaNum;
    }

    /**
     * Returns the stored text as is. This class adds no percent sign and does no rounding.
     */
    public String getDrawAsiaPercent() {
        return drawAsiaPercent;
    }

    public void setDrawAsiaPercent(String drawAsiaPercent) {
        this.drawAsiaPercent = drawAsiaPercent;
    }

    public String getDrawDxNum() {
        return drawDxNum;
    }

    public void setDrawDxNum(String drawDxNum) {
        this.drawDxNum = drawDxNum;
    }

    public String getDrawDxPercent() {
        return drawDxPercent;
    }

    public void setDrawDxPercent(String drawDxPercent) {
        this.drawDxPercent = drawDxPercent;
    }

    public String getDrawNum() {
        return drawNum;
    }

    public void setDrawNum(String drawNum) {
        this.drawNum = drawNum;
    }

    public String getDrawPercent() {
        return drawPercent;
    }

    public void setDrawPercent(String drawPercent) {
        this.drawPercent = drawPercent;
    }

    public String getGoalNum() {
        return goalNum;
    }

    public void setGoalNum(String goalNum) {
        this.goalNum = goalNum;
    }

    public String getGuestWinNum() {
        return guestWinNum;
    }

    public void setGuestWinNum(String guestWinNum) {
        this.guestWinNum = guestWinNum;
    }

    public String getGuestWinPercent() {
        return guestWinPercent;
    }

    public void setGuestWinPercent(String guestWinPercent) {
        this.guestWinPercent = guestWinPercent;
    }

    public String getHomeWinNum() {
        return homeWinNum;
    }

    public void setHomeWinNum(String homeWinNum) {
        this.homeWinNum = homeWinNum;
    }

    /**
     * Returns "-" until a value is set or parsed, because of the constructor default. The Num
     * getters have no such fallback.
     */
    public String getHomeWinPercent() {
        return homeWinPercent;
    }

    public void setHomeWinPercent(String homeWinPercent) {
        this.homeWinPercent = homeWinPercent;
    }

    public String getOverAsiaNum() {
        return overAsiaNum;
    }

    public void setOverAsiaNum(String overAsiaNum) {
        this.overAsiaNum = overAsiaNum;
    }

    public String getOverAsiaPercent() {
        return overAsiaPercent;
    }

    public void setOverAsiaPercent(String overAsiaPercent) {
        this.overAsiaPercent = overAsiaPercent;
    }

    public String getOverDxNum() {
        return overDxNum;
    }

    public void setOverDxNum(String overDxNum) {
        this.overDxNum = overDxNum;
    }

    public String getOverDxPercent() {
        return overDxPercent;
    }

    public void setOverDxPercent(String overDxPercent) {
        this.overDxPercent = overDxPercent;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getUnderAsiaNum() {
        return underAsiaNum;
    }

    public void setUnderAsiaNum(String underAsiaNum) {
        this.underAsiaNum = underAsiaNum;
    }

    public String getUnderAsiaPercent() {
        return underAsiaPercent;
    }

    public void setUnderAsiaPercent(String underAsiaPercent) {
        this.underAsiaPercent = underAsiaPercent;
    }

    public String getUnderDxNum() {
        return underDxNum;
    }

    public void setUnderDxNum(String underDxNum) {
        this.underDxNum = underDxNum;
    }

    public String getUnderDxPercent() {
        return underDxPercent;
    }

    /**
     * Accepts null or any text, so a caller can replace the "-" default with null by passing null.
     */
    public void setUnderDxPercent(String underDxPercent) {
        this.underDxPercent = underDxPercent;
    }
}
