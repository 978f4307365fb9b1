/*
 * Binds QzRecordsBean records into rows of one layout under a fixed title. The amount is divided
 * by 100 through StringParser.divide2, then inserted into a formatted string resource and rendered
 * as HTML. The parsed status code picks a QzWdStatus that supplies the skinned colour and the text
 * for the state label. Only FAILURE records show their remark line.
 */
package com.bm.live2.user.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.user.R;
import com.bm.live2.user.data.QzWdStatus;
import com.bm.live2.user.data.WdListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

/**
 * 充值记录适配器
 */
public class RechargeQzListAdapter extends BaseQuickAdapter<WdListBean.QzRecordsBean, BaseViewHolder> {

    public RechargeQzListAdapter(@Nullable List<WdListBean.QzRecordsBean> list) {
        super(R.layout.h_6z, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WdListBean.QzRecordsBean content, final int position) {
        helper.setText(R.id.tv_title, "球钻兑换");
        helper.setText(R.id.tv_order_num, content.getOrderNo());
        helper.setText(R.id.tv_charge_time, content.getCreateTime());
        TextView tvAmount = helper.getView(R.id.tv_order_amount);

        try {
            // For example, an amount of "12300" divided by "100" is the value placed into the h_8j
            // format. Any exception from parsing or formatting is swallowed, and in that case the
            // amount view is not set.
            String str = StringParser.divide2(content.getAmount(), "100", 0);
            tvAmount.setText(Html.fromHtml(String.format(AppUtils.getFormattedString(R.string.h_8j, str))));

        } catch (Exception e) {

        }

        TextView tvState = helper.getView(R.id.tv_charge_state);

        QzWdStatus balltkStatus = QzWdStatus.getStatus(StringParser.parseInt(content.getStatus()));

        // The status colour is a resource id resolved through SkinCompatResources, so it follows
        // the active skin.
        tvState.setTextColor(SkinCompatResources.getColor(AppUtils.getAppContext(),balltkStatus.getColor()));

        tvState.setText(balltkStatus.getText());

        helper.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(RechargeQzListAdapter.this, v, position);
            }
        });


        // Visibility is set in both branches because rows are recycled. Without the else branch, a
        // reused row that once showed a failed record would keep its remark visible.
        if (balltkStatus == QzWdStatus.FAILURE) {
            helper.setText(R.id.tv_mark, content.remark);
            helper.getView(R.id.tv_mark).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_mark).setVisibility(View.GONE);
        }
    }
}
