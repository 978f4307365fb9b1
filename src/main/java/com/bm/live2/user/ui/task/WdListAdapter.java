/*
 * Renders withdrawal record rows: each shows the amount converted from cents with a leading plus
 * sign, the creation time, a fixed label, and a status text whose color and wording both come from
 * the status code.
 */
package com.bm.live2.user.ui.task;

import androidx.annotation.Nullable;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.user.R;
import com.bm.live2.user.data.WdrawalListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WdListAdapter extends BaseQuickAdapter<WdrawalListBean.WdItemBean, BaseViewHolder> {

    public WdListAdapter(@Nullable List<WdrawalListBean.WdItemBean> data) {
        super(R.layout.h_nq, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WdrawalListBean.WdItemBean item, int position) {
        String showTotalBalance = StringUtils.centsToYuan(item.getActualAmount());
        if (!showTotalBalance.equals("+")) {
            showTotalBalance="+"+showTotalBalance;

        }

        helper.setText(R.id.tv_item_record_reward, showTotalBalance);
        helper.setText(R.id.tv_item_record_time, item.getCreateTime());
        // The same label is shown on every row, whatever the item holds.
        helper.setText(R.id.tv_item_record_content,  "球钻"+StringChartEncrypt.tx);

        int showTotalBalanceColor;
        //状态0进行中，1成功，其他失败
        if(item.getStatus().equals("1")){
            // Color by status: "1" gets the success color, "0" the pending color, and any other
            // value the failure color; the status text below uses the same three-way split.
            showTotalBalanceColor = -16724103;
        }else if(item.getStatus().equals("0")){
            showTotalBalanceColor = -3433882;
        }else {
            showTotalBalanceColor = -5921371;
        }
        helper.setTextColor(R.id.tv_item_record_reward, showTotalBalanceColor);


        String status;
        //状态0进行中，1成功，其他失败
        if(item.getStatus().equals("1")){
            status = "成功";
        }else if(item.getStatus().equals("0")){
            status = "交易处理中";
        }else {
            status = "失败";
        }
        helper.setText(R.id.tv_item_status, status);
    }
}
