/*
 * Wraps the list of CommonBannerInfo found under the bannerBeans key as one LevelComparable item.
 * Its getter returns a fresh, unstored empty list when the key is absent.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.common.data.bean.LevelComparable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AnchorBannerBeanGroup extends LevelComparable{

    @SerializedName("bannerBeans")
    List<CommonBannerInfo> bannerBeans;

    public List<CommonBannerInfo> getBannerBeans() {
        return bannerBeans==null?new ArrayList<>():bannerBeans;
    }

    public void setBannerBeans(List<CommonBannerInfo> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }

    /**
     * Returns the constant 1 for every instance, whatever its banner list holds.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
