/*
 * Binds each circle's logo and name into a selection row and sets the left inset of the divider
 * beneath it.
 */
package com.bm.live2.circle.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bm.live2.circle.model.entity.CircleHotItemBean;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CircleSelectAdapter extends BaseQuickAdapter<CircleHotItemBean, BaseViewHolder> {

    public CircleSelectAdapter(@Nullable List<CircleHotItemBean> data) {
        super(R.layout.h_os, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleHotItemBean item, int pos) {
        ImageView ivCircleLogo = helper.getView(R.id.ivCircleLogo);
        ImgLoadUtil.loadMipmapPlaceholder(mContext, item.icon, ivCircleLogo);
        helper.setText(R.id.tvCircleName, item.circleName);
        View line = helper.getView(R.id.line);
        // The cast needs the divider's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line.getLayoutParams();
        // The last row's divider gets no inset and every other row a dp_14 left inset. Both
        // branches set the margin because a recycled view keeps the previous row's params.
        if (pos == getItemCount() - 1) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins((int) mContext.getResources().getDimension(R.dimen.dp_14), 0, 0, 0);
        }
        line.setLayoutParams(params);
    }
}
