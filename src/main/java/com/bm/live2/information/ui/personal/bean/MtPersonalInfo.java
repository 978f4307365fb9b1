/*
 * Extends PersonalInfo with three string fields that Gson reads from the JSON keys continuousRed,
 * redNumber and weekResponseRate, each with a plain getter and setter.
 */
package com.bm.live2.information.ui.personal.bean;

import com.bm.live2.information.data.PersonalInfo;
import com.google.gson.annotations.SerializedName;

public class MtPersonalInfo extends PersonalInfo {
    /**
     * All three stay strings exactly as delivered; nothing here parses or checks them, and a
     * missing key leaves null.
     */
    @SerializedName("continuousRed")
    private String continuousRed;
    @SerializedName("redNumber")
    private String redNumber;
    @SerializedName("weekResponseRate")
    private String weekResponseRate;

    public String getContinuousRed() {
        return continuousRed;
    }

    public void setContinuousRed(String continuousRed) {
        this.continuousRed = continuousRed;
    }

    public String getRedNumber() {
        return redNumber;
    }

    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }

    public String getWeekResponseRate() {
        return weekResponseRate;
    }

    public void setWeekResponseRate(String weekResponseRate) {
        this.weekResponseRate = weekResponseRate;
    }
}
