/*
 * Holds one hot-anchor record that Gson fills from JSON, each field bound to its key by
 * @SerializedName and every field kept as a String, counts and dates included. Reads go through
 * getters that pass the stored value through defaultValue, so a missing or null key comes back as
 * the empty string rather than null. Setters write the raw value back unchanged, so null can be
 * stored again and is only masked on the next read. AnchorHotGroup carries a list of these
 * records.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class AnchorHot {

    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("creatDate")
    private String creatDate;
    @SerializedName("email")
    private String email;
    /**
     * Every field is a String, so numeric-looking values such as fans, liveCount, totalCount and
     * totalTime must be parsed by the caller, and an empty or non-numeric value reaches that parse
     * as is.
     */
    @SerializedName("fans")
    private String fans;
    @SerializedName("fansType")
    private String fansType;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("isHot")
    private String isHot;
    @SerializedName("liveCount")
    private String liveCount;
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
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("openDate")
    private String openDate;
    @SerializedName("profile")
    private String profile;
    @SerializedName("registerIp")
    private String registerIp;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("roomStatus")
    private String roomStatus;
    @SerializedName("status")
    private String status;
    @SerializedName("title")
    private String title;
    @SerializedName("totalCount")
    private String totalCount;
    @SerializedName("totalTime")
    private String totalTime;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;

    /**
     * Getters never return null; for example, a payload without an "anchorId" key leaves the field
     * null and this returns "".
     */
    public String getAnchorId() {
        return defaultValue(anchorId);
    }

    public String getCreatDate() {
        return defaultValue(creatDate);
    }

    public String getEmail() {
        return defaultValue(email);
    }

    public String getFans() {
        return defaultValue(fans);
    }

    public String getFansType() {
        return defaultValue(fansType);
    }

    /**
     * An absent URL comes back as "", so callers that test only for null will miss this case and
     * should test for emptiness instead.
     */
    public String getHeadImageUrl() {
        return defaultValue(headImageUrl);
    }

    /**
     * isHot is read as text, not a boolean; callers compare its contents, and an absent key gives
     * "" rather than any false-like value.
     */
    public String getIsHot() {
        return defaultValue(isHot);
    }

    public String getLiveCount() {
        return defaultValue(liveCount);
    }

    public String getLiveType() {
        return defaultValue(liveType);
    }

    public String getMatchType() {
        return defaultValue(matchType);
    }

    public String getMobile() {
        return defaultValue(mobile);
    }

    public String getModifyDate() {
        return defaultValue(modifyDate);
    }

    public String getMsgGroupNum() {
        return defaultValue(msgGroupNum);
    }

    public String getMsgGroupStatus() {
        return defaultValue(msgGroupStatus);
    }

    public String getNickName() {
        return defaultValue(nickName);
    }

    public String getOpenDate() {
        return defaultValue(openDate);
    }

    public String getProfile() {
        return defaultValue(profile);
    }

    public String getRegisterIp() {
        return defaultValue(registerIp);
    }

    public String getRoomId() {
        return defaultValue(roomId);
    }

    public String getRoomStatus() {
        return defaultValue(roomStatus);
    }

    public String getStatus() {
        return defaultValue(status);
    }

    public String getTitle() {
        return defaultValue(title);
    }

    public String getTotalCount() {
        return defaultValue(totalCount);
    }

    public String getTotalTime() {
        return defaultValue(totalTime);
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public String getUserName() {
        return defaultValue(userName);
    }

    /**
     * Setters store exactly what they are given, null included; the empty-string substitution
     * happens only on read, so the field itself can still hold null.
     */
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setCreatDate(String creatDate) {
        this.creatDate = creatDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setFansType(String fansType) {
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRegisterIp(String registerIp) {
        this.registerIp = registerIp;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Shared null guard behind every getter: it returns the argument unchanged when it is
     * non-null, otherwise "". An empty or whitespace value passes through untouched, so a
     * server-sent "" and a missing key look the same to callers.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}
