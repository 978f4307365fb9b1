/*
 * Binds a list of report reasons to the item_report_reason row, writing each reason's text into
 * tv_item_reason.
 */
package com.bm.live2.information.ui.personal.adapter;

import com.bm.live2.information.R;
import com.bm.live2.information.ui.personal.bean.community.ReportAuthorReason;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The report reasons, one text row each.
 */
public class TipOffAdapter extends BaseQuickAdapter<ReportAuthorReason, BaseViewHolder> {

    public TipOffAdapter(List<ReportAuthorReason> data) {
        // The given list becomes the adapter's data; every row uses the one layout.
        super(R.layout.item_report_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportAuthorReason item, int position) {
        helper.setText(R.id.tv_item_reason, item.getReason());
    }
}
