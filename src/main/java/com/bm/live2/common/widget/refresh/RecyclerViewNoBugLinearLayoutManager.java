package com.bm.live2.common.widget.refresh;

import android.content.Context;

import com.bm.live2.common.widget.WrapContentLinearLayoutManager;

/**
 * The layout manager of often refreshed lists: like {@link WrapContentLinearLayoutManager} it
 * survives an inconsistent adapter change, and it turns predictive item animations off, which
 * would otherwise lay out stale positions after such a change.
 */
public class RecyclerViewNoBugLinearLayoutManager extends WrapContentLinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    public RecyclerViewNoBugLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
