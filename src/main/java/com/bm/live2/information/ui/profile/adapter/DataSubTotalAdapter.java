/*
 * Fills one row per DataSubTotalBean; the caller chooses the row layout, which must contain the
 * five tvSubTotal views set in convert.
 */
package com.bm.live2.information.ui.profile.adapter;

import com.bm.live2.information.R;
import com.bm.live2.information.ui.profile.data.DataSubTotalBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Rows of a player's sub-totals: competition, appearances, goals, assists and cards
 * (yellow/red).
 */
public class DataSubTotalAdapter extends BaseQuickAdapter<DataSubTotalBean, BaseViewHolder> {

    public DataSubTotalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataSubTotalBean item, int position) {
        // A null name shows as empty text; the counts are printed as plain integers, so a missing
        // count shows 0.
        helper.setText(R.id.tvSubTotalName, item.name == null ? "" : item.name);
        helper.setText(R.id.tvSubTotalPresence, String.valueOf(item.presence));
        helper.setText(R.id.tvSubTotalGoals, String.valueOf(item.goals));
        helper.setText(R.id.tvSubTotalAssists, String.valueOf(item.assists));
        // Cards share one cell as yellow/red, e.g. 3 yellow and 1 red show as 3/1; playingTime is
        // not shown.
        helper.setText(R.id.tvSubTotalCards, item.yellowCards + "/" + item.redCards);
    }
}
