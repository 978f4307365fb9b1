/*
 * Pairs a receiver flag with the qz string, set together through the constructor or one at a time
 * through the setters.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class LuckyPkgResult {

    @SerializedName("isReceiver")
    private boolean isReceiver;
    @SerializedName("qz")
    private String qz;

    /**
     * There is no no-argument constructor, so Gson, when decoding, builds the object without
     * calling this one and sets the fields directly.
     */
    public LuckyPkgResult(boolean isReceiver, String qz) {
        this.isReceiver = isReceiver;
        this.qz = qz;
    }

    public String getQz() {
        return qz;
    }

    public boolean isReceiver() {
        return isReceiver;
    }

    public void setQz(String qz) {
        this.qz = qz;
    }

    public void setReceiver(boolean receiver) {
        isReceiver = receiver;
    }
}
