/*
 * Models a community post or reply as Gson maps it from JSON, on top of VoteContainer, and acts as
 * a list item (MultiItemEntity), an expand/collapse text holder (ExpandableStatusFix) and a
 * Serializable object. Most String getters pass through deafaultValue, so callers get "" instead
 * of null. Many fields are public, though, and reading them directly can still give null.
 * latestPost and parent nest further CommunityPost objects, so one instance can carry a small tree
 * of related posts. The static clone method makes a detached copy by a Gson round trip run through
 * RxScheduler and hands it to a listener.
 */
package com.bm.live2.information.data;

import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.baserx.OnRxSubListener;
import com.bm.live2.common.baserx.RxScheduler;
import com.bm.live2.common.data.bean.VoteContainer;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.widget.textview.ExpandableStatusFix;
import com.bm.live2.common.widget.textview.StatusType;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommunityPost extends VoteContainer implements MultiItemEntity, ExpandableStatusFix, Serializable {

    @SerializedName("replyId")
    public int replyId;

    @SerializedName("nickname")
    public String nickname;
    @SerializedName("headImgUrl")
    public String headImgUrl;

    @SerializedName("postDate")
    public String postDate;



    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    /**
     * Review state as a string, read by getReviewStatus and isReviewed. It is separate from statu,
     * which backs getStatus and setStatus.
     */
    @SerializedName("status")
    public String status;
    /**
     * latestPost and parent are full CommunityPost objects, so Gson nests them recursively and
     * clone copies them along with this post.
     */
    @SerializedName("latestPost")
    public CommunityPost latestPost;
    @SerializedName("parent")
    public CommunityPost parent;

    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("postImgLists")
    private List<String> postImgLists;
    @SerializedName("tempDate")
    private String tempDate;
    @SerializedName("sonNum")
    public int sonNum;
    @SerializedName("likeCount")
    public int likeCount;
    @SerializedName("isLike")
    public boolean isLike;
    @SerializedName("mainPostId")
    public String mainPostId;
    @SerializedName("postId")
    private String postId;  // 帖子ID

    @SerializedName("preview")
    public String preview;
    @SerializedName("pageViews")
    public int pageViews;

    @SerializedName("circleName")
    public String circleName;
    @SerializedName("circleId")
    public long circleId;
    @SerializedName("postUserId")
    private String postUserId;
    @SerializedName("isAttention")
    public boolean isAttention;
    @SerializedName("circleIcon")
    public String circleIcon;
    @SerializedName("createdDate")
    public String createdDate;
    @SerializedName("userId")
    public String userId;
    @SerializedName("id")
    public String id;

    @SerializedName("webShareUrl")
    public String webShareUrl;

    @SerializedName("isFavorites")
    private boolean isFavorites;

    @SerializedName("commentStatus")
    private int commentStatus;

    /**
     * Expand/collapse state required by ExpandableStatusFix, read and written only through
     * getStatus and setStatus; it has nothing to do with the review string in status.
     */
    @SerializedName("statu")
    private StatusType statu;

    /**
     * Returned by getItemType. The 1002 default stays when Gson builds the object through the
     * implicit no-arg constructor and the JSON has no itemViewType key, or when setItemViewType is
     * never called.
     */
    @SerializedName("itemViewType")
    private int itemViewType = 1002;

    @SerializedName("sex")
    public int sex;

    @SerializedName("videoUrl")
    public String videoUrl;

    @SerializedName("postType")
    public int postType;


    public CommunityPost getLatestPost() {
        return latestPost;
    }

    public CommunityPost getParent() {
        return parent;
    }


    /**
     * Shared null guard for the String getters: null becomes "", and any other value, "" included,
     * comes back unchanged. A getter therefore never returns null, but it can't tell a missing
     * field from an empty one.
     */
    private String deafaultValue(String value) {
        return value == null ? "" : value;
    }

    public String getPostUserId() {
        return deafaultValue(postUserId);
    }

    public void setPostUserId(String postUserId) {
        this.postUserId = postUserId;
    }


    public void setSonNum(int count) {
        this.sonNum = count;
    }

    @Override
    public void setStatus(StatusType statu) {
        this.statu = statu;
    }

    @Override
    public StatusType getStatus() {
        return statu;
    }

    @Override
    public String getParentId() {
        return id;
    }

    public void setParent(CommunityPost parent) {
        this.parent = parent;

    }

    public void setLatestPost(CommunityPost latestPost) {
        this.latestPost = latestPost;

    }

    /**
     * Reads the status field, not statu, and yields "" when it's null.
     */
    public String getReviewStatus() {
        return deafaultValue(status);
    }

    public void setReviewStatus(String status) {
        this.status = status;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getCreatedDate() {
        return deafaultValue(createdDate);
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public boolean isFavorites() {
        return isFavorites;
    }

    public void setFavorites(boolean favorites) {
        isFavorites = favorites;
    }

    public String getContent() {
        return deafaultValue(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMainPostId() {
        return deafaultValue(mainPostId);
    }

    public void setMainPostId(String mainPostId) {
        this.mainPostId = mainPostId;
    }

    /**
     * Compares the raw field, so null or any other value, e.g. "0" or " 1", gives false.
     */
    public boolean isReviewed() {
        return "1".equals(status);
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return deafaultValue(title);
    }


    public String getWebShareUrl() {
        return deafaultValue(webShareUrl);
    }

    public void setWebShareUrl(String webShareUrl) {
        this.webShareUrl = webShareUrl;
    }

    public String getUserId() {
        return deafaultValue(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return deafaultValue(id);
    }

    /**
     * Passes the raw id, possibly null, to StringUtils.parseIntSafe rather than the defaulted
     * value from getId.
     */
    public int getIdToInt() {
        return StringUtils.parseIntSafe(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Makes a detached copy by serializing postBean to JSON and parsing it back, so nested
     * latestPost and parent objects are copied too rather than shared. With a null postBean or
     * listener it returns at once and the listener is never called.
     */
    public static void clone(final CommunityPost postBean, OnRxMainListener<CommunityPost> listener) {
        if (postBean == null || listener == null) {
            return;
        }
        // The copying runs in onSubThread of the OnRxSubListener passed to RxScheduler.schedule
        // together with the listener, which receives the returned value.
        RxScheduler.schedule(new OnRxSubListener<CommunityPost>() {
            @Override
            public CommunityPost onSubThread() {
                CommunityPost result = null;
                // Any Exception during the round trip is printed and swallowed, so the listener
                // receives null instead of a copy and must handle that case.
                try {
                    Gson gson = new Gson();
                    result = gson.fromJson(gson.toJson(postBean), CommunityPost.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }, listener);
    }

    public String getCircleName() {
        return deafaultValue(circleName);
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public String getCircleIcon() {
        return deafaultValue(circleIcon);
    }

    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }


    public String getPreview() {
        return deafaultValue(preview);
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }


    public String getPostId() {
        return deafaultValue(postId);
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getImgUrl() {
        return deafaultValue(imgUrl);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    public String getTempDate() {
        return deafaultValue(tempDate);
    }

    public void setTempDate(String tempDate) {
        this.tempDate = tempDate;
    }



    public int getSonNum() {
        return sonNum;
    }


    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setPageViews(int pageViews) {
        this.pageViews = pageViews;
    }

    public int getPageViews() {
        return pageViews;
    }

    /**
     * A null list yields a fresh empty ArrayList that isn't stored, so adding to it doesn't change
     * the post. A non-null list is the stored one itself, so edits to it do change the post.
     */
    public List<String> getPostImgLists() {
        return postImgLists==null?new ArrayList<>():postImgLists;
    }

    public void setHeadImgUrl(String heardImgUrl) {
        this.headImgUrl = heardImgUrl;
    }

    public String getHeadImgUrl() {
        return deafaultValue(headImgUrl);
    }


    public String getNickname() {
        return deafaultValue(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPostDate() {
        return deafaultValue(postDate);
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setPostImgLists(List<String> postImgLists) {
        this.postImgLists = postImgLists;
    }

    public int getSex() {
        return sex;
    }

    public String getVideoUrl() {
        return deafaultValue(videoUrl);
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getPostType() {
        return postType;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }

    public void setItemViewType(int itemType) {
        this.itemViewType = itemType;
    }
}
