/*
 * Models a news item from JSON and picks its list view type from the author's editor flag,
 * mediaType and showType. The image getters turn comma-separated coverPictureHd or coverPicture
 * strings into InfoNewsImags lists and fall back to newsImgs. toInformationItemData uses
 * getThumbnails to build an InformationItemData, with a UserInfoData made from the author. The
 * dotted date form is derived once from showDate and then cached. Most getters return fields as
 * stored, so nulls reach callers except where a default is applied.
 */
package com.bm.live2.information.data;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.multiview.ImageInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InfoNews implements MultiItemEntity {

    @SerializedName("content")
    private String content;
    @SerializedName("showType")
    private int showType;
    @SerializedName("preview")
    private String preview;
    @SerializedName("webShareUrl")
    private String webShareUrl;
    @SerializedName("gray")
    private boolean gray;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("isTop")
    private boolean isTop;
    @SerializedName("newsImgs")
    private List<InfoNewsImags> newsImgs;
    @SerializedName("title")
    private String title;
    @SerializedName("reviewStatus")
    private String reviewStatus;
    @SerializedName("userId")
    private String userId;
    @SerializedName("user")
    private InfoNewsUser user;
    @SerializedName("coverPicture")
    private String coverPicture;
    @SerializedName("coverPictureHd")
    private String coverPictureHd;
    @SerializedName("mediaType")
    private int mediaType;
    @SerializedName("playUrl")
    private String playUrl;/******视频路径*************/
    @SerializedName("id")
    private String id;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("isDelete")
    private int isDelete;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("shadowType")
    private int shadowType;

    private boolean isTitle;
    private int itemViewType;

    @SerializedName("isFavorite")
    private boolean isFavorite;
    @SerializedName("isLike")
    private boolean isLike;
    @SerializedName("commentCount")
    private int commentCount;
    @SerializedName("likeCount")
    private int likeCount;
    @SerializedName("footprintDate")
    private String footprintDate;

    @SerializedName("appShowType")
    private int appShowType;

    private String showDate;
    private String showDateForm;


    public int getAppShowType() {
        return appShowType;
    }

    public void setAppShowType(int appShowType) {
        this.appShowType = appShowType;
    }

    public void setFootprintDate(String date) {
        this.footprintDate = date;
    }

    public String getFootprintDate() {
        return footprintDate;
    }

    public String getReviewStatus() {
        // Yields "" instead of null.
        return reviewStatus == null ? "" : reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }


    public boolean isTop() {
        return isTop;
    }

    public List<InfoNewsImags> getNewsImgs() {
        return newsImgs;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Goes through DefaultV.ofString, unlike most getters here, which return fields as stored.
     */
    public String getCategoryName() {
        return DefaultV.ofString(categoryName);
    }

    public String getPreview() {
        return preview;
    }

    public boolean isGray() {
        return gray;
    }

    public String getWebShareUrl() {
        return webShareUrl;
    }

    public int getShadowType() {
        return shadowType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Derives the dotted date once and caches it: with showDate "x-y-z" the first call stores and
     * returns "x.y.z". After that the cached value is returned even if setShowDate changes
     * showDate. An empty or null showDate gives "" without caching anything.
     */
    public String getShowDateForm() {
        if (TextUtils.isEmpty(showDateForm)) {
            if (TextUtils.isEmpty(showDate)) {
                return "";
            } else {
                showDateForm = showDate.replace("-", ".");
                return showDateForm;
            }
        } else {
            return showDateForm;
        }
    }

    /**
     * Editor authors (user isEditor equal to 1) get 6 for mediaType 1, and otherwise 2, 3 or 4 for
     * showType 0, 1 or anything else. Other items get 5 for mediaType 1 and 1 otherwise. For
     * example, an editor item with mediaType 0 and showType 1 returns 3, and a null user with
     * mediaType 1 returns 5.
     */
    @Override
    public int getItemType() {
        if (user != null && user.getIsEditor() == 1) {
            int isEditor;
            if (mediaType == 1) {
                isEditor = 6;
            } else {
                if (showType == 0) {
                    isEditor = 2;
                } else if (showType == 1) {
                    isEditor = 3;
                } else if (showType == 2) {
                    isEditor = 4;
                } else {
                    isEditor = 4;
                }
            }
            return isEditor;
        } else {
            return mediaType == 1 ? 5 : 1;
        }
    }

    /**
     * Picks the image source in this order: coverPictureHd if non-empty, then newsImgs if
     * non-empty, then coverPicture, and otherwise an empty list. A source string is split on
     * commas into one InfoNewsImags per piece, so "a,b" gives two entries. String.split drops
     * trailing empty pieces, so "a,b," also gives two, while ",a" gives an empty first entry.
     */
    public List<InfoNewsImags> getDetailPictureHds() {
        try {
            if (!TextUtils.isEmpty(getCoverPictureHd())) {
                List<InfoNewsImags> list = new ArrayList<>();
                String coverPictureHd = getCoverPictureHd();
                if (coverPictureHd.contains(",")) {
                    String[] split = coverPictureHd.split(",");
                    for (String aSplit : split) {
                        InfoNewsImags newsImags = new InfoNewsImags();
                        newsImags.setImgUrl(aSplit);
                        list.add(newsImags);
                    }
                } else {
                    InfoNewsImags newsImags = new InfoNewsImags();
                    newsImags.setImgUrl(coverPictureHd);
                    list.add(newsImags);

                }
                return list;
            } else if (newsImgs != null && !newsImgs.isEmpty()) {
                return newsImgs;
            } else {
                if (!TextUtils.isEmpty(getCoverPicture())) {
                    List<InfoNewsImags> list = new ArrayList<>();
                    String coverPictureHd = getCoverPicture();
                    if (coverPictureHd.contains(",")) {
                        String[] split = coverPictureHd.split(",");
                        for (String aSplit : split) {
                            InfoNewsImags newsImags = new InfoNewsImags();
                            newsImags.setImgUrl(aSplit);
                            list.add(newsImags);
                        }
                    } else {
                        InfoNewsImags newsImags = new InfoNewsImags();
                        newsImags.setImgUrl(coverPictureHd);
                        list.add(newsImags);

                    }
                    return list;
                }
            }
        } catch (Exception ignored) {
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }

    /**
     * Uses only coverPicture, split on commas the same way. When it's empty it returns newsImgs as
     * stored, which may be null, and any exception gives an empty list.
     */
    public List<InfoNewsImags> getThumbnails() {

        try {
            if (!TextUtils.isEmpty(getCoverPicture())) {
                List<InfoNewsImags> list = new ArrayList<>();
                String coverPictureHd = getCoverPicture();
                if (coverPictureHd.contains(",")) {
                    String[] split = coverPictureHd.split(",");
                    for (String aSplit : split) {
                        InfoNewsImags newsImags = new InfoNewsImags();
                        newsImags.setImgUrl(aSplit);
                        list.add(newsImags);
                    }
                } else {
                    InfoNewsImags newsImags = new InfoNewsImags();
                    newsImags.setImgUrl(coverPictureHd);
                    list.add(newsImags);

                }
                return list;
            } else {
                return newsImgs;
            }
        } catch (Exception ignored) {
            return new ArrayList<>();
        }
    }

    /**
     * Copies the shown fields into a new InformationItemData. content, categoryName,
     * coverPictureHd and the date fields other than createdDate are not carried over.
     */
    public InformationItemData toInformationItemData() {
        InformationItemData informationItemData = new InformationItemData();
        informationItemData.id = getId();
        informationItemData.imgUrl = getImgUrl();
        informationItemData.likeCount = likeCount;
        informationItemData.isLike = isLike;
        informationItemData.mediaType = mediaType;
        informationItemData.playUrl = playUrl;
        informationItemData.webShareUrl = webShareUrl;
        informationItemData.preview = preview;
        informationItemData.showType = showType;
        informationItemData.title = title;
        informationItemData.commentCount = commentCount;
        informationItemData.gray = gray;
        informationItemData.isTop = isTop();
        List<ImageInfo> newsImgsTemp = new ArrayList<>();
        List<InfoNewsImags> thumbnails = getThumbnails();
        // getThumbnails may return null, so both null and empty are checked, and null entries in
        // the list are skipped.
        if (thumbnails != null && !thumbnails.isEmpty()) {
            for (InfoNewsImags newsImgs : thumbnails) {
                if (newsImgs == null) {
                    continue;
                }
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.thumbnailUrl = newsImgs.getImgUrl();
                newsImgsTemp.add(imageInfo);
            }
        }
        // imgUrl becomes the single image only when no thumbnail was collected.
        if (newsImgsTemp.isEmpty() && !TextUtils.isEmpty(getImgUrl())) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.thumbnailUrl = getImgUrl();
            newsImgsTemp.add(imageInfo);
        }
        informationItemData.newsImgs = newsImgsTemp;
        // getUser is called three times. With a null user, each call builds a separate empty
        // InfoNewsUser, so the UserInfoData gets whatever defaults a fresh InfoNewsUser has.
        String id = getUser().getId();
        String nickname = getUser().getNickname();
        String headImgUrl = getUser().getHeadImgUrl();
        // The raw createdDate, possibly null, is passed to TimeUtil.getRelativeTime.
        String relativeTime = TimeUtil.getRelativeTime(getCreatedDate());
        UserInfoData userInfoData = new UserInfoData(id, nickname, headImgUrl, relativeTime);
        informationItemData.userInfoData = userInfoData;
        return informationItemData;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public String getShowDate() {
        return showDate;
    }

    public int getShowType() {
        return showType;
    }

    public void setNewsImgs(List<InfoNewsImags> newsImgs) {
        this.newsImgs = newsImgs;
    }

    public void setGray(boolean gray) {
        this.gray = gray;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setWebShareUrl(String webShareUrl) {
        this.webShareUrl = webShareUrl;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public InfoNewsUser getUser() {
        // A null user yields a new InfoNewsUser that isn't stored, so setting values on it doesn't
        // change this item.
        return user == null ? new InfoNewsUser() : user;
    }

    public void setUser(InfoNewsUser user) {
        this.user = user;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public String getCoverPictureHd() {
        return coverPictureHd;
    }

    public void setCoverPictureHd(String coverPictureHd) {
        this.coverPictureHd = coverPictureHd;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * setIsLike and isIsLike use the same isLike field as setLike and isLike.
     */
    public void setIsLike(boolean like) {
        isLike = like;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setShadowType(int shadowType) {
        this.shadowType = shadowType;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Same editor check as in getItemType, returning false for a null user.
     */
    public boolean isEditor() {
        if (user == null) {
            return false;
        } else {
            return user.getIsEditor() == 1;
        }
    }

}
