/*
 * Gson-mapped comment or reply on a news item, which can nest its parent comment of the same type.
 * Most members are plain accessors, but four getters derive their result. The comment id falls
 * back to replyId, the comment type prefers isCommentOrReply, the news id falls back to
 * originalId, and the title is stripped of paragraph tags and cut before the first image tag.
 * Because of these fallbacks, the value passed to a setter is not always what the matching getter
 * returns.
 */
package com.bm.live2.information.ui.personal.bean.info;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoCommentBean {

    /**
     * Nested comment of the same type, which Gson builds recursively; it stays null when the key
     * is absent or null.
     */
    @SerializedName("parent")
    private InfoCommentBean parent;
    @SerializedName("newsId")
    private String newsId;
    @SerializedName("userId")
    private String userId;
    /**
     * Filled from either the mainCommentId key or the parentId key; as an int, a missing key
     * leaves 0.
     */
    @SerializedName(alternate = {"parentId"}, value = "mainCommentId")
    private int mainCommentId;
    @SerializedName("content")
    private String content;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    @SerializedName("likeCount")
    private int likeCount;
    @SerializedName("mediaType")
    private int mediaType;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("replyId")
    private String replyId;
    @SerializedName("title")
    private String title;
    /**
     * Package-private, unlike most fields, so code in the same package can reach it without the
     * getter.
     */
    @SerializedName("meReply")
    String meReply;
    @SerializedName("sonNum")
    private int sonNum;
    @SerializedName("isLike")
    private boolean isLike;//是否点赞

    @SerializedName("videoCoverUrl")
    private String videoCoverUrl;//视频封面
    @SerializedName("videoUrl")
    private String videoUrl;//视频地址

    @SerializedName("type")
    private int type;
    /**
     * List of image URLs under the key imgUrl, kept apart from the three single-string fields
     * imgUrl1 to imgUrl3.
     */
    @SerializedName("imgUrl")
    private List<String> imgUrl;

    @SerializedName("commentType")
    private int commentType;
    @SerializedName("commenId")
    private String commenId;

    @SerializedName("imgUrl1")
    private String imgUrl1;//回复图片
    @SerializedName("imgUrl2")
    private String imgUrl2;//回复图片
    @SerializedName("imgUrl3")
    private String imgUrl3;//回复图片


    @SerializedName("isCommentOrReply")
    private int isCommentOrReply;

    @SerializedName("originalId")
    private String originalId;

    /**
     * Returns replyId when commenId is null, empty or the string "0", so an id of "0" counts as
     * unset; otherwise it returns commenId.
     */
    public String getCommenId() {

        if (TextUtils.isEmpty(commenId) || commenId.equals("0")) {
            return replyId;
        }
        return commenId;
    }

    /**
     * A positive isCommentOrReply wins and is shifted down by one, so 1 gives 0 and 2 gives 1. A
     * value of zero or below falls back to commentType, so setCommentType has no visible effect
     * while isCommentOrReply is positive.
     */
    public int getCommentType() {
        if (isCommentOrReply > 0) {
            return isCommentOrReply - 1;
        }
        return commentType;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public String getImgUrl3() {
        return imgUrl3;
    }

    public int getIsCommentOrReply() {
        return isCommentOrReply;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getMainCommentId() {
        return mainCommentId;
    }

    public String getMeReply() {
        return meReply;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * A null or empty newsId falls back to originalId, which may itself be null.
     */
    public String getNewsId() {
        if (TextUtils.isEmpty(newsId)) {
            return getOriginalId();
        }
        return newsId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOriginalId() {
        return originalId;
    }

    public InfoCommentBean getParent() {
        return parent;
    }

    public String getReplyId() {
        return replyId;
    }

    public int getSonNum() {
        return sonNum;
    }

    /**
     * Only titles that contain <p> are rewritten: every <p> and </p> is removed, then everything
     * from the first <img onward is dropped. For "<p>Hi<img src=a></p>", removing the tags gives
     * "Hi<img src=a>" and the cut gives "Hi". A title with <img but no <p> comes back unchanged.
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(title) && title.contains("<p>")) {
            String content = title.replace("<p>", "").replaceAll("</p>", "");
            return content.indexOf("<img") > -1 ? content.substring(0, content.indexOf("<img")) : content;
        }
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setCommenId(String commenId) {
        this.commenId = commenId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public void setImgUrl3(String imgUrl3) {
        this.imgUrl3 = imgUrl3;
    }

    public void setIsCommentOrReply(int isCommentOrReply) {
        this.isCommentOrReply = isCommentOrReply;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMainCommentId(int mainCommentId) {
        this.mainCommentId = mainCommentId;
    }

    public void setMeReply(String meReply) {
        this.meReply = meReply;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public void setParent(InfoCommentBean parent) {
        this.parent = parent;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
