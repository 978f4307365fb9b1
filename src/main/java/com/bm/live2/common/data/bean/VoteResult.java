package com.bm.live2.common.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to casting a vote: the result code and message, and the vote as it stands afterwards
 * (counts, the user's choice).
 */
public class VoteResult {

    /** 200 or 0 when the vote was taken. */
    private int code;
    private String msg;

    @SerializedName(value = "date", alternate = {"data"})
    private Vote date;

    public Vote getDate() {
        return date;
    }

    public void setDate(Vote date) {
        this.date = date;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
