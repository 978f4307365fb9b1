/*
 * Gson-mapped pair of an image URL and a news id, read from the keys imgUrl and newsId, with plain
 * accessors.
 */
package com.bm.live2.information.ui.personal.bean;

import com.google.gson.annotations.SerializedName;

public class PostImage {
    /**
     * Both fields are package-private, so code in the same package can read them without the
     * getters.
     */
    @SerializedName("imgUrl")
    String imgUrl;
    @SerializedName("newsId")
    String newsId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
