/*
 * Holds a live room's id and an anchor cover URL as strings, with plain getters and setters.
 */
package com.bm.live2.common.data.bean;

public class CheckRoomInfo {

    private String liveId;
    private String anchorCoverUrl;

    public String getAnchorCoverUrl() {
        return anchorCoverUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setAnchorCoverUrl(String anchorCoverUrl) {
        this.anchorCoverUrl = anchorCoverUrl;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    @Override
    public String toString() {
        // Both values are quoted. A null field prints as null inside the quotes, because string
        // concatenation renders null that way.
        return "CheckRoomInfo{" +
                "liveId='" + liveId + '\'' +
                ", anchorCoverUrl='" + anchorCoverUrl + '\'' +
                '}';
    }
}
