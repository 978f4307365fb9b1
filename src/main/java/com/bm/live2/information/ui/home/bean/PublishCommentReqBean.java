/*
 * Builds the body of a new comment or reply; the caller sets the fields it needs and Gson writes
 * each under its named key. Every field, counts and ids included, is a String, unlike
 * PublishCommentResBean, which reads the same keys back as ints.
 */
package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A comment to publish on a news item.
 */
public class PublishCommentReqBean {
    /**
     * Any field left unset stays null, and a Gson built with default settings then omits it from
     * the JSON instead of writing null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("newsId")
    private String newsId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("content")
    private String content;
    /**
     * commentType and type are two separate keys, both Strings; this class defines no allowed
     * values for either.
     */
    @SerializedName("commentType")
    private String commentType;
    @SerializedName("type")
    private String type;
    /**
     * replyId and mainCommentId are Strings here although PublishCommentResBean reads the same
     * keys as ints, so callers convert the ids to text when setting them.
     */
    @SerializedName("replyId")
    private String replyId;
    @SerializedName("mainCommentId")
    private String mainCommentId;
    /**
     * likeCount is a String too; a number set here must be written as text.
     */
    @SerializedName("likeCount")
    private String likeCount;
    @SerializedName("createdBy")
    private String createdBy;
    /**
     * createdDate and lastModifiedDate are raw strings; no date format is applied or checked in
     * this class.
     */
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("lastModifiedBy")
    private String lastModifiedBy;
    @SerializedName("lastModifiedDate")
    private String lastModifiedDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getMainCommentId() {
        return mainCommentId;
    }

    public void setMainCommentId(String mainCommentId) {
        this.mainCommentId = mainCommentId;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

}
