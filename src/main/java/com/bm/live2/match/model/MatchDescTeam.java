/*
 * Holds two sides, each a name string and a URL string, plus a showTeam flag. Gson fills it from
 * the annotated keys, or code builds it with one of the constructors.
 */
package com.bm.live2.match.model;

import com.google.gson.annotations.SerializedName;

public class MatchDescTeam {
    @SerializedName("leftName")
    private String leftName;
    @SerializedName("leftUrl")
    private String leftUrl;
    @SerializedName("rightName")
    private String rightName;
    @SerializedName("rightUrl")
    private String rightUrl;
    /**
     * Primitive, so it reads false when the JSON omits "showTeam" or when the four-argument
     * constructor is used.
     */
    @SerializedName("showTeam")
    private boolean showTeam;

    /**
     * The no-argument form leaves every string null and showTeam false.
     */
    public MatchDescTeam() {
    }

    public String getLeftName() {
        return leftName;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public String getRightName() {
        return rightName;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public boolean isShowTeam() {
        return showTeam;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }

    public void setShowTeam(boolean showTeam) {
        this.showTeam = showTeam;
    }

    @Override
    public String toString() {
        return "MatchDescTeam{" +
                "leftName='" + leftName + '\'' +
                ", leftUrl='" + leftUrl + '\'' +
                ", rightName='" + rightName + '\'' +
                ", rightUrl='" + rightUrl + '\'' +
                ", showTeam=" + showTeam +
                '}';
    }

    /**
     * Sets the four strings only, and showTeam keeps its default of false; use the five-argument
     * form when the flag must be true.
     */
    public MatchDescTeam(String leftName, String leftUrl, String rightName, String rightUrl) {
        this.leftName = leftName;
        this.leftUrl = leftUrl;
        this.rightName = rightName;
        this.rightUrl = rightUrl;
    }

    /**
     * Same as the four-argument form but also sets showTeam.
     */
    public MatchDescTeam(String leftName, String leftUrl, String rightName, String rightUrl, boolean showTeam) {
        this.leftName = leftName;
        this.leftUrl = leftUrl;
        this.rightName = rightName;
        this.rightUrl = rightUrl;
        this.showTeam = showTeam;
    }
}
