/*
 * Drives a row of selectable tabs. select marks only the item at the given position as selected
 * and redraws the whole list, and convert then swaps each tab's background drawable and text color
 * by that flag.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class DataTabIndicatorAdapter extends BaseQuickAdapter<DataTabIndicatorAdapter.IndicatorBean,
        BaseViewHolder> {
    public DataTabIndicatorAdapter() {
        super(R.layout.h_eo);
    }

    /**
     * Each item's flag is recomputed, so select(2) on four tabs leaves only index 2 true. A
     * position outside the list clears every selection.
     */
    public void select(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelect = position == i;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, IndicatorBean item, int position) {
        TextView tv = helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name, item.tabName);
        if (item.isSelect) {
            tv.setBackground(SkinCompatResources.getDrawable(mContext,R.drawable.s_6));
            tv.setTextColor(SkinCompatResources.getColor(mContext,R.color.white));
        } else {
            tv.setBackground(SkinCompatResources.getDrawable(mContext,R.drawable.s_5));
            tv.setTextColor(Color.parseColor("#8d8e90"));
        }
    }

    public static class IndicatorBean {
        public String tabName;
        /**
         * convert unboxes this flag in its if, so it must not be null.
         */
        public Boolean isSelect;

        public IndicatorBean(String tabName, Boolean isSelect) {
            this.tabName = tabName;
            this.isSelect = isSelect;
        }
    }
}
