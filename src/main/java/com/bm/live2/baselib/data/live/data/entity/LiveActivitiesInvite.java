/*
 * Gson-mapped record of one invite activity, where every field is a String bound to the JSON key
 * in its SerializedName. Getters return each field through DefaultV.ofString and setters store the
 * raw argument. Counts, day spans and status all arrive as text, so callers must parse them before
 * doing arithmetic or numeric comparison.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class LiveActivitiesInvite {

    @SerializedName("activityId")
    private String activityId;

    @SerializedName("colorCount")
    private String colorCount;

    @SerializedName("hornCount")
    private String hornCount;

    @SerializedName("hornId")
    private String hornId;

    @SerializedName("id")
    private String id;

    /**
     * Day count held as text, so adding days needs Integer.parseInt first, which throws
     * NumberFormatException on non-digit input.
     */
    @SerializedName("nobExpDays")
    private String nobExpDays;

    @SerializedName("nobilityId")
    private String nobilityId;

    @SerializedName("qzCount")
    private String qzCount;

    /**
     * Current registrations as text. Checking it against requiredRegCount with String.compareTo
     * gives wrong answers: "10".compareTo("9") is negative, though 10 is more than 9. Parse both
     * first.
     */
    @SerializedName("regCount")
    private String regCount;

    @SerializedName("requiredRegCount")
    private String requiredRegCount;

    /**
     * Status is a String code, so comparisons need equals against String constants.
     */
    @SerializedName("status")
    private String status;

    /**
     * Getters wrap each field in DefaultV.ofString. Setters store what they are given unchanged.
     */
    public String getActivityId() {
        return DefaultV.ofString(activityId);
    }

    public String getColorCount() {
        return DefaultV.ofString(colorCount);
    }

    public String getHornCount() {
        return DefaultV.ofString(hornCount);
    }

    public String getId() {
        return DefaultV.ofString(id);
    }

    public String getNobExpDays() {
        return DefaultV.ofString(nobExpDays);
    }

    public String getNobilityId() {
        return DefaultV.ofString(nobilityId);
    }

    public String getQzCount() {
        return DefaultV.ofString(qzCount);
    }

    public String getRegCount() {
        return DefaultV.ofString(regCount);
    }

    public String getRequiredRegCount() {
        return DefaultV.ofString(requiredRegCount);
    }

    public String getStatus() {
        return DefaultV.ofString(status);
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setColorCount(String colorCount) {
        this.colorCount = colorCount;
    }

    public void setHornCount(String hornCount) {
        this.hornCount = hornCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNobExpDays(String nobExpDays) {
        this.nobExpDays = nobExpDays;
    }

    public void setNobilityId(String nobilityId) {
        this.nobilityId = nobilityId;
    }

    public void setQzCount(String qzCount) {
        this.qzCount = qzCount;
    }

    public void setRegCount(String regCount) {
        this.regCount = regCount;
    }

    public void setRequiredRegCount(String requiredRegCount) {
        this.requiredRegCount = requiredRegCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
