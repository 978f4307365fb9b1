/*
 * Models one community post as parsed from JSON by Gson, with each field bound to its key by
 * SerializedName. Posts nest: parent and latestPost hold further instances of this class, and vote
 * holds an attached Vote. Every String getter passes through deafaultValue and returns "" instead
 * of null, and getPostImgLists returns an empty list in place of null. Object getters such as
 * getParent, getLatestPost and getVote can still return null. The static clone builds an
 * independent copy through a Gson round trip and hands the work to RxScheduler.
 */
package com.bm.live2.user.entity;

import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.baserx.OnRxSubListener;
import com.bm.live2.common.baserx.RxScheduler;
import com.bm.live2.common.data.bean.Vote;
import com.bm.live2.common.widget.textview.StatusType;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommunityPostList implements MultiItemEntity {
    /**
     * Defaults to 1002 through the field initializer. Gson builds the object with the no-argument
     * constructor first, so this value is kept unless the JSON has an itemType key.
     */
    @SerializedName("itemType")
    private int itemType = 1002;
    /**
     * Has no SerializedName, so its JSON key is the field name vote; it may be null.
     */
    public  Vote vote;
    @SerializedName("id")
    public  String id;//帖子id
    @SerializedName("postType")
    public  int postType;//		贴子类型
    @SerializedName("title")
    public  String title;//		标题（摘要）
    @SerializedName("preview")
    public  String preview;//		简述
    @SerializedName("webShareUrl")
    public  String webShareUrl;//		分享页面
    @SerializedName("content")
    public  String content;//		内容
    @SerializedName("imgUrl")
    private  String imgUrl;//		图片地址
    @SerializedName("videoUrl")
    public  String videoUrl;//		视频地址
    @SerializedName("commentStatus")
    private  int commentStatus;//		是否允许评论
    @SerializedName("isLike")
    public boolean isLike;//		是否点赞
    @SerializedName("isAttention")
    public  boolean isAttention;//		是否关注
    @SerializedName("isFavorites")
    private  boolean isFavorites;//	是否收藏
    @SerializedName("likeCount")
    public  int likeCount;//		点赞数量
    @SerializedName("sonNum")
    public  int sonNum;//		评论数量
    @SerializedName("pageViews")
    public  int pageViews;//		浏览量
    @SerializedName("createdDate")
    public  String createdDate;//		日期
    @SerializedName("userId")
    public  String userId;//		用户id
    @SerializedName("nickname")
    public  String nickname;//		用户昵称
    @SerializedName("sex")
    public  int sex;//	性别
    @SerializedName("headImgUrl")
    public  String headImgUrl;//	头像
    @SerializedName("circleId")
    public  long circleId;//		圈子id
    @SerializedName("circleName")
    public  String circleName;//		圈子名称
    @SerializedName("circleIcon")
    public  String circleIcon;//		圈子图标
    /**
     * Stored as text. getReviewStatus and setReviewStatus read and write this field although their
     * names differ from it.
     */
    @SerializedName("status")
    public  String status;//	审核状态，1为审核通过
    @SerializedName("postDate")
    public  String postDate;
    @SerializedName("mainPostId")
    public  String mainPostId;//		根帖子主键
    @SerializedName("replyId")
    public  int replyId;//	回复人
    /**
     * Nested posts are parsed recursively. When the JSON has no parent this stays null and
     * getParent returns null, unlike the String getters.
     */
    @SerializedName("parent")
    public  CommunityPostList parent;//	父类属性
    @SerializedName("latestPost")
    public  CommunityPostList latestPost;//	上条帖子属性
    @SerializedName("tempDate")
    private  String tempDate;//		临时日期
    @SerializedName("statu")
    private  StatusType statu;

    @SerializedName("postUserId")
    private  String postUserId;
    @SerializedName("postId")
    private  String postId;
    /**
     * May be null after parsing; getPostImgLists substitutes an empty list.
     */
    @SerializedName("postImgLists")
    private  List<String> postImgLists;

    /**
     * Copies postBean by writing it to JSON with Gson and reading the text back into a new
     * CommunityPostList, so parent, latestPost, vote and postImgLists come back as fresh objects
     * and edits to the copy leave the original alone. If postBean or listener is null, nothing is
     * scheduled and the listener is never called. The work and the listener go to
     * RxScheduler.schedule. Any Exception during the round trip is printed and the copy returned
     * is null, so the listener must accept null.
     */
    public static void clone(final CommunityPostList postBean, OnRxMainListener<CommunityPostList> listener) {
        if (postBean != null && listener != null) {
            RxScheduler.schedule(new OnRxSubListener<CommunityPostList>() {
                @Override
                public CommunityPostList onSubThread() {
                    try {
                        // A new Gson with default settings leaves null fields out of the JSON, so
                        // they stay null in the copy.
                        Gson gson = new Gson();
                        String json = gson.toJson(postBean);
                        return gson.fromJson(json, CommunityPostList.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached only after a caught exception; the successful path returns from
                    // inside the try.
                    return null;

                }

            }, listener);
        }
    }

    public String getCircleIcon() {
        return deafaultValue(circleIcon);
    }

    public long getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return deafaultValue(circleName);
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public String getContent() {
        return deafaultValue(content);
    }

    public String getCreatedDate() {
        return deafaultValue(createdDate);
    }

    public String getHeadImgUrl() {
        return deafaultValue(headImgUrl);
    }

    public String getId() {
        return deafaultValue(id);
    }

    public String getImgUrl() {
        return deafaultValue(imgUrl);
    }

    /**
     * Returns the stored type, which is 1002 unless the JSON or setItemType changed it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public CommunityPostList getLatestPost() {
        return latestPost;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getMainPostId() {
        return deafaultValue(mainPostId);
    }

    public String getNickname() {
        return deafaultValue(nickname);
    }

    public int getPageViews() {
        return pageViews;
    }

    public CommunityPostList getParent() {
        return parent;
    }

    public String getPostDate() {
        return deafaultValue(postDate);
    }

    public String getPostId() {
        return deafaultValue(postId);
    }

    public List<String> getPostImgLists() {
        // The empty list is new on each call and is not stored, so adding to it leaves the post
        // unchanged; call setPostImgLists to attach images.
        return postImgLists == null ? new ArrayList<String>() : postImgLists;
    }

    public int getPostType() {
        return postType;
    }

    public String getPostUserId() {
        return deafaultValue(postUserId);
    }

    public String getPreview() {
        return deafaultValue(preview);
    }

    public int getReplyId() {
        return replyId;
    }

    /**
     * Returns the status field (key status), or "" when it is absent.
     */
    public String getReviewStatus() {
        return deafaultValue(status);
    }

    public int getSex() {
        return sex;
    }

    public int getSonNum() {
        return sonNum;
    }

    public String getTempDate() {
        return deafaultValue(tempDate);
    }

    public String getTitle() {
        return deafaultValue(title);
    }

    public String getUserId() {
        return deafaultValue(userId);
    }

    public String getVideoUrl() {
        return deafaultValue(videoUrl);
    }

    public Vote getVote() {
        return vote;
    }

    public String getWebShareUrl() {
        return deafaultValue(webShareUrl);
    }

    public boolean isAttention() {
        return isAttention;
    }

    public boolean isFavorites() {
        return isFavorites;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * True only when status is exactly "1": null, "" and "01" all give false, and calling equals
     * on the literal never throws on null.
     */
    public boolean isReviewed() {
        return ("1").equals(status);
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFavorites(boolean favorites) {
        isFavorites = favorites;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLatestPost(CommunityPostList latestPost) {
        this.latestPost = latestPost;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMainPostId(String mainPostId) {
        this.mainPostId = mainPostId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPageViews(int pageViews) {
        this.pageViews = pageViews;
    }

    public void setParent(CommunityPostList parent) {
        this.parent = parent;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostImgLists(List<String> postImgLists) {
        this.postImgLists = postImgLists;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setPostUserId(String postUserId) {
        this.postUserId = postUserId;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    /**
     * Writes status, the field behind getReviewStatus and isReviewed.
     */
    public void setReviewStatus(String reviewStatus) {
        this.status = reviewStatus;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public void setTempDate(String tempDate) {
        this.tempDate = tempDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVote(Vote vote) {
        this.vote = vote;
    }

    public void setWebShareUrl(String webShareUrl) {
        this.webShareUrl = webShareUrl;
    }

    /**
     * Shared by every String getter: null becomes "", and any other value, including "", is
     * returned as is.
     */
    private String deafaultValue(String value) {
        return value == null ? "" : value;
    }
}
