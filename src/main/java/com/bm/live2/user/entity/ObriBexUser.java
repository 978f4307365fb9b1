/*
 * Author data for an ObriBexList item, bound by SerializedName to the keys id, nickname,
 * headImgUrl and attentionStatus. String getters turn null into "", and the class implements
 * Serializable for Java object serialization.
 */
package com.bm.live2.user.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * When ObriBexList has no user it hands out a blank instance of this class, which has id 0,
 * attentionStatus false and "" for its strings.
 */
public class ObriBexUser implements Serializable {

    /**
     * A primitive long, so a missing id reads as 0, not null.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    @SerializedName("attentionStatus")
    private boolean attentionStatus;

    public String getHeadImgUrl() {
        return defaultValue(headImgUrl);
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return defaultValue(nickname);
    }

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

    /**
     * null becomes "", while empty and all other strings pass through unchanged.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}
