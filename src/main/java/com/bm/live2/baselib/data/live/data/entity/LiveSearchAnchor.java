/*
 * Carries one anchor hit from a search response, filled by Gson from the @SerializedName keys. All
 * state lives in the fields: the getters shape it on the way out and the setters store it without
 * change. isGreenLive is the only primitive field. It is public and can be read both through the
 * field and through its getter.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

/**
 * Anchor hit in search results. String getters return DefaultV.ofString(field) rather than the field,
 * while setters store the argument unchanged, so a getter need not echo what was set.
 */
public class LiveSearchAnchor {

    @SerializedName("userId")
    private String userId;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("anchorHot")
    private String anchorHot;
    @SerializedName("anchorLevelImg")
    private String anchorLevelImg;
    @SerializedName("anchorLevel")
    private String anchorLevel;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("nickname")
    private String nickname;
    /**
     * isAttention, isLive and fans are held as Strings, not as booleans or numbers. Callers must
     * compare or parse the text themselves, and nothing in this class checks its format.
     */
    @SerializedName("isAttention")
    private String isAttention;
    @SerializedName("isLive")
    private String isLive;
    @SerializedName("fans")
    private String fans;
    /**
     * Because this field is public, code can write it without the setter. getIsGreenLive returns
     * it unchanged, and an absent JSON key leaves it 0.
     */
    @SerializedName("isGreenLive")
    public int isGreenLive;//是否绿咖

    /**
     * Gson reads and writes the fields directly. Serializing this object therefore emits the raw
     * field values, not the DefaultV.ofString results these getters return.
     */
    public String getAnchorHot() {
        return DefaultV.ofString(anchorHot);
    }

    public String getAnchorId() {
        return DefaultV.ofString(anchorId);
    }

    public String getAnchorLevel() {
        return DefaultV.ofString(anchorLevel);
    }

    public String getAnchorLevelImg() {
        return DefaultV.ofString(anchorLevelImg);
    }

    public String getFans() {
        return DefaultV.ofString(fans);
    }

    public String getHeadImageUrl() {
        return DefaultV.ofString(headImageUrl);
    }

    public String getIsAttention() {
        return DefaultV.ofString(isAttention);
    }

    public int getIsGreenLive() {
        return isGreenLive;
    }

    public String getIsLive() {
        return DefaultV.ofString(isLive);
    }

    public String getNickname() {
        return DefaultV.ofString(nickname);
    }

    public String getUserId() {
        return DefaultV.ofString(userId);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setAnchorLevelImg(String anchorLevelImg) {
        this.anchorLevelImg = anchorLevelImg;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
