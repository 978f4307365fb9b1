/*
 * Binds transfer record rows: the reason, the logos of the team the player left and joined, the
 * date part of the start time, and the fee with an "m" suffix.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bm.live2.baselib.api.data.FootballPlayerTransferRecord;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FootballPlayerTransferRecordAdapter extends BaseQuickAdapter<FootballPlayerTransferRecord.RecordItem, BaseViewHolder> {

    public FootballPlayerTransferRecordAdapter() {
        super(R.layout.h_ej, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballPlayerTransferRecord.RecordItem item, int position) {
        helper.setText(R.id.tv_reason, item.getTypeReason());
        ImgLoadUtil.loadMipmapPlaceholder(mContext, item.fromTeamLogo, (ImageView) helper.getView(R.id.tv_from));
        helper.setText(R.id.tv_time, extractDate(item.startTime));
        ImgLoadUtil.loadMipmapPlaceholder(mContext, item.teamLogo, (ImageView) helper.getView(R.id.tv_to));
        // An empty or null fee shows "-"; fee "5" shows "5m".
        helper.setText(R.id.tv_salary, TextUtils.isEmpty(item.transferFee) ? "-" : (item.transferFee + "m"));
    }

    /**
     * Returns the text before the first space, so "a b" gives "a"; null, empty or space-free input
     * gives "-".
     */
    private String extractDate(String startTime) {
        if (TextUtils.isEmpty(startTime) || !startTime.contains(" ")) {
            return "-";
        }
        return startTime.split(" ")[0];
    }
}
