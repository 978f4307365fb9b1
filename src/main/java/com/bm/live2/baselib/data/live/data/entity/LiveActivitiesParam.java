package com.bm.live2.baselib.data.live.data.entity;

import java.io.Serializable;

/** What a room's activities page is opened with: the anchor. */
public class LiveActivitiesParam implements Serializable {
    private String anchorId;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
