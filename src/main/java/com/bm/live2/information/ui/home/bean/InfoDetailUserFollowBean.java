/*
 * Holds the author row of a news detail as parsed by Gson from JSON; it only stores values, with
 * time and status kept as raw strings, so any formatting or meaning of them is left to the code
 * that reads this bean.
 */
package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The author bar of a news detail: who, when, the author's status and whether the viewer follows.
 */
public class InfoDetailUserFollowBean {
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userHeadImg")
    private String userHeadImg;
    @SerializedName("time")
    private String time;
    @SerializedName("status")
    private String status;
    /**
     * hasFollow is a primitive boolean, so a response that lacks the key reads as false and cannot
     * be told apart from an explicit false.
     */
    @SerializedName("hasFollow")
    private boolean hasFollow;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

}
