/*
 * Lists past bans: each row shows when the ban happened and how many days it lasted.
 */
package com.bm.live2.information.ui.community.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.community.data.CommunityBlockBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommunityBlockHistoryAdapter extends BaseQuickAdapter<CommunityBlockBean, BaseViewHolder> {
    public CommunityBlockHistoryAdapter(@Nullable List<CommunityBlockBean> data) {
        super(R.layout.h_ra, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBlockBean item, int position) {
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvDuration = helper.getView(R.id.tvDuration);
        // The ban time arrives as "yyyy-MM-dd HH:mm:ss" and is shown to the minute, dropping the
        // seconds; if parsing or formatting throws, the raw string is shown instead.
        try {
            Long longTime = TimeUtil.parseMillis("yyyy-MM-dd HH:mm:ss", item.getBannedTime());
            tvTime.setText(TimeUtil.formatMillis(longTime, "yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
            tvTime.setText(item.getBannedTime());
        }
        // The day count is followed by the Chinese day character, so 7 becomes "7天".
        tvDuration.setText(item.getDayNum() + "天");
    }
}
