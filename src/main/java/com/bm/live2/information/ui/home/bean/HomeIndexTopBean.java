/*
 * Carries one article item from JSON, with Gson filling each field from the key of the same name,
 * including a nested HomeIndexUserBean and a list of HomeIndexImgBean items. The same object can
 * pass through an Android Parcel: writeToParcel writes thirteen values in a fixed order, and the
 * protected Parcel constructor reads them back in that order. userBean and imgList are not in that
 * stream, so an instance rebuilt from a Parcel has both as null.
 */
package com.bm.live2.information.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeIndexTopBean implements Parcelable {


    /**
     * imgUrl : 预览图
     * preview : 预览文字
     * showType : 文章类型
     * appShowType : 显示模式
     * mediaType : 媒体文件类型
     * playUrl : 视频播放地址
     * commentCount : 总评论数
     * likeCount : 总点赞数
     * hasFocus : 是否关注
     */

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("preview")
    private String preview;
    @SerializedName("showType")
    private int showType;
    @SerializedName("appShowType")
    private int appShowType;
    @SerializedName("mediaType")
    private int mediaType;
    @SerializedName("playUrl")
    private String playUrl;
    @SerializedName("commentCount")
    private int commentCount;
    @SerializedName("likeCount")
    private int likeCount;
    @SerializedName("hasFocus")
    private boolean hasFocus;
    @SerializedName("userBean")
    private HomeIndexUserBean userBean;
    @SerializedName("imgList")
    private List<HomeIndexImgBean> imgList;

    public int getAppShowType() {
        return appShowType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * The comment count kept as text, separate from the int commentCount. Both are parceled, at
     * different positions in the stream.
     */
    @SerializedName("commentNumber")
    private String commentNumber;

    /**
     * Comes from the JSON key itemViewType or from setItemViewType, since nothing here derives it.
     * It crosses the Parcel as an int.
     */
    @SerializedName("itemViewType")
    private int itemViewType;

    /**
     * Reads must follow writeToParcel exactly: the strings id, title, imgUrl, preview and
     * commentNumber, then the ints showType, appShowType and mediaType, the string playUrl, the
     * ints likeCount, commentCount and itemViewType, and finally a byte for hasFocus. Reordering
     * either side shifts every later value.
     */
    protected HomeIndexTopBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        imgUrl = in.readString();
        preview = in.readString();
        commentNumber = in.readString();
        showType = in.readInt();
        appShowType = in.readInt();
        mediaType = in.readInt();
        playUrl = in.readString();
        likeCount = in.readInt();
        commentCount = in.readInt();
        itemViewType = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 or 0 written for hasFocus.
        hasFocus = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<HomeIndexTopBean> CREATOR = new Creator<HomeIndexTopBean>() {
        @Override
        public HomeIndexTopBean createFromParcel(Parcel in) {
            return new HomeIndexTopBean(in);
        }

        @Override
        public HomeIndexTopBean[] newArray(int size) {
            return new HomeIndexTopBean[size];
        }
    };

    public String getCommentNumber() {
        return commentNumber;
    }

    public String getId() {
        return id;
    }

    public List<HomeIndexImgBean> getImgList() {
        return imgList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public int getLikeCount() {
        return likeCount;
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

    public int getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public HomeIndexUserBean getUserBean() {
        return userBean;
    }

    public boolean isHasFocus() {
        return hasFocus;
    }

    public void setAppShowType(int appShowType) {
        this.appShowType = appShowType;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgList(List<HomeIndexImgBean> imgList) {
        this.imgList = imgList;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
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

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserBean(HomeIndexUserBean userBean) {
        this.userBean = userBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the contract the Parcel constructor reads back, so a field added to
     * one must go in the same spot in the other. userBean and imgList are not written, so they
     * need their own parceling to survive.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(preview);
        dest.writeString(commentNumber);
        dest.writeInt(showType);
        dest.writeInt(appShowType);
        dest.writeInt(mediaType);
        dest.writeString(playUrl);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        dest.writeInt(itemViewType);
        // Stores hasFocus as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (hasFocus ? 1 : 0));
    }
}
