/*
 * Holds one entry of the image list in HomeIndexTopBean: text content, an image URL and a news id.
 * Gson fills each from the JSON key of the same name.
 */
package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

public class HomeIndexImgBean {

    /**
     * imgUrl : 预览图片
     * newsId : 新闻id
     * content : 文字内容
     */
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
