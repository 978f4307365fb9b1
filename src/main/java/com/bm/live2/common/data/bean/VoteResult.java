package com.bm.live2.common.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to casting a vote: the vote as it stands afterwards (counts, the user's choice).
 */
public class VoteResult {

    @SerializedName(value = "date", alternate = {"data"})
    private Vote date;

    public Vote getDate() {
        return date;
    }

    public void setDate(Vote date) {
        this.date = date;
    }
}
