/*
 * Bundles the filters of one news list request; a caller either fills it through the five-argument
 * constructor or builds an empty one and sets fields one by one, and Gson maps each field to its
 * named key.
 */
package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * What a news list requests: tab, category, sport, target (label or first news id) and media type.
 */
public class InfoListParam {
    @SerializedName("tabId")
    private String tabId;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("sportType")
    private String sportType;
    @SerializedName("targetId")
    private String targetId;
    @SerializedName("mediaType")
    private String mediaType;

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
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

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * The empty constructor leaves every field null; Gson can also use it when reading this class.
     */
    public InfoListParam() {
    }

    /**
     * All five parameters are Strings, so the compiler cannot catch swapped arguments; keep the
     * order tabId, categoryId, sportType, targetId, mediaType when calling.
     */
    public InfoListParam(String tabId, String categoryId, String sportType, String targetId, String mediaType) {
        this.tabId = tabId;
        this.categoryId = categoryId;
        this.sportType = sportType;
        this.targetId = targetId;
        this.mediaType = mediaType;
    }
}
