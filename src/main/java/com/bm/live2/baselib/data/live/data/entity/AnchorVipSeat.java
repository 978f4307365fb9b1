/*
 * Gson fills each seat holder's id, name, avatar and badge URLs and a numeric noble level; members
 * are getters only, so values stay as parsed.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One VIP (noble) seat holder of an anchor room (Gson): the user, avatar and noble badge.
 */
public class AnchorVipSeat implements Serializable {
    @SerializedName("userId")
    private String userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    @SerializedName("badgeUrl")
    private String badgeUrl;
    /**
     * Primitive int, so a nobleLevel left out of the JSON reads as 0, the same as an explicit
     * level 0.
     */
    @SerializedName("nobleLevel")
    private int nobleLevel;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

}
