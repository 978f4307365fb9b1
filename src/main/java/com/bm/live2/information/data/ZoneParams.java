package com.bm.live2.information.data;

import com.google.gson.annotations.SerializedName;

/**
 * Arguments of a personal-zone list page: whose zone, the tab index, and the host screen's hash code (events of other hosts are ignored).
 */
public class ZoneParams implements java.io.Serializable {
    @SerializedName("userId")
    private String userId;
    @SerializedName("index")
    private int index;
    @SerializedName("parentHashCode")
    private int parentHashCode;

    public String getUserId() {
        return userId;
    }

    public ZoneParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public ZoneParams setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getParentHashCode() {
        return parentHashCode;
    }

    public ZoneParams setParentHashCode(int parentHashCode) {
        this.parentHashCode = parentHashCode;
        return this;
    }

}
