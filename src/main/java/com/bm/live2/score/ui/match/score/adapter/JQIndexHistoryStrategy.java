/*
 * Supplies the adapter, summary labels, name, title and header view for one category of
 * index-history data, through the IndexHistoryStrategy interface. The list adapter is an
 * IndexHistoryDXAdapter built for the given type, and the header view is inflated fresh on each
 * call.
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

public class JQIndexHistoryStrategy implements IndexHistoryStrategy {
    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int type) {
     return    new IndexHistoryDXAdapter(type);
    }

    @Override
    public String[] getMultTV03(IndexHistoryData bean) {
        // Always three entries; a null bean yields three nulls, so callers must cope with null
        // text.
        String [] strs=new String[3];
        if(bean!=null){
            // Each count is followed by a fixed one-character suffix, in win, draw, lose order.
            strs[0]=bean.getWin()+"大";
            strs[1]=bean.getDraw()+"走";
            strs[2]=bean.getLose()+"小";
        }
        return strs;
    }

    @Override
    public String getName() {
        return "角球";
    }

    @Override
    public String getTitle() {
        return "历史相同角球";
    }

    @Override
    public View getTitleView(Context context, ViewGroup viewGroup, int type) {
        // Inflated with attachToRoot false, so the caller decides where the view is added.
        View titleView = LayoutInflater.from(context).inflate(R.layout.h_do, viewGroup, false);
        TextView tv_center = titleView.findViewById(R.id.tv_center);
        TextView tv_pk = titleView.findViewById(R.id.tv_pk);
        // The handicap column text comes from a constant in StringChartEncrypt.
        tv_pk.setText(StringChartEncrypt.da_x_zh_p);
        tv_center.setText("主队 比分 客队");
        return titleView;
    }
}
