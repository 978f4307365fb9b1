/*
 * Gson response for the add-friend request, of which only the short URL is read.
 */
package com.bm.live2.mission;

import com.google.gson.annotations.SerializedName;

public class MissionOtherBean {

    @SerializedName("url")
    private String url;
    @SerializedName("shortUrl")
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }
}
