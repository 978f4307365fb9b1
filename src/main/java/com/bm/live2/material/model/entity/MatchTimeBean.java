/*
 * Represents a time row in a multi-item list: a display string plus a boxed Long time, both public
 * and settable. getItemType is fixed at 1, which tells these rows apart from MatchItemWholeBean
 * rows (0). matchTime may be null, and unboxing it then throws a NullPointerException.
 */
package com.bm.live2.material.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 赛程时间
 */
public class MatchTimeBean implements MultiItemEntity {

    public String value;
    public Long matchTime;

    public MatchTimeBean(String value, Long matchTime) {
        this.value = value;
        this.matchTime = matchTime;
    }

    public Long getMatchTime() {
        return matchTime;
    }

    public String getValue() {
        return value;
    }

    public void setMatchTime(Long matchTime) {
        this.matchTime = matchTime;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
