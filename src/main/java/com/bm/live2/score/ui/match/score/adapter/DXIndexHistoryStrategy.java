/*
 * Supplies one IndexHistoryStrategy variant. It provides an IndexHistoryDXAdapter for the history
 * list, a three-part summary of the win, draw and lose counts with a one-character suffix each,
 * name and title constants from StringChartEncrypt, and an inflated header view for the list.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.score.R;
import com.bm.live2.score.data.IndexHistoryData;
import com.bm.live2.score.data.IndexHistoryItem;
import com.bm.live2.score.ui.detail.adapter.IndexHistoryDXAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DXIndexHistoryStrategy implements IndexHistoryStrategy {

    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int leagueId) {
        return new IndexHistoryDXAdapter(leagueId);
    }

    @Override
    public String[] getMultTV03(IndexHistoryData historyData) {
        // With null data, the result is still a three-slot array whose slots are all null;
        // otherwise each count is followed by its label.
        String[] str = new String[3];
        if (historyData != null) {
            str[0] = historyData.getWin() + "大";
            str[1] = historyData.getDraw() + "走";
            str[2] = historyData.getLose() + "小";
        }
        return str;
    }

    @Override
    public String getName() {
        return StringChartEncrypt.da_x;
    }

    @Override
    public String getTitle() {
        return StringChartEncrypt.history_same_size;
    }

    @Override
    public View getTitleView(Context context, ViewGroup parent, int width) {
        // tv_pk gets the da_x_zh_p constant and tv_center gets fixed header text. tv_pk is not
        // null-checked here, so the layout must contain it.
        View view = LayoutInflater.from(context).inflate(R.layout.h_do, parent, false);
        TextView textView = view.findViewById(R.id.tv_center);
        TextView tv_ou_p = view.findViewById(R.id.tv_pk);
        tv_ou_p.setText(StringChartEncrypt.da_x_zh_p);
        textView.setText("主队 比分 客队");
        return view;
    }
}
