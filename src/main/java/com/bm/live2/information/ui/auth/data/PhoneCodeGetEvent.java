/*
 * Carries the result of a phone verification code request: a state given at construction, plus an
 * error code and message. The SerializedName keys "errCode", "errMsg" and "state" name the JSON
 * fields, and SUCCESS and FAILURE are the state values declared here.
 */
package com.bm.live2.information.ui.auth.data;

import com.google.gson.annotations.SerializedName;

public class PhoneCodeGetEvent {

    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;

    @SerializedName("errCode")
    private int errCode;

    @SerializedName("errMsg")
    private String errMsg;

    @SerializedName("state")
    private int state;


    /**
     * Only the state is set here, so errCode stays 0 and errMsg stays null until their setters
     * run.
     */
    public PhoneCodeGetEvent(int state) {
        this.state = state;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getState() {
        return state;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setState(int state) {
        this.state = state;
    }
}
