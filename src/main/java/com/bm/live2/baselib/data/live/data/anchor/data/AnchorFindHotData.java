package com.bm.live2.baselib.data.live.data.anchor.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One row of the anchor "find hot" list; its item type (1, 2, 3) picks the row layout.
 */
public class AnchorFindHotData implements Serializable, MultiItemEntity {
    @SerializedName("itemType")
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
