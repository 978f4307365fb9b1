/*
 * Holds one round's label and its list of bo strings. It has no no-argument constructor, so Gson
 * builds it without running the constructor.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RoundItem implements Serializable {
    @SerializedName("boList")
    public List<String> boList;

    @SerializedName("round")
    public String round;

    public RoundItem(List<String> boList, String round) {
        this.boList = boList;
        this.round = round;
    }
}
