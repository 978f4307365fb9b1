/*
 * Wraps a MatchCompareView.Model so that it can sit as one row type in a multi-type adapter list.
 * getItemType always reports the fixed itemType of 1.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.baselib.widget.MatchCompareView;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FootballMatchStatistics implements MultiItemEntity {

    /**
     * Shared by every instance. An adapter that mixes this with other row classes must not reuse 1
     * for another layout.
     */
    public static final int itemType = 1;

    private MatchCompareView.Model data;

    public FootballMatchStatistics(MatchCompareView.Model data) {
        this.data = data;
    }

    public MatchCompareView.Model getData() {
        return data;
    }

    public void setData(MatchCompareView.Model data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
