package com.bm.live2.score.ui.match.score.adapter;

import com.bm.live2.common.widget.BaseTableAdapter;
import com.bm.live2.score.data.MatchIndex;

import java.util.List;

/**
 * Common contract for index sub-tables, so callers can refresh data and stop timers without
 * knowing the concrete adapter.
 */
public abstract class IndexSubAdapter extends BaseTableAdapter{

    public abstract List<MatchIndex> getData();
    public abstract void update(List<MatchIndex> list, boolean changeGoal, boolean isChPei);
    public abstract void cancelAllTimers();

    // Whether the table shows its head row; the index pages switch it on.
    private boolean hasHeadView;

    public void setHasHeadView(boolean hasHeadView) {
        this.hasHeadView = hasHeadView;
    }

    @Override
    public boolean hasHeadView() {
        return hasHeadView;
    }
}
