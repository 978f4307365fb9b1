/*
 * Plain Gson model of an author: id, nickname and avatar URL, each null when the JSON omits it.
 */
package com.bm.live2.information.data;

import com.google.gson.annotations.SerializedName;

/**
 * A recommended author.
 */
public class AuthorBean {
    /**
     * A string here, while PersonalInfo holds userId as a long.
     */
    @SerializedName("userId")
    private String userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headImgUrl")
    private String headImgUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

}
