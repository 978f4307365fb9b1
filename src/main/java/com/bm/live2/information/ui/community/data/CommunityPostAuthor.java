/*
 * One recommended author as Gson reads it: id, display name and head picture URL, each settable.
 */
package com.bm.live2.information.ui.community.data;

import com.google.gson.annotations.SerializedName;

/**
 * An author the community recommends.
 */
public class CommunityPostAuthor {
    @SerializedName("userId")
    private String userId;
    /**
     * The JSON key is "nickName" with a capital N, which differs from the "nickname" key
     * AuthorBeanList reads.
     */
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("headImgUrl")
    private String headImgUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

}
