/*
 * Wraps one row of a multi-type home list: an item type code, a span size, an untyped payload and
 * an optional base position. The adapter reads getItemType through MultiItemEntity to pick each
 * row's layout, and the span size tells how many grid columns the row takes.
 */
package com.bm.live2.baselib.data.live.data.itemdata;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 首页用于Adapter绑定数据类
 */

public class HotMatchDataItem implements MultiItemEntity {

    /**
     * These four constants are the type codes meant for itemType; each one selects a different row
     * layout and payload type.
     */
    public final static int BANNER = 0x1;

    public final static int JUMP_LINK = 0x2;

    public final static int MATCH_LIVE = 0x3;

    public final static int HOT_MATCH = 0x4;

    /**
     * Stays 0 when the three-argument constructor is used; only the four-argument constructor or
     * setBasePos changes it.
     */
    @SerializedName("basePos")
    private int basePos = 0;

    @SerializedName("itemType")
    private int itemType;

    @SerializedName("spanSize")
    private int spanSize;

    /**
     * Held as Object, so whoever reads getData must cast it to the type that matches itemType.
     */
    @SerializedName("data")
    private Object data;

    public HotMatchDataItem(int itemType, int spanSize, Object data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }

    public HotMatchDataItem(int basePos, int itemType, int spanSize, Object data) {
        this.basePos = basePos;
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }

    public int getBasePos() {
        return basePos;
    }

    public Object getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setBasePos(int basePos) {
        this.basePos = basePos;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

}
