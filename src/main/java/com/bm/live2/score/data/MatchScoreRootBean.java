package com.bm.live2.score.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section header row of the score lists (item type 0), such as "即将开始 (n)". type is the
 * dataType of the matches below it; value is the text shown.
 */
public class MatchScoreRootBean implements MultiItemEntity {

    public String value;
    public int type;

    public MatchScoreRootBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
