/*
 * Supplies one IndexHistoryStrategy variant. Its title and name are built from
 * StringChartEncrypt.rang_q, and its list adapter is an IndexHistoryRQAdapter for the given match
 * type. Its tally labels read the win, draw and lose counts, and its header view is inflated from
 * h_do.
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
import com.bm.live2.score.ui.detail.adapter.IndexHistoryRQAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RQIndexHistoryStrategy implements IndexHistoryStrategy {

    @Override
    public String getTitle() {
        return "历史相同" + StringChartEncrypt.rang_q;
    }

    @Override
    public String getName() {
        return StringChartEncrypt.rang_q;
    }

    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int matchType) {
        return new IndexHistoryRQAdapter(matchType);
    }

    @Override
    public String[] getMultTV03(IndexHistoryData indexHistoryData) {
        // Always returns three slots. When the data is null they stay null; otherwise a win count
        // of 5 gives "5赢", and draws and losses get 走 and 输 the same way.
        String[] s = new String[3];
        if(indexHistoryData!=null){
            s[0] = indexHistoryData.getWin() + "赢";
            s[1] = indexHistoryData.getDraw() + "走";
            s[2] = indexHistoryData.getLose() + "输";
        }
        return s;
    }

    @Override
    public View getTitleView(Context context, ViewGroup parent, int matchType) {
        // Inflated with attachToRoot false, so the caller decides where the header is added;
        // matchType is not used here.
        View titleView = LayoutInflater.from(context).inflate(R.layout.h_do, parent, false);
        TextView TvRQ = titleView.findViewById(R.id.tv_center);
        TextView TvRQName = titleView.findViewById(R.id.tv_pk);
        TvRQName.setText(StringChartEncrypt.rang_q_zh_p);
        TvRQ.setText("主队 比分 客队");
        return titleView;
    }

}
