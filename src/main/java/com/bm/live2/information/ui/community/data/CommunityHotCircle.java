/*
 * Wraps a list of hot circle items as one multi-type adapter row whose item type defaults to 0,
 * matching CommunityHotConstant.TYPE_HOT_CIRCLES.
 */
package com.bm.live2.information.ui.community.data;

import com.bm.live2.circle.model.entity.CircleHotItemBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityHotCircle implements MultiItemEntity {

    /**
     * Serialized with the data, so a JSON itemViewType value replaces the default of 0 and changes
     * the type that getItemType reports to the adapter.
     */
    @SerializedName("itemViewType")
    private int itemViewType = 0;

    @SerializedName("hotCircleList")
    private List<CircleHotItemBean> hotCircleList;


    public List<CircleHotItemBean> getHotCircleList() {
        return hotCircleList;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }

    public void setHotCircleList(List<CircleHotItemBean> hotCircleList) {
        this.hotCircleList = hotCircleList;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }
}
