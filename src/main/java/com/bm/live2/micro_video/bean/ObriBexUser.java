package com.bm.live2.micro_video.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is the author block nested in ObriBex. The String getters never return null.
 */
public class ObriBexUser implements Serializable {

    /**
     * 关注状态
     */
    @SerializedName("attentionStatus")
    private boolean attentionStatus;
    /**
     * 头像
     */
    @SerializedName("headImgUrl")
    private String headImgUrl;
    /**
     * userId
     */
    @SerializedName("id")
    private long id;
    /**
     * 用户名
     */
    @SerializedName("nickname")
    private String nickname;

    public String getHeadImgUrl() {
        return defaultValue(headImgUrl);
    }

    /**
     * A missing id stays 0, and so does the empty user that ObriBex.getUser() creates.
     */
    public long getId() {
        return id;
    }

    public String getNickname() {
        return defaultValue(nickname);
    }

    /**
     * This defaults to false when the field is absent, so a missing status reads as not followed.
     */
    public boolean isAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(boolean attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}
