/*
 * Binds each HistoryPercent item into a row with left and right percent texts and a two-sided
 * HistoryPercentLayout bar, including its four gradient colors. The item's center-select flag
 * picks between a plain center label and a tappable select box, and also tells the bar whether to
 * draw only its left side.
 */
package com.bm.live2.match.ui.adapter;

import com.bm.live2.match.R;
import com.bm.live2.match.model.HistoryPercent;
import com.bm.live2.match.widget.HistoryPercentLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class HistoryPercentRcvAdapter extends BaseQuickAdapter<HistoryPercent, BaseViewHolder> {
    public HistoryPercentRcvAdapter() {
        super(R.layout.u_y);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HistoryPercent historyPercent, int position) {
        // Null items are skipped, so the row keeps whatever its views last held.
        if (historyPercent == null) return;
        helper.setText(R.id.tv_item_left, historyPercent.getLeftPercent());
        helper.setText(R.id.tv_item_right, historyPercent.getRightPercent());
        HistoryPercentLayout percentLayout = helper.getView(R.id.hpl_item_percent);
        percentLayout.setLeftValue(historyPercent.getLeft());
        percentLayout.setRightValue(historyPercent.getRight());
        percentLayout.setBarColors(historyPercent.getLeftStartColor(),
                historyPercent.getLeftEndColor(),
                historyPercent.getRightStartColor(),
                historyPercent.getRightEndColor());
        // Each branch sets both center views and the bar mode, so a recycled row never keeps the
        // other mode's state.
        if (historyPercent.isShowCenterSelect()) {
            helper.setVisible(R.id.tv_item_center, false);
            helper.setVisible(R.id.ll_item_center_select, true);
            // For example, a select string "Map" with number 3 shows as "Map>3".
            helper.setText(R.id.tv_item_center_select, historyPercent.getCenterSelectStr() + ">" + historyPercent.getCenterSelectNum());
            percentLayout.setOnlyShowLeft(true);
        } else {
            helper.setVisible(R.id.tv_item_center, true);
            helper.setVisible(R.id.ll_item_center_select, false);
            helper.setText(R.id.tv_item_center, historyPercent.getCenter());
            percentLayout.setOnlyShowLeft(false);
        }
        helper.setGone(R.id.iv_item_arrow, !historyPercent.isHideArrow());
        // Registers the select box with the adapter's child click handling, so taps on it reach
        // the listener set on this adapter.
        helper.addOnClickListener(R.id.ll_item_center_select);
    }
}
