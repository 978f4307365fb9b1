/*
 * Gson model of a comment on a news item that also acts as a fixed-type row, type 1, in the
 * multi-type comment list. A reply nests its parent comment as a full CommitBean, so a parent can
 * itself carry a parent. Up to three image URLs, plus one video with its cover, describe the
 * attached media.
 */
package com.bm.live2.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * One comment or reply of a news item (list item type 1), with its parent when it is a reply.
 */
public class CommitBean implements MultiItemEntity {
    /**
     * A numeric id, while newsId, userId and replyId are strings.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("newsId")
    private String newsId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    @SerializedName("content")
    private String content;
    @SerializedName("createdTime")
    private String createdTime;
    /**
     * likeCount and like are separate fields, and nothing here ties the count to the flag, so code
     * that toggles a like has to change both.
     */
    @SerializedName("likeCount")
    private int likeCount;
    @SerializedName("like")
    private boolean like;
    /**
     * Count of replies under this comment; 0 when the JSON has no such key.
     */
    @SerializedName("sonNum")
    private int sonNum;
    @SerializedName("replyId")
    private String replyId;
    /**
     * Each image slot missing from the JSON stays null, so check every slot on its own.
     */
    @SerializedName("imgUrl1")
    private String imgUrl1;
    @SerializedName("imgUrl2")
    private String imgUrl2;
    @SerializedName("imgUrl3")
    private String imgUrl3;
    @SerializedName("videoUrl")
    private String videoUrl;
    @SerializedName("videoCoverUrl")
    private String videoCoverUrl;
    /**
     * Null when the JSON has no parent; otherwise Gson builds it as a full nested CommitBean.
     */
    @SerializedName("parent")
    private CommitBean parent;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getSonNum() {
        return sonNum;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public String getImgUrl3() {
        return imgUrl3;
    }

    public void setImgUrl3(String imgUrl3) {
        this.imgUrl3 = imgUrl3;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public CommitBean getParent() {
        return parent;
    }

    public void setParent(CommitBean parent) {
        this.parent = parent;
    }

    /**
     * Always 1, whatever the content, so replies and top-level comments share one item type in the
     * list.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
