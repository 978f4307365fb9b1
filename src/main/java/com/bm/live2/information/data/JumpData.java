/*
 * Pairs an image URL with a news id, which Gson reads from the keys imgUrl and newsId. The getters
 * return the stored value as is, so either one is null when its key was absent.
 */
package com.bm.live2.information.data;

import com.google.gson.annotations.SerializedName;

/**
 * @function: 跳转类
 **/

public class JumpData {

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("newsId")
    private String newsId;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
