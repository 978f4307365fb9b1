/*
 * Serializable bean that Gson fills from JSON keys matching its field names, holding ids, a
 * nickname, a head image URL and a profile text, each read and written through plain getters and
 * setters without validation.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnchorInfoBean implements Serializable {
    /**
     * The annotation keys equal the field names, so a field can be renamed without breaking the
     * JSON mapping as long as the annotation stays.
     */
    @SerializedName("anchorId")
    private long anchorId;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    /**
     * Like the other long ids, stays 0 when its key is absent from the JSON, while a missing
     * String field stays null.
     */
    @SerializedName("matchId")
    private long matchId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("profile")
    private String profile;
    @SerializedName("userId")
    private long userId;

    public long getAnchorId() {
        return anchorId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public long getMatchId() {
        return matchId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfile() {
        return profile;
    }

    public long getUserId() {
        return userId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
