/*
 * Binds one comparison row per HistoryPercent: left and right labels, a RecentPercentLayout bar,
 * and a center area that is either plain text or a select line. The bar always receives the raw
 * left and right values plus the showValue flag. The labels switch between those raw values and
 * the percent strings.
 */
package com.bm.live2.match.ui.adapter;

import com.bm.live2.match.R;
import com.bm.live2.match.model.HistoryPercent;
import com.bm.live2.match.widget.RecentPercentLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class RecentPercentRcvAdapter extends BaseQuickAdapter<HistoryPercent, BaseViewHolder> {
    public RecentPercentRcvAdapter() {
        super(R.layout.item_recent_percent);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, HistoryPercent item, int position) {
        if (item == null) {
            return;
        }
        // When showValue is true the labels repeat getLeft() and getRight(); otherwise they show
        // the percent strings from the item.
        if (item.isShowValue()) {
            holder.setText(R.id.tv_item_left, item.getLeft());
            holder.setText(R.id.tv_item_right, item.getRight());
        } else {
            holder.setText(R.id.tv_item_left, item.getLeftPercent());
            holder.setText(R.id.tv_item_right, item.getRightPercent());
        }

        RecentPercentLayout recentPercentLayout = holder.getView(R.id.rpl_item_percent);
        recentPercentLayout.setLeftValue(item.getLeft());
        recentPercentLayout.setRightValue(item.getRight());
        recentPercentLayout.setShowValue(item.isShowValue());
        recentPercentLayout.setGradientColors(item.getLeftStartColor(), item.getLeftEndColor(), item.getRightStartColor(), item.getRightEndColor());
        // Both branches set the visibility of both center views, so a recycled row never shows
        // both. The select text joins its two parts with ">", so "Top" and 5 give "Top>5".
        if (item.isShowCenterSelect()) {
            holder.setVisible(R.id.tv_item_center, false);
            holder.setVisible(R.id.ll_item_center_select, true);
            holder.setText(R.id.tv_item_center_select, item.getCenterSelectStr() + ">" + item.getCenterSelectNum());
        } else {
            holder.setVisible(R.id.tv_item_center, true);
            holder.setVisible(R.id.ll_item_center_select, false);
            holder.setText(R.id.tv_item_center, item.getCenter());
        }

    }
}
