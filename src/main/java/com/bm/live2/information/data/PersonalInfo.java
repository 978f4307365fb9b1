/*
 * Serializable Gson model of a user's profile page: role flags and a count for each section. Three
 * role flags arrive as booleans and three as ints, so checks differ, e.g. isAnchor() versus
 * getIsEditor() == 1. The only setters are for userId, the follow flag, and the post and comment
 * counts, so a screen can change just those in place.
 */
package com.bm.live2.information.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 个人主页信息：身份（主播、作者、编辑、管理员）与各栏目的数量。
 * The is* int flags are 1 for yes and 0 for no.
 */
public class PersonalInfo implements Serializable {

    /**
     * A string id separate from userId, which is a long; anchorId is a string too.
     */
    @SerializedName("id")
    private String id;
    /**
     * A long, so a JSON id above the int range still fits.
     */
    @SerializedName("userId")
    private long userId;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    @SerializedName("wealthLevelImg")
    private String wealthLevelImg;
    /**
     * The key must match the server's spelling exactly; if the annotation string changes, the
     * field stays null.
     */
    @SerializedName("nobiliyImg")
    private String nobiliyImg;
    /**
     * Booleans are read as JSON true or false, and stay false when the key is absent.
     */
    @SerializedName("isAnchor")
    private boolean isAnchor;
    @SerializedName("isAuthor")
    private boolean isAuthor;
    @SerializedName("isAttention")
    private boolean isAttention;
    /**
     * Int flag: 1 for yes, 0 for no; 0 is also the value when the key is absent.
     */
    @SerializedName("isEditor")
    private int isEditor;
    @SerializedName("isNewsAdmin")
    private int isNewsAdmin;
    @SerializedName("isProphecyAuthor")
    private int isProphecyAuthor;
    @SerializedName("fansCount")
    private int fansCount;
    @SerializedName("focusCount")
    private int focusCount;
    @SerializedName("articleCount")
    private int articleCount;
    @SerializedName("postCount")
    private int postCount;
    @SerializedName("commentCount")
    private int commentCount;
    /**
     * A separate value from the server; the code does not derive it from commentCount.
     */
    @SerializedName("commentAndReplyCount")
    private int commentAndReplyCount;
    @SerializedName("dynamicCount")
    private int dynamicCount;
    @SerializedName("informationCount")
    private int informationCount;
    @SerializedName("videoCount")
    private int videoCount;
    @SerializedName("favoriteCount")
    private int favoriteCount;
    @SerializedName("footprintCount")
    private int footprintCount;
    /**
     * The news* counts are kept apart from the general comment, favorite and footprint counts.
     */
    @SerializedName("newsCommentCount")
    private int newsCommentCount;
    @SerializedName("newsFavoriteCount")
    private int newsFavoriteCount;
    @SerializedName("newsFootprintCount")
    private int newsFootprintCount;

    public String getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getWealthLevelImg() {
        return wealthLevelImg;
    }

    public String getNobiliyImg() {
        return nobiliyImg;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public boolean isAttention() {
        return isAttention;
    }

    /**
     * Named setAttention rather than setIsAttention; Gson fills the field directly through its
     * annotation and never calls setters.
     */
    public void setAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsEditor() {
        return isEditor;
    }

    public int getIsNewsAdmin() {
        return isNewsAdmin;
    }

    public int getIsProphecyAuthor() {
        return isProphecyAuthor;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentAndReplyCount() {
        return commentAndReplyCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getInformationCount() {
        return informationCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getFootprintCount() {
        return footprintCount;
    }

    public int getNewsCommentCount() {
        return newsCommentCount;
    }

    public int getNewsFavoriteCount() {
        return newsFavoriteCount;
    }

    public int getNewsFootprintCount() {
        return newsFootprintCount;
    }
}
