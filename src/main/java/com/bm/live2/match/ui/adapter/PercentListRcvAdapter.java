/*
 * Shows option rows with their percentages exactly as given. The left and right labels and the bar
 * all use the percentA and percentB strings unchanged, and the option name sits between them. The
 * row layout is the same as OutsPercentListRcvAdapter's, but no team colours are set on the bar
 * here.
 */
package com.bm.live2.match.ui.adapter;

import com.bm.live2.match.R;
import com.bm.live2.match.model.OptionPercent;
import com.bm.live2.match.widget.PercentLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 普通的百分比列表
 */
public class PercentListRcvAdapter extends BaseQuickAdapter<OptionPercent, BaseViewHolder> {


    public PercentListRcvAdapter(List<OptionPercent> list) {
        super(R.layout.q_3, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, OptionPercent item, int itemPos) {

        helper.setText(R.id.tv_percent_left, item.getPercentA());
        helper.setText(R.id.tv_percent_right, item.getPercentB());
        helper.setText(R.id.tv_percent_center, item.getName());

        PercentLayout percentLayout = helper.getView(R.id.layout_percent);
        percentLayout.setPercentStrings(item.getPercentA(), item.getPercentB());
    }
}
