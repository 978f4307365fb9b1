/*
 * Holds one media item as parsed by Gson, with its author nested as an ObriBexUser and getItemType
 * feeding a multi-type adapter. Every String getter passes through defaultValue and returns "" for
 * null, and getUser returns a blank ObriBexUser for a null user, so readers need no null checks on
 * those. Counts such as likeCount, commentCount, sharesCount and pageViews are held as Strings,
 * while width and high are ints.
 */
package com.bm.live2.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class ObriBexList implements MultiItemEntity {

    @SerializedName("id")
    private String id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("user")
    private ObriBexUser user;
    @SerializedName("title")
    private String title;
    @SerializedName("coverPicture")
    private String coverPicture;
    @SerializedName("webShareUrl")
    private String webShareUrl;
    @SerializedName("playUrl")
    private String playUrl;
    /**
     * Read with isDeleted; it is false when the key is missing.
     */
    @SerializedName("deleted")
    private boolean deleted;
    /**
     * This and the other counts are Strings that read as "" when null, so code that turns them
     * into numbers must handle the empty string; for example, Integer.parseInt("") throws
     * NumberFormatException.
     */
    @SerializedName("likeCount")
    private String likeCount;
    @SerializedName("isLike")
    private boolean isLike;
    @SerializedName("isFavorite")
    private boolean isFavorite;
    @SerializedName("commentCount")
    private String commentCount;
    @SerializedName("sharesCount")
    private String sharesCount;
    @SerializedName("pageViews")
    private String pageViews;
    /**
     * width and high are 0 when the JSON omits them, so an int ratio such as width / high throws
     * ArithmeticException unless high is checked; the height key is spelled high.
     */
    @SerializedName("width")
    private int width;
    @SerializedName("high")
    private int high;

    /**
     * Has no SerializedName and package access, so Gson maps it under the name itemType. It is 0
     * until set, unlike the 1002 default in CommunityPostList.
     */
    int itemType;

    public String getCommentCount() {
        return defaultValue(commentCount);
    }

    public String getCoverPicture() {
        return defaultValue(coverPicture);
    }

    public int getHigh() {
        return high;
    }

    public String getId() {
        return defaultValue(id);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLikeCount() {
        return defaultValue(likeCount);
    }

    public String getPageViews() {
        return defaultValue(pageViews);
    }

    public String getPlayUrl() {
        return defaultValue(playUrl);
    }

    public String getSharesCount() {
        return defaultValue(sharesCount);
    }

    public String getTitle() {
        return defaultValue(title);
    }

    /**
     * A null user yields a new ObriBexUser that is not stored, so changes to it are lost unless
     * it is passed to setUser.
     */
    public ObriBexUser getUser() {
        return user == null ? new ObriBexUser() : user;
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public String getWebShareUrl() {
        return defaultValue(webShareUrl);
    }

    public int getWidth() {
        return width;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setPageViews(String pageViews) {
        this.pageViews = pageViews;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSharesCount(String sharesCount) {
        this.sharesCount = sharesCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Storing a user here is what makes later getUser calls return that same object instead of a
     * new blank one.
     */
    public void setUser(ObriBexUser user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWebShareUrl(String webShareUrl) {
        this.webShareUrl = webShareUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Same rule as in ObriBexUser: null becomes "", and every other value is returned unchanged.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}
