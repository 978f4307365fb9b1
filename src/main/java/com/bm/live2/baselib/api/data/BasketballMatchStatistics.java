package com.bm.live2.baselib.api.data;

import com.bm.live2.baselib.widget.MatchCompareView;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Wraps one basketball team statistic (a MatchCompareView.Model) as a row of the multi-item
 * adapter; basketball statistics rows are item type 2.
 */
public class BasketballMatchStatistics implements MultiItemEntity {

    public static final int itemType = 2;

    private final MatchCompareView.Model data;

    public BasketballMatchStatistics(MatchCompareView.Model data) {
        this.data = data;
    }

    public MatchCompareView.Model getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
