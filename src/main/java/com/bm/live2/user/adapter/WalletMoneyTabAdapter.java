/*
 * Binds selectable money tiles that show the amount twice: bare, and with a "￥" prefix. isSelect
 * on each WalletMoneyList picks the colours of all three labels and the background drawable. These
 * come through SkinCompatResources so they follow the active skin, and a change in selection shows
 * only after the adapter is notified.
 */
package com.bm.live2.user.adapter;

import androidx.annotation.Nullable;

import com.bm.live2.user.R;
import com.bm.live2.user.data.WalletMoneyList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class WalletMoneyTabAdapter extends BaseQuickAdapter<WalletMoneyList, BaseViewHolder> {
    public WalletMoneyTabAdapter(@Nullable List<WalletMoneyList> data) {
        super(R.layout.n_00, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletMoneyList item, int position) {
        // For example, a money value of "100" shows "100" in tv_money_num and "￥100" in
        // tv_money_num1.
        helper.setText(R.id.tv_money_num, item.getMoney()).setText(R.id.tv_money_num1, "￥" + item.getMoney());

        // All three labels share the selected colour. When not selected, tv_money_num1 uses its
        // own skin colour, different from the amount and unit labels.
        helper.setTextColor(R.id.tv_money_num, item.isSelect() ? SkinCompatResources.getColor(mContext, R.color.color_67B6FF) :
                SkinCompatResources.getColor(mContext,R.color.skin_2C2A29_E5FFFFFF))
                .setTextColor(R.id.tv_money_unit, item.isSelect() ? SkinCompatResources.getColor(mContext, R.color.color_67B6FF) :
                        SkinCompatResources.getColor(mContext,R.color.skin_2C2A29_E5FFFFFF))
                .setTextColor(R.id.tv_money_num1, item.isSelect() ? SkinCompatResources.getColor(mContext, R.color.color_67B6FF) :
                        SkinCompatResources.getColor(mContext,R.color.skin_9BA7BD_66FFFFFF));

        // The background follows the same rule: h_ul when selected, h_yg otherwise.
        helper.getView(R.id.rl_pay_layout).setBackground(item.isSelect() ? SkinCompatResources.getInstance().getDrawable(R.drawable.h_ul) :
                SkinCompatResources.getInstance().getDrawable( R.drawable.h_yg));
    }
}
