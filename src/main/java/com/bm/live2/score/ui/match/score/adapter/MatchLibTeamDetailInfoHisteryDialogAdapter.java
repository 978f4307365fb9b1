/*
 * Lists a team's honours in a dialog, one entry per tournament, with its logo, name, a title count
 * and a nested list of years laid out three per row. The years arrive as one comma-separated
 * string. They are split and grouped into String[3] rows here, then handed to
 * MatchLibTeamDetailInfoHisteryDialogSubAdapter for display.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.HistoryHonor;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.LinkedList;
import java.util.List;

public class MatchLibTeamDetailInfoHisteryDialogAdapter extends BaseQuickAdapter<HistoryHonor, BaseViewHolder> {

    public MatchLibTeamDetailInfoHisteryDialogAdapter(@Nullable List<HistoryHonor> data) {
        super(R.layout.h_hy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryHonor item, int pos) {
        // The count after the name is the number of comma-separated parts, so "2001, 2005, 2010,
        // 2012" shows "-4".
        String[] years = item.getYears().split("\\,");
        String[] strs;
        ImgLoadUtil.loadWithoutPlaceholder(mContext, item.getTournamentLogo(), (ImageView) helper.getView(R.id.iv_logo));
        ((TextView) helper.getView(R.id.tv_teamname)).setText(item.getTournamentName() + "-" + years.length);
        // A new inner adapter and layout manager are set on every bind, so a recycled row never
        // shows another tournament's years.
        BaseQuickAdapter adapter = new MatchLibTeamDetailInfoHisteryDialogSubAdapter(null);
        RecyclerView rc_years = helper.getView(R.id.rc_years);
        rc_years.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rc_years.setAdapter(adapter);
        // Group the years into rows of three
        List<String[]> sets = new LinkedList<>();
        strs = new String[3];
        // Spaces are stripped, and a row closes after every third year or at the last one, so the
        // four years above give [2001, 2005, 2010] and [2012, null, null].
        for (int i = 0; i < years.length; i++) {
            strs[i % 3] = years[i].replace(" ", "");
            if ((i % 3 == 2 || i == years.length - 1)) {
                sets.add(strs);
                strs = new String[3];
            }
        }
        adapter.setNewData(sets);
    }
}
