package com.bm.live2.common.data.bean;

import java.io.Serializable;

/**
 * A block of the anchor home page that is ordered by its level (LiveLoadDataManager sorts the
 * banner, hot-match and recommend groups with levelComparator, lower levels first).
 */
public class LevelComparable implements Serializable {

    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
