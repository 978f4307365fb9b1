/*
 * Gson-mapped user entry with id, nickname, avatar URL, ban state and timing, an admin flag and a
 * time string. No getter substitutes defaults, so any missing string key reads back as null, while
 * the two int flags read back as 0.
 */
package com.bm.live2.information.ui.community.data;

import com.google.gson.annotations.SerializedName;

public class CommunityBlockPop {

    @SerializedName("userId")
    private String userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    /**
     * Stored as an integer flag, not a boolean; an absent key gives 0.
     */
    @SerializedName("isBanned")
    private int isBanned;
    /**
     * The time values bannedTime, removeBannedTime and time are plain strings; nothing here checks
     * their format or how they relate.
     */
    @SerializedName("bannedTime")
    private String bannedTime;
    @SerializedName("removeBannedTime")
    private String removeBannedTime;
    /**
     * The day count is held as a string, so callers must parse it before doing any arithmetic.
     */
    @SerializedName("dayNum")
    private String dayNum;
    @SerializedName("isNewsAdmin")
    private int isNewsAdmin;
    @SerializedName("time")
    private String time;

    public String getBannedTime() {
        return bannedTime;
    }

    public String getDayNum() {
        return dayNum;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getIsBanned() {
        return isBanned;
    }

    public int getIsNewsAdmin() {
        return isNewsAdmin;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemoveBannedTime() {
        return removeBannedTime;
    }

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public void setBannedTime(String bannedTime) {
        this.bannedTime = bannedTime;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setIsBanned(int isBanned) {
        this.isBanned = isBanned;
    }

    public void setIsNewsAdmin(int isNewsAdmin) {
        this.isNewsAdmin = isNewsAdmin;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemoveBannedTime(String removeBannedTime) {
        this.removeBannedTime = removeBannedTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
