/*
 * Holds one anchor-contribution entry read by Gson, with each field bound to the JSON key in its
 * @SerializedName. The getters for contribution, head image, nickname and user id substitute a
 * value for null or empty text. Every other getter returns the raw field, so nobleImg, wealthImg
 * and wealthName may be null. Int fields stay 0 when their key is absent.
 */
package com.bm.live2.baselib.data.live.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AnchorContribution {

    public static final String NOT_USER = "没有用户,占位置用的";

    @SerializedName("anchorContribution")
    private String anchorContribution;
    @SerializedName("fansCount")
    private int fansCount;
    @SerializedName("focusStatus")
    private int focusStatus;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    @SerializedName("level")
    private int level;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("nobleImg")
    private String nobleImg;
    @SerializedName("nobleLevel")
    private int nobleLevel;
    @SerializedName("rankType")
    private int rankType;
    @SerializedName("userId")
    private String userId;
    @SerializedName("wealthImg")
    private String wealthImg;
    @SerializedName("wealthLevel")
    private int wealthLevel;
    @SerializedName("wealthName")
    private String wealthName;

    /**
     * Replaces a null or empty value with "0" and writes it back into the field, so after the
     * first read the object itself holds "0"; setting null again brings back the empty state until
     * the next read.
     */
    public String getAnchorContribution() {
        if (TextUtils.isEmpty(anchorContribution)) anchorContribution = "0";
        return anchorContribution;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFocusStatus() {
        return focusStatus;

    }

    /**
     * Returns "" for null or empty without touching the field, unlike getAnchorContribution, which
     * stores its default.
     */
    public String getHeadImgUrl() {
        return !TextUtils.isEmpty(headImgUrl) ? headImgUrl : "";
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return !TextUtils.isEmpty(nickname) ? nickname : "";
    }

    /**
     * Returned as stored, so callers loading this image must handle null.
     */
    public String getNobleImg() {
        return nobleImg;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getRankType() {

        return rankType;
    }

    /**
     * An entry with no userId yields "", so callers cannot tell a missing id from an explicit
     * empty one.
     */
    public String getUserId() {
        return !TextUtils.isEmpty(userId) ? userId : "";
    }

    public String getWealthImg() {
        return wealthImg;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public String getWealthName() {
        return wealthName;
    }

    /**
     * Accepts null or empty; the next getAnchorContribution call turns either into "0".
     */
    public void setAnchorContribution(String anchorContribution) {
        this.anchorContribution = anchorContribution;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNobleImg(String nobleImg) {
        this.nobleImg = nobleImg;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWealthImg(String wealthImg) {
        this.wealthImg = wealthImg;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setWealthName(String wealthName) {
        this.wealthName = wealthName;
    }
}
