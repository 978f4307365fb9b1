package com.bm.live2.information.data;

import com.google.gson.annotations.SerializedName;

/**
 * Detail of a news item as the server gives it.
 */
public class ArticleDetailBean {
    @SerializedName("news")
    private InfoNews news;

    public InfoNews getNews() {
        return news;
    }

    public void setNews(InfoNews news) {
        this.news = news;
    }

}
