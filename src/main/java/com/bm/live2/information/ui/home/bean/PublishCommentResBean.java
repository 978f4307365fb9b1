/*
 * Reads the server's reply to a published comment through Gson: ids, counts and types are ints,
 * while the same keys are Strings in PublishCommentReqBean, and parent is parsed into the nested
 * CommentBean type.
 */
package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A published comment as the server answers it.
 */
public class PublishCommentResBean {
    /**
     * A missing or null numeric key leaves its int at 0, so a 0 id cannot be told apart from an
     * absent one; a non-numeric value makes Gson fail the parse.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("newsId")
    private String newsId;
    /**
     * userId is an int here but a String in the request bean, so compare the two only after
     * converting one side.
     */
    @SerializedName("userId")
    private int userId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("content")
    private String content;
    @SerializedName("commentType")
    private int commentType;
    /**
     * replyId and mainCommentId read 0 when the key is missing or null.
     */
    @SerializedName("replyId")
    private int replyId;
    @SerializedName("mainCommentId")
    private int mainCommentId;
    @SerializedName("likeCount")
    private int likeCount;
    @SerializedName("createdDate")
    private String createdDate;
    /**
     * parent has the nested CommentBean.ListBean.ParentBeanX type; when the key is absent or null
     * it stays null, so readers check it before use.
     */
    @SerializedName("parent")
    private CommentBean.ListBean.ParentBeanX parent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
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

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getMainCommentId() {
        return mainCommentId;
    }

    public void setMainCommentId(int mainCommentId) {
        this.mainCommentId = mainCommentId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public CommentBean.ListBean.ParentBeanX getParent() {
        return parent;
    }

    public void setParent(CommentBean.ListBean.ParentBeanX parent) {
        this.parent = parent;
    }

}
