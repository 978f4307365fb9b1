/*
 * Base for banner entries: it holds a fallback drawable resource ID read from JSON and leaves the
 * image URL accessors to subclasses.
 */
package com.bm.live2.material.entity;

import com.google.gson.annotations.SerializedName;

public abstract class BannerInfo {
    @SerializedName("defaultResId")
    protected int defaultResId;

    public int getDefaultResId() {
        return defaultResId;
    }

    public void setDefaultResId(int defaultResId) {
        this.defaultResId = defaultResId;
    }

    public abstract String getImgUrl();

    public abstract void setImgUrl(String imgUrl);
}
