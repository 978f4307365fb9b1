/*
 * One ranking row as Gson reads it, or built in code through the two-argument constructor. All
 * values are strings. isShow and fansType default to "0", so a row made in code, or one whose JSON
 * leaves them out, reads as amount hidden and not followed. setFansType is the only setter, so the
 * follow state can change after parsing.
 */
package com.bm.live2.baselib.data.live.data.anchor.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 主播榜/粉丝榜的一行：isShow "1" 显示金额，fansType "1" 为已关注；price 为分值串，experience 为人气值串。
 */
public class AnchorRankBean implements Serializable {

    /**
     * Gson uses this no-argument constructor, so the "0" defaults survive whenever the JSON leaves
     * those fields out.
     */
    public AnchorRankBean() {
    }

    /** A placeholder row: its callers pass the shown name and the anchor id "-100" (no anchor). */
    public AnchorRankBean(String nickname, String anchorId) {
        // Only the name and id are set; the other strings stay null, while isShow and fansType
        // still hold "0" because field initializers run before the constructor body.
        this.nickname = nickname;
        this.anchorId = anchorId;
    }

    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("levelLogo")
    private String levelLogo;
    @SerializedName("price")
    private String price;
    @SerializedName("experience")
    private String experience;
    @SerializedName("isShow")
    private String isShow = "0";
    @SerializedName("fansType")
    private String fansType = "0";

    public String getAnchorId() {
        return anchorId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getLevelLogo() {
        return levelLogo;
    }

    public String getPrice() {
        return price;
    }

    public String getExperience() {
        return experience;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getFansType() {
        return fansType;
    }

    public void setFansType(String fansType) {
        this.fansType = fansType;
    }
}
