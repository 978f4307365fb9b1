package com.bm.live2.baselib.data.live.data.entity;

import java.io.Serializable;

/**
 * A viewer in a live room's audience list: name, identity (1 anchor, other codes the room's
 * roles), and the anchor-level, noble and wealth badge images.
 */
public class Audience implements Serializable {
    private String nickname;
    private int identity;
    private String anchorLevelImg;
    private String nobleImg;
    private String wealthImg;

    public String getNickname() {
        return nickname;
    }

    public int getIdentity() {
        return identity;
    }

    public String getAnchorLevelImg() {
        return anchorLevelImg;
    }

    public String getNobleImg() {
        return nobleImg;
    }

    public String getWealthImg() {
        return wealthImg;
    }
}
