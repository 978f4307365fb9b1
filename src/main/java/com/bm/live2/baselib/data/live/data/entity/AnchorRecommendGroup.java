/*
 * Wraps the parsed recommendation list as one multi-type adapter row with item type 3.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AnchorRecommendGroup implements MultiItemEntity {

    @SerializedName("recommends")
    List<AnchorRecommend> recommends;

    /**
     * A null list reads as a new empty list on each call, so items added to it are not kept.
     */
    public List<AnchorRecommend> getRecommends() {
        return recommends == null ? new ArrayList<>() : recommends;
    }

    public void setRecommends(List<AnchorRecommend> recommends) {
        this.recommends = recommends;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
