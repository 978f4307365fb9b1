/*
 * Binds exchange history rows with a creation time, an exchange amount, a two-decimal gain amount
 * and a colored status text. Nested try blocks keep a row with bad data from breaking the list.
 */
package com.bm.live2.user.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.user.R;
import com.bm.live2.user.ui.member.bean.MemberQiupiaoChangeQiuzuanHistoryiBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class PrizeHistoryAdapter extends BaseQuickAdapter<MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean, BaseViewHolder> {

    public PrizeHistoryAdapter(@Nullable List<MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean> data) {
        super(R.layout.h_61, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean item, int position) {
        try {
            helper.setText(R.id.tv_integral_createtime, item.getCreateTime());
            helper.setText(R.id.tv_integral_exchangeamount, item.getExchangeAmount()+"");
            try {
                // The "0.00" pattern gives two decimals, so 3.5 becomes "3.50". If formatting
                // throws, the raw value is shown through string concatenation instead.
                DecimalFormat df2 = new DecimalFormat("0.00");
                String format = df2.format(item.getGainAmount());
                helper.setText(R.id.tv_integral_gainAmount, format);
            }catch (Exception e){
                helper.setText(R.id.tv_integral_gainAmount, item.getGainAmount()+"");
            }



            TextView tvStatus =  helper.getView(R.id.tv_integral_status);


            // Status 0 is failure and 1 is success. Any other value, including unknown codes,
            // shows "兑换中".
            if (item.getStatus() == 0) {
                helper.setText(R.id.tv_integral_status, "失败");
                tvStatus.setTextColor(Color.parseColor("#E43232"));
            } else if (item.getStatus() == 1) {
                helper.setText(R.id.tv_integral_status, "成功");
                tvStatus.setTextColor(Color.parseColor("#77C48F"));
            } else {
                helper.setText(R.id.tv_integral_status, "兑换中");
                tvStatus.setTextColor(Color.parseColor("#FEAE2B"));
            }


        } catch (Exception e) {
            // Any exception while binding is only logged, which can leave the row partly filled.
            e.printStackTrace();
        }

    }
}
