/*
 * Serializable argument bundle for an anchor-zone list page. It is built by chained setters that
 * each return this, and Gson can also fill it from JSON, through keys that match the field names.
 */
package com.bm.live2.information.data;

import com.google.gson.annotations.SerializedName;

/**
 * Arguments of an anchor-zone list page: the user and anchor, the tab index, where it was opened from, and the host screen's hash code.
 */
public class AnchorZoneParams implements java.io.Serializable {
    @SerializedName("userId")
    private String userId;
    @SerializedName("anchorId")
    private String anchorId;
    /**
     * Tab index; stays 0 when neither the setter nor the JSON sets it.
     */
    @SerializedName("index")
    private int index;
    @SerializedName("from")
    private String from;
    /**
     * An int hash code, not a unique key: two different objects can give the same value.
     */
    @SerializedName("parentHashCode")
    private int parentHashCode;

    public String getUserId() {
        return userId;
    }

    /**
     * Returns this so a caller can chain, e.g. new AnchorZoneParams().setUserId(u).setIndex(1).
     */
    public AnchorZoneParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public AnchorZoneParams setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public AnchorZoneParams setIndex(int index) {
        this.index = index;
        return this;
    }

    public String getFrom() {
        return from;
    }

    public AnchorZoneParams setFrom(String from) {
        this.from = from;
        return this;
    }

    public int getParentHashCode() {
        return parentHashCode;
    }

    public AnchorZoneParams setParentHashCode(int parentHashCode) {
        this.parentHashCode = parentHashCode;
        return this;
    }

}
