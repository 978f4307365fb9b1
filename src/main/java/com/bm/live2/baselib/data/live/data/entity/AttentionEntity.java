/*
 * A Gson-parsed followed entry with two local updates: setFollow changes the follow state and
 * setFansCount replaces the fan count string, so a list row can change in place. The other fields
 * stay as parsed.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 关注列表里的主播/用户：是否已关注、粉丝数（数字串）、isLive "1" 为直播中。
 */
public class AttentionEntity implements Serializable {

    @SerializedName("userId")
    private String userId;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("levelImg")
    private String levelImg;
    /**
     * Held as text; any change to the count must parse it first and write the new text back
     * through setFansCount, e.g. "99" plus one becomes "100".
     */
    @SerializedName("fansCount")
    private String fansCount;
    /**
     * Text, not a boolean; comparing it with equals on a string literal treats null or any other
     * value as not live.
     */
    @SerializedName("isLive")
    private String isLive;
    /**
     * Primitive boolean, false when the JSON leaves follow out.
     */
    @SerializedName("follow")
    private boolean follow;

    public String getUserId() {
        return userId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getIsLive() {
        return isLive;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
