/*
 * Holds one anchor profile deserialized by Gson. The identifiers are long, the fan figures are
 * int, and everything else, including counts and durations, is a String. Only two getters
 * substitute defaults: getLiveCount gives "0" and getProfile gives "" when the field is null or
 * empty. Every other getter returns the raw field, so a String result can be null, and the setters
 * store values unchanged.
 */
package com.bm.live2.baselib.data.live.data.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AnchorDetailEntity {

    /**
     * This is a primitive long, so it stays 0 when the key is absent, because Gson leaves fields
     * missing from the JSON at their initialized values. The same holds for userId.
     */
    @SerializedName("anchorId")
    private long anchorId;
    @SerializedName("email")
    private String email;
    /**
     * These are primitive ints, so a missing fans or fansType key leaves 0 rather than null.
     */
    @SerializedName("fans")
    private int fans;
    @SerializedName("fansType")
    private int fansType;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("isHot")
    private String isHot;
    @SerializedName("liveCount")
    private String liveCount;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("liveType")
    private String liveType;
    @SerializedName("matchType")
    private String matchType;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("modifyDate")
    private String modifyDate;
    @SerializedName("msgGroupNum")
    private String msgGroupNum;
    @SerializedName("msgGroupStatus")
    private String msgGroupStatus;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("openDate")
    private String openDate;
    @SerializedName("profile")
    private String profile;
    @SerializedName("registIP")
    private String registIP;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("roomStatus")
    private String roomStatus;
    @SerializedName("status")
    private String status;
    @SerializedName("totalCount")
    private String totalCount;
    @SerializedName("totalTime")
    private String totalTime;
    @SerializedName("userId")
    private long userId;
    @SerializedName("userName")
    private String userName;

    public long getAnchorId() {
        return anchorId;
    }

    public String getEmail() {
        return email;
    }

    public int getFans() {
        return fans;
    }

    public int getFansType() {
        return fansType;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getIsHot() {
        return isHot;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one yields "0". Any other text,
     * even "abc" or a single space, is returned unchanged without parsing.
     */
    public String getLiveCount() {
        if (TextUtils.isEmpty(liveCount))
            return "0";
        return liveCount;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getMsgGroupNum() {
        return msgGroupNum;
    }

    public String getMsgGroupStatus() {
        return msgGroupStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenDate() {
        return openDate;
    }

    /**
     * Null and "" both produce an empty string, so the only value this method actually changes is
     * null.
     */
    public String getProfile() {
        if (TextUtils.isEmpty(profile))
            return "";
        return profile;
    }

    public String getRegistIP() {
        return registIP;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Returns the String field through an Object return type, so callers need a cast or toString
     * to use it as text, and the result can be null.
     */
    public Object getRoomStatus() {
        return roomStatus;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returned exactly as stored: unlike getLiveCount there is no "0" fallback, so this returns
     * null when the key was absent.
     */
    public String getTotalCount() {
        return totalCount;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters store the given values as they are. Setting liveCount to null or "" still makes
     * getLiveCount report "0".
     */
    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFansType(int fansType) {
        this.fansType = fansType;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setLiveCount(String liveCount) {
        this.liveCount = liveCount;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setMsgGroupNum(String msgGroupNum) {
        this.msgGroupNum = msgGroupNum;
    }

    public void setMsgGroupStatus(String msgGroupStatus) {
        this.msgGroupStatus = msgGroupStatus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRegistIP(String registIP) {
        this.registIP = registIP;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
