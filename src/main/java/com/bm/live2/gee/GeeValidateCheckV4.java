/*
 * Request body for the v4 captcha check. Gee4Utils fills the four fields from the captcha result's
 * snake_case keys through the setters, and Gson writes them under the camelCase names. There are
 * no getters, so values leave only through serialization.
 */
package com.bm.live2.gee;

import com.google.gson.annotations.SerializedName;

public class GeeValidateCheckV4 {
    @SerializedName("captchaOutput")
    private String captchaOutput;
    @SerializedName("genTime")
    private String genTime;
    @SerializedName("lotNumber")
    private String lotNumber;
    @SerializedName("passToken")
    private String passToken;

    public void setCaptchaOutput(String captchaOutput) {
        this.captchaOutput = captchaOutput;
    }

    public void setGenTime(String genTime) {
        this.genTime = genTime;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public void setPassToken(String passToken) {
        this.passToken = passToken;
    }
}
