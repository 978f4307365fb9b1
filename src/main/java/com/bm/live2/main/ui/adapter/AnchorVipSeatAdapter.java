/*
 * Lists AnchorVipSeat entries as rows with an avatar, a badge and a nickname, separated by divider
 * lines. The divider of each row is indented by the dp_68 dimension. The last row is the
 * exception: its divider has no left margin.
 */
package com.bm.live2.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.data.entity.AnchorVipSeat;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnchorVipSeatAdapter extends BaseQuickAdapter<AnchorVipSeat, BaseViewHolder> {
    public AnchorVipSeatAdapter(@Nullable List<AnchorVipSeat> data) {
        super(R.layout.z_d, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorVipSeat item, int position) {

        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        ImageView ivVipLevel = helper.getView(R.id.ivVipLevel);
        TextView tvName = helper.getView(R.id.tvName);

        ImgLoadUtil.loadWithDefaultHolder(mContext, item.getHeadImgUrl(), ivAvatar);
        ImgLoadUtil.loadDefault(mContext, item.getBadgeUrl(), ivVipLevel);

        tvName.setText(item.getNickname());

        View divideLineView = helper.getView(R.id.divideLine);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) divideLineView.getLayoutParams();
        // The margin is set on every bind because a recycled row can move between the last and a
        // non-last position. With 3 items, only position 2 gets margin 0.
        if (position == getItemCount() - 1) {
            layoutParams.leftMargin = 0;
        } else {
            // getDimension returns pixels as a float, and the cast drops the fraction.
            layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_68);
        }

        divideLineView.setLayoutParams(layoutParams);

    }
}
