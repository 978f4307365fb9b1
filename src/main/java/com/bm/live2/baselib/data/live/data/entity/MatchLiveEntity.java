package com.bm.live2.baselib.data.live.data.entity;

import java.io.Serializable;

/**
 * A live room showing a hot match: the anchor, the room's cover and title, and the view count as
 * shown (text).
 */
public class MatchLiveEntity implements Serializable {
    private String anchorId;
    private String nickname;
    private String liveHeadImage;
    private String liveImage;
    private String liveTitle;
    private String scanCount;

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLiveHeadImage() {
        return liveHeadImage;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getScanCount() {
        return scanCount;
    }
}
