package com.bm.live2.baselib.data.live.data.itemdata;

import com.bm.live2.baselib.data.live.data.entity.HotMatchEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Holds one grid row in a multi-type list: an item type, a span size and a HotMatchEntity payload.
 * It exposes getItemType so the adapter can choose a layout. Unlike HotMatchDataItem, the payload
 * is typed, so no cast is needed.
 */
public class RoomMatchItem implements MultiItemEntity {

    @SerializedName("itemType")
    private int itemType;

    @SerializedName("spanSize")
    private int spanSize;

    /**
     * Stays null if a caller passes null to the constructor or setter; bind code must check it
     * before use.
     */
    @SerializedName("data")
    private HotMatchEntity data;

    public RoomMatchItem(int itemType, int spanSize, HotMatchEntity data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }

    public HotMatchEntity getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setData(HotMatchEntity data) {
        this.data = data;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
