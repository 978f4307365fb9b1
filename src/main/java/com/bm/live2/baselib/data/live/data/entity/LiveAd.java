/*
 * Gson-mapped ad record: colours, content, target url, position and browse type as Strings, plus
 * one boolean hidden flag. Callers read values through getters and can overwrite them through
 * setters. No logic beyond field access.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped ad. String getters go through DefaultV.ofString, but the boolean is returned as stored.
 */
public class LiveAd {

    @SerializedName("ftColor")
    private String ftColor;

    @SerializedName("bgColor")
    private String bgColor;

    @SerializedName("content")
    private String content;

    /**
     * A primitive boolean, so when the JSON has no isHidden key the field stays false and the ad
     * counts as shown.
     */
    @SerializedName("isHidden")
    private boolean isHidden;

    @SerializedName("url")
    private String url;

    @SerializedName("position")
    private String position;

    /**
     * The JSON key here is browseType, not browserType as in LiveActivities, so the two payloads
     * are not interchangeable.
     */
    @SerializedName("browseType")
    private String browseType;

    public String getBgColor() {
        return DefaultV.ofString(bgColor);
    }

    public String getBrowseType() {
        return DefaultV.ofString(browseType);
    }

    public String getContent() {
        return DefaultV.ofString(content);
    }

    public String getFtColor() {
        return DefaultV.ofString(ftColor);
    }

    public String getPosition() {
        return DefaultV.ofString(position);
    }

    public String getUrl() {
        return DefaultV.ofString(url);
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBrowseType(String browseType) {
        this.browseType = browseType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFtColor(String ftColor) {
        this.ftColor = ftColor;
    }

    /**
     * The setter is named setHidden but writes the isHidden field, matching the isHidden() getter.
     */
    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
