/*
 * Wraps the parsed list of hot matches as one LevelComparable item that reports item type 13.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.common.data.bean.LevelComparable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AnchorHotMatchGroup extends LevelComparable {

    @SerializedName("hotMatchs")
    List<AnchorHotMatch> hotMatchs;

    /**
     * A null list reads as a fresh empty list on each call, so additions to it are dropped.
     */
    public List<AnchorHotMatch> getHotMatchs() {
        return hotMatchs == null ? new ArrayList<>() : hotMatchs;
    }

    public void setHotMatchs(List<AnchorHotMatch> hotMatchs) {
        this.hotMatchs = hotMatchs;
    }

    @Override
    public int getItemType() {
        return 13;
    }
}
