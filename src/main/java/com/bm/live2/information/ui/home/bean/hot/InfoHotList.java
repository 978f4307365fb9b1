/*
 * Extends the header data with the news list, the top image blocks and an update count. One parsed
 * object then carries the inherited header sections and its own list body, each under its own JSON
 * key.
 */
package com.bm.live2.information.ui.home.bean.hot;

import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.information.ui.personal.bean.info.InfoNewsList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热点列表
 */
public class InfoHotList extends InfoHotHeaderData {
    @SerializedName("news")
    private InfoNewsList news;
    @SerializedName("newsTopBlocks")
    private List<NewsTopBlocks> newsTopBlocks;//热点头图
    /**
     * Absent key leaves 0.
     */
    @SerializedName("updateNum")
    private int updateNum;

    /**
     * Passes only the header parts to the parent. news and newsTopBlocks stay null and updateNum
     * stays 0 until their setters run or Gson fills them.
     */
    public InfoHotList(List<CommonBannerInfo> bannerList, List<BulletBlocks> bulletBlocks, SpecialBlocks specialBlocks) {
        super(bannerList, bulletBlocks, specialBlocks);
    }

    public InfoNewsList getNews() {
        return news;
    }

    public List<NewsTopBlocks> getNewsTopBlocks() {
        return newsTopBlocks;
    }

    public int getUpdateNum() {
        return updateNum;
    }

    public void setNews(InfoNewsList news) {
        this.news = news;
    }

    public void setNewsTopBlocks(List<NewsTopBlocks> newsTopBlocks) {
        this.newsTopBlocks = newsTopBlocks;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }
}
