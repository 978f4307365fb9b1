/*
 * Gathers everything sent to publish an article or a video; the caller fills it through setters
 * and Gson writes each field under its named key. Every field but labels is a String, pageViews
 * included, and labels reuses the picker's label type, so each label's check state is sent along
 * with it.
 */
package com.bm.live2.information.ui.home.bean;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * An article or video to publish to the info zone.
 */
public class PublishArticleOrVideoReqBody {
    /**
     * title and content are plain Strings; content holds whatever body the caller builds, and this
     * class applies no length or format checks.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("sportType")
    private String sportType;
    /**
     * mediaType is a String, not an int, so callers set its value as text; the same key appears in
     * InfoListParam.
     */
    @SerializedName("mediaType")
    private String mediaType;
    /**
     * coverPicture and coverPictureHd are separate fields, so a caller sets each one; nothing here
     * derives the HD one from the other.
     */
    @SerializedName("coverPicture")
    private String coverPicture;
    @SerializedName("coverPictureHd")
    private String coverPictureHd;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("keywords")
    private String keywords;
    /**
     * pageViews is sent as a String, so a count must be turned into text before it is set.
     */
    @SerializedName("pageViews")
    private String pageViews;
    @SerializedName("playUrl")
    private String playUrl;
    @SerializedName("preview")
    private String preview;
    @SerializedName("releaseSource")
    private String releaseSource;
    /**
     * Declared as ArrayList rather than List, so setLabels accepts only an ArrayList; a null list
     * is left out of the JSON under default Gson settings, or written as null when nulls are
     * serialized.
     */
    @SerializedName("labels")
    private java.util.ArrayList<IndexLableLetterBean> labels;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getPageViews() {
        return pageViews;
    }

    public void setPageViews(String pageViews) {
        this.pageViews = pageViews;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getReleaseSource() {
        return releaseSource;
    }

    public void setReleaseSource(String releaseSource) {
        this.releaseSource = releaseSource;
    }

    public java.util.ArrayList<IndexLableLetterBean> getLabels() {
        return labels;
    }

    public void setLabels(java.util.ArrayList<IndexLableLetterBean> labels) {
        this.labels = labels;
    }

}
