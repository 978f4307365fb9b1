/*
 * Groups the three header sections of the hot-news module into one object that Gson fills from the
 * bannerList, bulletBlocks and specialBlocks keys. The constructor and setters store the given
 * references by plain assignment, so the caller and this object share the same lists.
 */
package com.bm.live2.information.ui.home.bean.hot;

import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热点模块头部数据
 */
public class InfoHotHeaderData {
    @SerializedName("bannerList")
    private List<CommonBannerInfo> bannerList;//轮播图
    @SerializedName("bulletBlocks")
    private List<BulletBlocks> bulletBlocks;//弹幕
    @SerializedName("specialBlocks")
    private SpecialBlocks specialBlocks;//专题

    /**
     * Nothing is checked, so a null argument is returned as null by the matching getter, and a
     * later change to a passed list shows through getBannerList or getBulletBlocks.
     */
    public InfoHotHeaderData(List<CommonBannerInfo> bannerList, List<BulletBlocks> bulletBlocks, SpecialBlocks specialBlocks) {
        this.bannerList = bannerList;
        this.bulletBlocks = bulletBlocks;
        this.specialBlocks = specialBlocks;
    }

    public List<CommonBannerInfo> getBannerList() {
        return bannerList;
    }

    public List<BulletBlocks> getBulletBlocks() {
        return bulletBlocks;
    }

    public SpecialBlocks getSpecialBlocks() {
        return specialBlocks;
    }

    public void setBannerList(List<CommonBannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBulletBlocks(List<BulletBlocks> bulletBlocks) {
        this.bulletBlocks = bulletBlocks;
    }

    public void setSpecialBlocks(SpecialBlocks specialBlocks) {
        this.specialBlocks = specialBlocks;
    }
}
