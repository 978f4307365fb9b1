/*
 * Holds a user id and name, an anchor id and name, and a wealth image URL, read by Gson. Every
 * getter goes through a private defaultV, so null fields read back as empty strings, while setters
 * store values unchanged.
 */
package com.bm.live2.anchor;

import com.google.gson.annotations.SerializedName;

public class VipOpenEmperor {
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("anchorName")
    private String anchorName;
    /**
     * The JSON key is "wealthImgUrl", unlike "wealthImageUrl" in the marquee class, so the two
     * classes expect different keys for that image.
     */
    @SerializedName("wealthImgUrl")
    private String wealthImgUrl;

    public String getUserId() {
        return defaultV(userId);
    }

    public String getUserName() {
        return defaultV(userName);
    }

    public String getAnchorId() {
        return defaultV(anchorId);
    }

    public String getAnchorName() {
        return defaultV(anchorName);
    }

    public String getWealthImgUrl() {
        return defaultV(wealthImgUrl);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    /**
     * Returns an empty string for null and the input itself otherwise; after setUserName(null),
     * getUserName() returns an empty string.
     */
    private String defaultV(String str) {
        if (str == null) {
            return "";
        } else {
            return str;
        }
    }
}
