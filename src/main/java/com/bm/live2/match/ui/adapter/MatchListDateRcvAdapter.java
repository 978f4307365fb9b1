/*
 * Shows each ScheduleDate as either a date text or a date icon, and the item's selected flag
 * drives the state of both.
 */
package com.bm.live2.match.ui.adapter;

import android.widget.TextView;

import com.bm.live2.match.R;
import com.bm.live2.match.model.ScheduleDate;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class MatchListDateRcvAdapter extends BaseQuickAdapter<ScheduleDate, BaseViewHolder> {

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ScheduleDate item, int position) {
        TextView tv = helper.getView(R.id.tv_item_schedule_date);
        tv.setText(item.getDateStr());
        tv.setSelected(item.isSelected());

        // The two visibilities are set as opposites from one flag, so only one of the text and the
        // icon shows at a time.
        helper.setVisible(R.id.tv_item_schedule_date, !item.isShowDateIv());
        helper.setVisible(R.id.iv_item_date, item.isShowDateIv());
        // Both branches set a drawable, so a recycled row never keeps the icon of the other state.
        if (item.isSelected()) {
            helper.setImageResource(R.id.iv_item_date, R.drawable.n_la);
        } else {
            helper.setImageResource(R.id.iv_item_date, R.drawable.n_lz);
        }
    }

    /**
     * The constructor is protected and passes 0 as the layout id to BaseQuickAdapter.
     */
    protected MatchListDateRcvAdapter() {
        super(0);
    }
}
