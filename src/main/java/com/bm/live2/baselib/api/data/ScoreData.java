package com.bm.live2.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One group of a standings table: the group name, its rows (stat) and the promotion legend. As a
 * list item it is either a group header (type 1, only the name) or the group's rows (type 2);
 * indexType holds which.
 */
public class ScoreData implements MultiItemEntity {
    public String groupName;
    private List<ScoreDataBean> stat;
    private List<Promotion> promotions;
    private int indexType;

    public ScoreData() {
    }

    public ScoreData(String groupName, int indexType) {
        this.groupName = groupName;
        this.indexType = indexType;
    }

    public List<ScoreDataBean> getStat() {
        return stat;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    @Override
    public int getItemType() {
        return indexType;
    }
}
