/*
 * Gson model of an IM type pair under the keys activeType and grayActiveType. The defaults "1" and
 * "0" set in the constructor stay when those keys are absent.
 */
package com.bm.live2.common.im;

import com.google.gson.annotations.SerializedName;

public class ImActiveType {

    @SerializedName("activeType")
    private String activeType;

    @SerializedName("grayActiveType")
    private String grayActiveType;

    public ImActiveType() {
        this.activeType = "1";
        this.grayActiveType = "0";
    }

    public String getActiveType() {
        // Both getters turn an explicit JSON null into "".
        return activeType == null ? "" : activeType;
    }

    public String getGrayActiveType() {
        return grayActiveType == null ? "" : grayActiveType;
    }

    @Override
    public String toString() {
        return "ImActiveType{" +
                "activeType='" + activeType + '\'' +
                ", grayActiveType='" + grayActiveType + '\'' +
                '}';
    }

    /** The IM type to switch to, sent as grayActiveType. */
    public String getSwitchType() {
        // Same value as getGrayActiveType, as in GrayImHelper.getSwitchType.
        return getGrayActiveType();
    }
}
