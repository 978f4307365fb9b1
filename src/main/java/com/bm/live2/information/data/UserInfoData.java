/*
 * Carries an author's id, nickname, avatar URL and post date, either filled by Gson from JSON or
 * built directly through the four-argument constructor.
 */
package com.bm.live2.information.data;

import com.google.gson.annotations.SerializedName;

/**
 * Author shown in the head of a post or news item.
 */
public class UserInfoData {
    @SerializedName("id")
    private String id;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    /**
     * The post date is kept as the string the server sends; nothing here parses or formats it.
     */
    @SerializedName("postDate")
    private String postDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    /**
     * Gson uses this no-argument constructor when it creates the object from JSON, then sets the
     * fields.
     */
    public UserInfoData() {
    }

    public UserInfoData(String id, String nickname, String headImgUrl, String postDate) {
        this.id = id;
        this.nickname = nickname;
        this.headImgUrl = headImgUrl;
        this.postDate = postDate;
    }
}
