/*
 * Holds one time-row entry, built with a text value, a boxed match time that may be null, and a
 * status. Its list item type is fixed at 3.
 */
package com.bm.live2.score.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class MatchTimeBean implements MultiItemEntity {

    @SerializedName("status")
    public int status;
    @SerializedName("matchTime")
    public Long matchTime;
    @SerializedName("value")
    public String value;

    public MatchTimeBean(String value, Long matchTime, int status) {
        this.value = value;
        this.matchTime = matchTime;
        this.status = status;
    }

    /**
     * Returns 3 whatever the status, time or value, so every MatchTimeBean uses the same row
     * layout.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    public Long getMatchTime() {
        return matchTime;
    }

    public int getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public void setMatchTime(Long matchTime) {
        this.matchTime = matchTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
