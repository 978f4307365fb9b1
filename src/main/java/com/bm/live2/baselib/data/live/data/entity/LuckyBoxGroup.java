/*
 * Groups the boxes of one response, all decoded by Gson from the @SerializedName keys. It holds
 * the full boxes list, the current and next boxes as separate LuckyBox references, and two
 * counters.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

//开宝箱；亲情赠送
public class LuckyBoxGroup {
    @SerializedName("boxes")
    private List<LuckyBox> boxes;
    @SerializedName("current")
    private LuckyBox current;
    @SerializedName("enableCount")
    private int enableCount; //可赠送的宝箱数量
    @SerializedName("next")
    private LuckyBox next;
    @SerializedName("opentCount")
    private int opentCount; //当前房间用户已开宝箱数量

    /**
     * When the list is null, each call returns a fresh empty ArrayList that is never stored, so
     * adding to that result does not change this group. When the list is present, the stored
     * instance itself is returned.
     */
    public List<LuckyBox> getBoxes() {
        return boxes == null ? new ArrayList<>() : boxes;
    }

    /**
     * current and next have no default and are null when the JSON omits them.
     */
    public LuckyBox getCurrent() {
        return current;
    }

    public int getEnableCount() {
        return enableCount;
    }

    public LuckyBox getNext() {
        return next;
    }

    public int getOpentCount() {
        return opentCount;
    }

    public void setBoxes(List<LuckyBox> boxes) {
        this.boxes = boxes;
    }

    public void setCurrent(LuckyBox current) {
        this.current = current;
    }

    public void setEnableCount(int enableCount) {
        this.enableCount = enableCount;
    }

    public void setNext(LuckyBox next) {
        this.next = next;
    }

    public void setOpentCount(int opentCount) {
        this.opentCount = opentCount;
    }
}
