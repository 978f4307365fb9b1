/*
 * Lists report reasons, one text row each, and marks the row's view selected when its ReportReason
 * says so.
 */
package com.bm.live2.match.ui.adapter;

import android.widget.TextView;

import com.bm.live2.match.R;
import com.bm.live2.match.model.ReportReason;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class ReportReasonRcvAdapter extends BaseQuickAdapter<ReportReason, BaseViewHolder> {

    public ReportReasonRcvAdapter() {
        super(R.layout.item_report_reason);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ReportReason item, int position) {
        if (item == null) {
            return;
        }
        TextView tvItemReason = holder.getView(R.id.tv_item_reason);
        tvItemReason.setText(item.getReason());
        // Only reads isSelected(); the adapter never changes it, so the item's selection must be
        // updated and the row rebound to change what is shown.
        tvItemReason.setSelected(item.isSelected());
    }
}
