/*
 * Plain mutable holder for one collected or viewed item, exposed to a multi-type list adapter
 * through getItemType. Every field has a matching getter and setter that pass the value through
 * with no conversion, so nothing here guards against nulls or bad values. Numeric fields read 0
 * and booleans false until they are set.
 */
package com.bm.live2.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CollectionNewsList implements MultiItemEntity {

    /**
     * Fields have package access and no SerializedName, so a name-based JSON mapper such as Gson
     * uses these exact names as keys; renaming one silently drops its value.
     */
    String id;
    String title;
    String preview;
    String imgUrl;
    String listImgUrl;

    /**
     * Read through isGray and written through setGray; unlike isLike and isFavorite it has no is
     * prefix, so its key is plain gray.
     */
    boolean gray;

    String footprintDate;

    String coverPictureHd;
    String coverPicture;
    String playUrl;
    int showType;
    int appShowType;
    int likeCount;
    int commentCount;
    String createdDate;
    int reviewStatus;
    /**
     * Held as an int flag rather than a boolean and passed through unchanged; nothing here gives
     * its values a meaning.
     */
    int isDelete;
    /**
     * Boolean fields with an is prefix get accessors without it: setLike writes isLike and
     * isLike() reads it, and setFavorite and isFavorite() work the same way.
     */
    boolean isLike;
    boolean isFavorite;
    /**
     * Stays 0 until setItemType is called, because no initializer gives it another value;
     * getItemType hands this number to the adapter to choose the row layout.
     */
    int itemType;
    int mediaType;


    /**
     * Getters return fields unchanged, so String values may be null. CommunityPostList and
     * ObriBexList return "" in that case.
     */
    public int getAppShowType() {
        return appShowType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getCoverPictureHd() {
        return coverPictureHd;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFootprintDate() {
        return footprintDate;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsDelete() {
        return isDelete;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getListImgUrl() {
        return listImgUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPreview() {
        return preview;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public int getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isGray() {
        return gray;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setAppShowType(int appShowType) {
        this.appShowType = appShowType;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public void setCoverPictureHd(String coverPictureHd) {
        this.coverPictureHd = coverPictureHd;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * The parameter favorite is stored into isFavorite; there is no setIsFavorite.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFootprintDate(String footprintDate) {
        this.footprintDate = footprintDate;
    }

    public void setGray(boolean gray) {
        this.gray = gray;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setListImgUrl(String listImgUrl) {
        this.listImgUrl = listImgUrl;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
