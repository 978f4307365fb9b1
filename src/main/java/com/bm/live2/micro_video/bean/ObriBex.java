/*
 * Holds one micro-video item as Gson parses it through ObriBexResponse, with its author in a
 * nested ObriBexUser. The String getters never return null: defaultValue maps null to "", and
 * getUser substitutes an empty user. Counts arrive as strings and are returned unparsed.
 * Serializable lets an item be passed whole, user included, and MultiItemEntity lets it sit in a
 * multi-type list adapter.
 */
package com.bm.live2.micro_video.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObriBex implements MultiItemEntity, Serializable {
    /**
     * 评论数
     */
    @SerializedName("commentCount")
    private String commentCount;
    /**
     * 封面图
     */
    @SerializedName("coverPicture")
    private String coverPicture;
    /**
     * 是否删除
     */
    @SerializedName("deleted")
    private boolean deleted;
    /**
     * 高
     */
    @SerializedName("high")
    private int high;
    /**
     * id
     */
    @SerializedName("id")
    private String id;
    /**
     * 是否收藏
     */
    @SerializedName("isFavorite")
    private boolean isFavorite;
    /**
     * 是否点赞
     */
    @SerializedName("isLike")
    private boolean isLike;
    /**
     * 点赞数
     */
    @SerializedName("likeCount")
    private String likeCount;
    /**
     * 播放数量
     */
    @SerializedName("pageViews")
    private String pageViews;
    /**
     * 播放地址
     */
    @SerializedName("playUrl")
    private String playUrl;
    /**
     * 分享数量
     */
    @SerializedName("sharesCount")
    private String sharesCount;
    /**
     * 标题
     */
    @SerializedName("title")
    private String title;
    /**
     * 用户
     */
    @SerializedName("user")
    private ObriBexUser user;
    /**
     * 用户id
     */
    @SerializedName("userId")
    private String userId;
    /**
     * web分享地址
     */
    @SerializedName("webShareUrl")
    private String webShareUrl;
    /**
     * 宽
     */
    @SerializedName("width")
    private int width;

    /**
     * Counts such as this one are strings, and a missing count reads as "" rather than "0", so
     * parsing must allow for an empty value.
     */
    public String getCommentCount() {
        return defaultValue(commentCount);
    }

    public String getCoverPicture() {
        return defaultValue(coverPicture);
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Width and height are ints, and a missing value stays 0; for example, an integer ratio
     * getWidth() / getHigh() with high 0 throws ArithmeticException.
     */
    public int getHigh() {
        return high;
    }

    /**
     * An absent id reads as "", which the Api's String.format templates place in the path as an
     * empty segment, e.g. a like path ending in like/.
     */
    public String getId() {
        return defaultValue(id);
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isLike() {
        return isLike;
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

    public ObriBexUser getUser() {
        // A null user gives a new empty ObriBexUser on every call. Changes made to that
        // instance are not stored, so use setUser to keep them.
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


    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gson fills isFavorite through its SerializedName field, so the setter's name does not have
     * to match the JSON key.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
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
     * Every String getter goes through this. The setters store null as given, so the mapping
     * happens only when a value is read.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
    @Override
    public int getItemType() {
        // Every item reports type 0, so a multi-type adapter gives all of them the same item view
        // type.
        return 0;
    }
}
