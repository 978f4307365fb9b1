package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.common.data.bean.LevelComparable;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Today's hot anchors of the anchor home (level TYPE_THIRD); the recommend screen takes its list
 * out of the head groups and shows it as the anchor list.
 */
public class AnchorTodayHotGroup extends LevelComparable {

    @SerializedName("hotAnchors")
    List<AnchorInfo> hotAnchors;

    public List<AnchorInfo> getHotAnchors() {
        return hotAnchors;
    }

    public void setHotAnchors(List<AnchorInfo> hotAnchors) {
        this.hotAnchors = hotAnchors;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
