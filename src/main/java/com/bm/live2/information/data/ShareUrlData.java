/*
 * Holds the short share link that Gson reads from the JSON key shortUrl into a plain field.
 */
package com.bm.live2.information.data;

import com.google.gson.annotations.SerializedName;

/**
 * A short share link.
 */
public class ShareUrlData {
    @SerializedName("shortUrl")
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

}
