package com.bm.live2.common.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A block of the anchor home page that is ordered by its level (LiveLoadDataManager sorts the
 * banner, hot-match and recommend groups with levelComparator, lower levels first). Each group is
 * also a row of the anchor head adapter, with its own item type.
 */
public abstract class LevelComparable implements MultiItemEntity, Serializable {

    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
