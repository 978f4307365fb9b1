/*
 * Binds one cell of a date strip. A cell for the current day shows only a 14-size "today" label.
 * Any other date shows a month-day line plus an 11-size weekday label. Both texts use one color
 * when the item is selected and another when it is not.
 */
package com.bm.live2.score.ui.match.scorelist.ui.football;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchDateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;

public class MatchDateAdapter extends BaseQuickAdapter<MatchDateBean, BaseViewHolder> {

    public MatchDateAdapter() {
        super(R.layout.item_match_date);
    }

    @Override
    public void convert(BaseViewHolder helper, MatchDateBean item, int position) {
        // A null holder or item leaves the recycled cell unchanged.
        if (helper == null || item == null) return;

        int id = R.id.imdWeekTv;

        // Compares the formatted date strings of now and of the item, so any time on the same
        // formatted day counts as today. item.getDate() must be non-null here.
        if (TimeUtils.formatDate(new Date()).equals(TimeUtils.formatDate(item.getDate()))) {
            helper.setText(id, mContext.getString(R.string.today));
            helper.setTextSize(id, 14.0f);
            // Passing false hides the month-day view. The non-today branch passes true to show it
            // again, because views are recycled.
            helper.setGone(R.id.imdDateTv, false);
        } else {
            int did = R.id.imdDateTv;
            helper.setText(did, TimeUtils.formatMonthDayAlt(item.getDate().getTime()));
            helper.setText(id, TimeUtils.getChineseWeekday(item.getDate().getTime()));
            helper.setTextSize(id, 11.0f);
            helper.setGone(did, true);
        }

        // Both text views are recolored in both branches, so a recycled cell never keeps the
        // previous selection color.
        if (item.getSelected()) {
            helper.setTextColor(R.id.imdDateTv, AppUtils.getAppContext().getResources().getColor(R.color.color_b36716));
            helper.setTextColor(R.id.imdWeekTv, AppUtils.getAppContext().getResources().getColor(R.color.color_b36716));
        } else {
            helper.setTextColor(R.id.imdDateTv, AppUtils.getAppContext().getResources().getColor(R.color.color_b1b2b7));
            helper.setTextColor(R.id.imdWeekTv, AppUtils.getAppContext().getResources().getColor(R.color.color_b1b2b7));
        }
    }
}
