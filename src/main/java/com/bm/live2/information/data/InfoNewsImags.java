/*
 * Holds one news image: its content, imgUrl and newsId as mapped from JSON. The image helpers in
 * InfoNews also create instances directly and set only imgUrl, so content and newsId stay null in
 * those.
 */
package com.bm.live2.information.data;

import com.google.gson.annotations.SerializedName;

public class InfoNewsImags {
    @SerializedName("content")
    private String content;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("newsId")
    private String newsId;

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
