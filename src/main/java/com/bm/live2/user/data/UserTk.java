/*
 * Wraps one string read from the JSON key "registTk", with a plain getter and setter.
 */
package com.bm.live2.user.data;

import com.google.gson.annotations.SerializedName;

public class UserTk {
    @SerializedName("registTk")
    private String registTk;

    public String getRegistTk() {
        return registTk;
    }

    public void setRegistTk(String registTk) {
        this.registTk = registTk;
    }
}
