package com.bm.live2.baselib.data.live.data.entity;

import java.io.Serializable;

/**
 * A recommended banner above the hot matches: type 1 opens the anchor's live room, type 2 the
 * match (matchId with its sport, matchType).
 */
public class RecommendInfo implements Serializable {
    private int type;
    private String appImage;
    private String anchorId;
    private long matchId;
    private int matchType;

    public int getType() {
        return type;
    }

    public String getAppImage() {
        return appImage;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public long getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }
}
