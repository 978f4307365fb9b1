/*
 * Holds the user data nested in HomeIndexTopBean: id, nickname, head image URL, personal
 * description and two counts, each filled by Gson from the JSON key of the same name. It is not
 * Parcelable, and HomeIndexTopBean leaves it out of its Parcel. It therefore exists only on an
 * object built from JSON or set through setUserBean.
 */
package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

public class HomeIndexUserBean {

    @SerializedName("id")
    private String id;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    @SerializedName("personalDesc")
    private String personalDesc;
    /**
     * followerCount and articleCount are ints, so a count missing from the JSON keeps the Java
     * default of 0.
     */
    @SerializedName("followerCount")
    private int followerCount;
    @SerializedName("articleCount")
    private int articleCount;

    public int getArticleCount() {
        return articleCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonalDesc() {
        return personalDesc;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }
}
