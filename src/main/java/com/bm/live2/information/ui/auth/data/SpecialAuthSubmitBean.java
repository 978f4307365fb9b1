/*
 * Holds the outcome of a special authentication submission: a state, an error message and an error
 * code, mapped to the JSON keys "errCode", "errMsg" and "state". It uses the same SUCCESS and
 * FAILURE state values as PhoneCodeGetEvent.
 */
package com.bm.live2.information.ui.auth.data;

import com.google.gson.annotations.SerializedName;

public class SpecialAuthSubmitBean {

    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;

    @SerializedName("errCode")
    private int errCode;

    @SerializedName("errMsg")
    private String errMsg;

    @SerializedName("state")
    private int state;

    /**
     * The constructor sets the state and message but not errCode, which keeps its default of 0.
     */
    public SpecialAuthSubmitBean(int state, String errMsg) {
        this.state = state;
        this.errMsg = errMsg;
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
