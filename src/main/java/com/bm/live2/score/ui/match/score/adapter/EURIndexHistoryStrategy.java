/*
 * Supplies one IndexHistoryStrategy variant. It provides an IndexHistoryEurAdapter for the history
 * list, a three-part summary of the win, draw and lose counts with a one-character suffix each, a
 * name and title built from StringChartEncrypt.ou_p, and an inflated header view.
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
import com.bm.live2.score.ui.detail.adapter.IndexHistoryEurAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EURIndexHistoryStrategy implements IndexHistoryStrategy {

    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int leagueId) {
        return new IndexHistoryEurAdapter(leagueId);
    }

    @Override
    public String[] getMultTV03(IndexHistoryData historyData) {
        // With null data, the result is still a three-slot array whose slots are all null.
        String[] str = new String[3];
        if (historyData != null) {
            str[0] = historyData.getWin() + "胜";
            str[1] = historyData.getDraw() + "平";
            str[2] = historyData.getLose() + "负";
        }
        return str;
    }

    @Override
    public String getName() {
        return StringChartEncrypt.ou_p;
    }

    @Override
    public String getTitle() {
        // The title is fixed text prefixed to ou_p, while the DX strategy returns a separate
        // constant for its title.
        return "历史相同"+StringChartEncrypt.ou_p;
    }

    @Override
    public View getTitleView(Context context, ViewGroup parent, int width) {
        View view = LayoutInflater.from(context).inflate(R.layout.h_d0, parent, false);
        TextView textView = view.findViewById(R.id.tv_center);
        TextView tv_ou_p = view.findViewById(R.id.tvOuP);
        // tvOuP is null-checked, so a layout without it still inflates; tv_center is used without
        // a check and must be present.
        if(tv_ou_p != null){
            tv_ou_p.setText(StringChartEncrypt.ou_p_zh_p);
        }
        textView.setText("主队 比分 客队");
        return view;
    }
}
