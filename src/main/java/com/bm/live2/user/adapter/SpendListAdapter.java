/*
 * Binds spend-flow records into rows, each showing an icon loaded from a URL, a type name, a time,
 * a status and a signed amount. A missing status is written back into the item as "2" before the
 * BallTkStatus lookup, so the default stays in the data list. The BallTkStatus sets the price
 * colour and the state text.
 */
package com.bm.live2.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.user.R;
import com.bm.live2.user.data.BallTkStatus;
import com.bm.live2.user.data.WallSpendData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpendListAdapter extends BaseQuickAdapter<WallSpendData.WallSpendListData, BaseViewHolder> {
    public SpendListAdapter(@Nullable List<WallSpendData.WallSpendListData> data) {
        super(R.layout.h_6r, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WallSpendData.WallSpendListData item, int position) {

        ImageView ivTk = (ImageView) helper.getView(R.id.ivTk);
        TextView tvTypeName = (TextView) helper.getView(R.id.tvTypeName);
        TextView tvTime = (TextView) helper.getView(R.id.tvTime);
        TextView tvPrice = (TextView) helper.getView(R.id.tvPrice);
        TextView tvState = (TextView) helper.getView(R.id.tvState);
        ImgLoadUtil.loadDefault(mContext, item.getFlowTypeImg(), ivTk);
        // Only the flow type name "915" is replaced, by the fixed prefix joined with
        // StringChartEncrypt.getJCai(). Because equals is called on the name, getFlowTypeName must
        // not return null.
        tvTypeName.setText(item.getFlowTypeName().equals("915")?"赛事"+ StringChartEncrypt.getJCai():item.getFlowTypeName());
        tvTime.setText(item.getCreateTime());

        // Both an empty status and the literal string "null" count as missing. Changing the model
        // means later binds of this item skip this branch.
        if (TextUtils.isEmpty(item.getStatus()) || item.getStatus().equals("null")) {
            item.setStatus("2");
        }

        BallTkStatus balltkStatus = BallTkStatus.getStatus(StringParser.parseInt(item.getStatus()));
        tvPrice.setTextColor(balltkStatus.getColor());
        tvState.setText(balltkStatus.getText());

        // An amount without a minus sign gets a "+" prefix, and an empty amount clears the text so
        // a recycled row does not keep old text.
        if (TextUtils.isEmpty(item.getAmount())) {
            tvPrice.setText("");

        } else {
            if (!item.getAmount().contains("-")) {
                tvPrice.setText("+" + item.getAmount());
            } else {
                tvPrice.setText(item.getAmount());
            }

        }

    }
}
