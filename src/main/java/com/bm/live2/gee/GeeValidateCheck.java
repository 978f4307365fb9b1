/*
 * Gson model with five string fields named as in JSON; it has no getters or setters, so Gson fills
 * and reads the private fields directly.
 */
package com.bm.live2.gee;

import com.google.gson.annotations.SerializedName;

public class GeeValidateCheck {
    @SerializedName("geeChallenge")
    private String geeChallenge;
    @SerializedName("geeOffline")
    private String geeOffline;
    @SerializedName("geeSeccode")
    private String geeSeccode;
    @SerializedName("geeValidate")
    private String geeValidate;
    @SerializedName("geeCodeId")
    private String geeCodeId;
}
