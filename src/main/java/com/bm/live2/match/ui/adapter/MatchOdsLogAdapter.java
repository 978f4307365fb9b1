/*
 * Renders one odds-change log row. The home and away values are drawn in colours taken from the
 * item, the return rate gets a percent sign (e.g. 95.5 becomes "95.5%"), and the update time is
 * formatted as month, day, hour and minute by TimeUtils. Null items leave the recycled row as it
 * was.
 */
package com.bm.live2.match.ui.adapter;

import android.widget.TextView;

import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.match.R;
import com.bm.live2.match.model.MatchOdsLogData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * 赔率日志适配器
 */
public class MatchOdsLogAdapter extends BaseQuickAdapter<MatchOdsLogData, BaseViewHolder> {

    public MatchOdsLogAdapter() {
        super(R.layout.a_1);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MatchOdsLogData item, int itemPos) {
        if (item == null) {
            return;
        }

        helper.getAdapterPosition();
        TextView homeTv = helper.getView(R.id.tv_index_home);
        TextView awayTv = helper.getView(R.id.tv_index_away);
        homeTv.setTextColor(item.getHomeColorRes());
        homeTv.setText(item.getHomeValue());
        awayTv.setTextColor(item.getAwayColorRes());
        awayTv.setText(item.getAwayValue());
        helper.setText(R.id.tv_index_reback, item.getReBack() + "%");
        helper.setText(R.id.tv_index_time, TimeUtils.formatMonthDayHourMinute(item.getUpdateTime()));
    }

}
