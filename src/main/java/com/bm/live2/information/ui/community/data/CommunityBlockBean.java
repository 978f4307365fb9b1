/*
 * Gson-mapped, Serializable record of a user ban, with type, start time, lift time, day count,
 * nickname and post id all held as strings. Most getters go through defaultValue and turn null or
 * empty into an empty string, but getNickName and getPostId return the raw field and can return
 * null.
 */
package com.bm.live2.information.ui.community.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommunityBlockBean implements Serializable {

    @SerializedName("userId")
    private String userId;
    @SerializedName("postId")
    private String postId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("bannedType")
    private String bannedType;
    @SerializedName("bannedTime")
    private String bannedTime;
    @SerializedName("removeBannedTime")
    private String removeBannedTime;
    @SerializedName("dayNum")
    private String dayNum;


    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so a null dayNum comes back
     * as an empty string; non-empty input is returned unchanged.
     */
    public String defaultValue(String value){
        return TextUtils.isEmpty(value) ? "" : value;
    }
    public String getBannedTime() {
        return defaultValue(bannedTime);
    }

    public String getBannedType() {
        return defaultValue(bannedType);
    }

    public String getDayNum() {
        return defaultValue(dayNum);
    }

    /**
     * Does not go through defaultValue, so a missing nickName key yields null here.
     */
    public String getNickName() {
        return nickName;
    }

    public String getPostId() {
        return postId;
    }

    public String getRemoveBannedTime() {
        return defaultValue(removeBannedTime);
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public void setBannedTime(String bannedTime) {
        this.bannedTime = bannedTime;
    }

    public void setBannedType(String bannedType) {
        this.bannedType = bannedType;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setRemoveBannedTime(String removeBannedTime) {
        this.removeBannedTime = removeBannedTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
