/*
 * Binds selectable money-amount tiles. Each tile shows item.getMoney(), and isSelect decides both
 * the amount and unit colours and the background drawable. Colours and drawables come through
 * SkinCompatResources, so they follow the active skin. Selection lives in the WalletMoneyList
 * items, so whoever changes isSelect must notify the adapter to redraw.
 */
package com.bm.live2.user.adapter;

import androidx.annotation.Nullable;

import com.bm.live2.user.R;
import com.bm.live2.user.data.WalletMoneyList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class WalletMoneyExchangeTabAdapter extends BaseQuickAdapter<WalletMoneyList, BaseViewHolder> {
    public WalletMoneyExchangeTabAdapter(@Nullable List<WalletMoneyList> data) {
        super(R.layout.h_nn, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletMoneyList item, int position) {
        helper.setText(R.id.tv_money_num, item.getMoney());

        helper.setTextColor(R.id.tv_money_num,
                item.isSelect() ? SkinCompatResources.getColor(mContext, R.color.color_67B6FF):
                        SkinCompatResources.getColor(mContext,R.color.skin_2C2A29_E5FFFFFF))
                .setTextColor(R.id.tv_money_unit,item.isSelect() ? SkinCompatResources.getColor(mContext, R.color.color_67B6FF):
                        SkinCompatResources.getColor(mContext,R.color.skin_2C2A29_E5FFFFFF));

        // Selected tiles use the h_ul background and others use h_yg, both taken from the
        // SkinCompatResources instance.
        helper.getView(R.id.rl_pay_layout).setBackgroundDrawable(item.isSelect() ? SkinCompatResources.getInstance().getDrawable(R.drawable.h_ul) :
                SkinCompatResources.getInstance().getDrawable( R.drawable.h_yg));
    }
}
