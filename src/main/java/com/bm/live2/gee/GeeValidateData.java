/*
 * Gson model with five string fields named as in JSON and no accessors, so only Gson reads or
 * fills them.
 */
package com.bm.live2.gee;

import com.google.gson.annotations.SerializedName;

public class GeeValidateData {
    @SerializedName("geeChallenge")
    private String geeChallenge;
    @SerializedName("geeCodeId")
    private String geeCodeId;
    @SerializedName("geeGt")
    private String geeGt;
    @SerializedName("geeOffline")
    private String geeOffline;
    @SerializedName("newCaptcha")
    private String newCaptcha;

}
