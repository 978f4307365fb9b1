/*
 * Bundles a titled list of hot anchors as one row of a multi-type list adapter, with Gson filling
 * both parts.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.baselib.utils.utils.AnchorTitleBuilder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AnchorHotGroup implements MultiItemEntity {

    @SerializedName("titleInfo")
    private TitleInfo titleInfo;
    @SerializedName("hots")
    List<AnchorHot> hots;

    /**
     * A null list yields a fresh empty list on each call, so additions to it are lost.
     */
    public List<AnchorHot> getHots() {
        return hots == null ? new ArrayList<>() : hots;
    }

    /**
     * A null title is replaced on every read by the result of
     * AnchorTitleBuilder.buildBasketballTitle().
     */
    public TitleInfo getTitleInfo() {
        return titleInfo == null ? AnchorTitleBuilder.buildBasketballTitle() : titleInfo;
    }

    public void setHots(List<AnchorHot> hots) {
        this.hots = hots;
    }

    public void setTitleInfo(TitleInfo titleInfo) {
        this.titleInfo = titleInfo;
    }

    @Override
    public int getItemType() {
        return 8;
    }
}
