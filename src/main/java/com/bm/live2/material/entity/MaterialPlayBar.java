/*
 * A bar whose displayed values depend on the inherited type field: type 1 shows the response
 * figures, and any other type, including the default 0, shows the win figures. It overrides the
 * four BarInfo display getters, so code that holds a BarInfo gets the chosen set without checking
 * the type itself. These overrides ignore the base class's own name, percent, percentName and
 * content fields.
 */
package com.bm.live2.material.entity;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class MaterialPlayBar extends BarInfo {

    @Override
    public String getContent() {
        // With type 1 and responseCount "12" this returns "12场". With type 2 and winCount null it
        // returns "0场".
        return type == 1 ? getResponseCount() : getWinCount();
    }

    @Override
    public String getName() {
        return type == 1 ? getResponseName() : getWinName();
    }

    @Override
    public float getPercent() {
        return type == 1 ? getResponsePercent() : getWinPercent();
    }

    @Override
    public String getPercentName() {
        // The win side reads its rate from wRate through getWRate.
        return type == 1 ? getResponseRate() : getWRate();
    }

    public String getResponseCount() {
        // A null or empty count becomes "0", and the 场 suffix is always added, so the result is
        // never empty.
        return (TextUtils.isEmpty(responseCount) ? "0" : responseCount) + "场";
    }

    public String getResponseName() {
        return DefaultV.ofString(responseName);
    }

    /**
     * Returned as stored; 0 when absent from the JSON.
     */
    public float getResponsePercent() {
        return responsePercent;
    }

    public String getResponseRate() {
        // The rate is returned without any suffix; null or empty becomes "0".
        return TextUtils.isEmpty(responseRate) ? "0" : responseRate;
    }

    public String getWRate() {
        return TextUtils.isEmpty(wRate) ? "0" : wRate;
    }

    public String getWinCount() {
        return (TextUtils.isEmpty(winCount) ? "0" : winCount) + "场";
    }

    public String getWinName() {
        return DefaultV.ofString(winName);
    }

    public float getWinPercent() {
        return winPercent;
    }

    public void setResponseCount(String responseCount) {
        this.responseCount = responseCount;
    }

    public void setResponseName(String responseName) {
        this.responseName = responseName;
    }

    public void setResponsePercent(float responsePercent) {
        this.responsePercent = responsePercent;
    }

    public void setResponseRate(String responseRate) {
        this.responseRate = responseRate;
    }

    public void setWRate(String wRate) {
        this.wRate = wRate;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public void setWinName(String winName) {
        this.winName = winName;
    }

    public void setWinPercent(float winPercent) {
        this.winPercent = winPercent;
    }

    @SerializedName("responseName")
    private String responseName;
    @SerializedName("responsePercent")
    private float responsePercent;
    @SerializedName("responseRate")
    private String responseRate;
    @SerializedName("responseCount")
    private String responseCount;
    @SerializedName("winName")
    private String winName;
    @SerializedName("winPercent")
    private float winPercent;
    /**
     * Filled from the JSON key "wRate" and read through getWRate.
     */
    @SerializedName("wRate")
    private String wRate;
    @SerializedName("winCount")
    private String winCount;
}
