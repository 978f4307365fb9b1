/*
 * Model of one hot-news entry with string ids, titles and status plus two int codes.
 */
package com.bm.live2.material.model.entity;

public class HotNews {

    private String id;
    private int mediaType;
    private String newsId;
    private String newsTitle;
    private String recommendTitle;
    private String relatedId;
    private String status;
    private int type;



    /**
     * String getters route through defaultValue, so an unset or null field reads as "" rather than
     * null; the int getters return 0 when never set.
     */
    public String getId() {
        return defaultValue(id);
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getNewsId() {
        return defaultValue(newsId);
    }

    public String getNewsTitle() {
        return defaultValue(newsTitle);
    }

    public String getRecommendTitle() {
        return defaultValue(recommendTitle);
    }

    public String getRelatedId() {
        return defaultValue(relatedId);
    }

    public String getStatus() {
        return defaultValue(status);
    }

    public int getType() {
        return type;
    }

    /**
     * Setters store the raw value, including null; only the getters substitute "", so
     * setStatus(null) followed by getStatus() returns "".
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Shared null guard for the string getters: a null argument yields "", and any other string is
     * returned unchanged.
     */
    private String defaultValue(String str){
        return str == null ? "" : str;
    }
}
