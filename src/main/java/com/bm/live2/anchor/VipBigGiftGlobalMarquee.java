/*
 * Holds one marquee message read by Gson: the sending user's id, name, wealth image and nobility,
 * the anchor's id and name, image and animation URLs, and the gift's name, picture and count. Each
 * getter routes its field through the private defaultV, so a key missing from the JSON reads back
 * as an empty string instead of null. Setters store their argument unchanged, which means a null
 * written through a setter is also masked only when read.
 */
package com.bm.live2.anchor;

import com.google.gson.annotations.SerializedName;

/**
 * 全站豪华跑马灯
 */
public class VipBigGiftGlobalMarquee {
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("wealthImageUrl")
    private String wealthImageUrl;
    @SerializedName("userNobility")
    private String userNobility;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("anchorName")
    private String anchorName;
    @SerializedName("coverUrl")
    private String coverUrl;
    /**
     * Like every other field here, this is kept as a plain string, and no format is checked when
     * it is read or written.
     */
    @SerializedName("svgaUrl")
    private String svgaUrl;
    @SerializedName("bigAnimationUrl")
    private String bigAnimationUrl;
    @SerializedName("headUrl")
    private String headUrl;
    @SerializedName("giftName")
    private String giftName;
    @SerializedName("giftUrl")
    private String giftUrl;
    /**
     * The count arrives as a string; getNum yields an empty string when it is absent, so any
     * numeric parse must handle that case.
     */
    @SerializedName("num")
    private String num;

    public String getUserId() {
        return defaultV(userId);
    }

    public String getUserName() {
        return defaultV(userName);
    }

    public String getWealthImageUrl() {
        return defaultV(wealthImageUrl);
    }

    public String getUserNobility() {
        return defaultV(userNobility);
    }

    public String getAnchorId() {
        return defaultV(anchorId);
    }

    public String getAnchorName() {
        return defaultV(anchorName);
    }

    public String getCoverUrl() {
        return defaultV(coverUrl);
    }

    public String getSvgaUrl() {
        return defaultV(svgaUrl);
    }

    public String getBigAnimationUrl() {
        return defaultV(bigAnimationUrl);
    }

    public String getHeadUrl() {
        return defaultV(headUrl);
    }

    public String getGiftName() {
        return defaultV(giftName);
    }

    public String getGiftUrl() {
        return defaultV(giftUrl);
    }

    public String getNum() {
        return defaultV(num);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWealthImageUrl(String wealthImageUrl) {
        this.wealthImageUrl = wealthImageUrl;
    }

    public void setUserNobility(String userNobility) {
        this.userNobility = userNobility;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public void setBigAnimationUrl(String bigAnimationUrl) {
        this.bigAnimationUrl = bigAnimationUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Maps null to an empty string and returns any other value, including an empty or blank one,
     * unchanged; for example defaultV(null) gives an empty string and defaultV("5") gives "5".
     */
    private String defaultV(String str) {
        if (str == null) {
            return "";
        } else {
            return str;
        }
    }
}
