package com.bm.live2.baselib.api.data;

import java.io.Serializable;

/** A group of a season stage in the standings, and whether its table shows promotion places. */
public class SeasonStageGroup implements Serializable {
    private long groupId;
    private boolean promotionFlag;
    private String groupName;

    public long getGroupId() {
        return groupId;
    }

    public boolean isPromotionFlag() {
        return promotionFlag;
    }

    /** The group's name shown above its table. */
    public String getGroupName() {
        return groupName;
    }
}
