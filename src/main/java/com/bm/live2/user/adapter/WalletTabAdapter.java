/*
 * Binds payment-channel tabs, each showing a display name and a logo image. isSelect on each
 * WalletTabList picks the title colour and the background drawable, both resolved through
 * SkinCompatResources for the active skin. Redrawing after a selection change depends on the
 * adapter being notified.
 */
package com.bm.live2.user.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.user.R;
import com.bm.live2.user.data.WalletTabList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class WalletTabAdapter extends BaseQuickAdapter<WalletTabList, BaseViewHolder> {
    public WalletTabAdapter(@Nullable List<WalletTabList> data) {
        super(R.layout.n_0o, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletTabList item, int position) {
        helper.setText(R.id.iv_wallet_item_title, item.getShowName());

        helper.setTextColor(R.id.iv_wallet_item_title, item.isSelect() ? SkinCompatResources.getColor(mContext, R.color.color_67B6FF) :
                SkinCompatResources.getColor(mContext,R.color.skin_2C2A29_E5FFFFFF));

        ImageView imageView = helper.getView(R.id.iv_wallet_item_icon);
        // The logo is loaded from its URL and resized to a 24dp square, converted to pixels for
        // the current display.
        ImgLoadUtil.loadResized(mContext, item.getLogoUrl(), imageView, DisplayUtil.dpToPx(24.0F), DisplayUtil.dpToPx(24.0F));

        // Here the drawables come from the static SkinCompatResources.getDrawable with the adapter
        // context, not from the instance getter used in the money tile adapters.
        helper.getView(R.id.rl_pay_layout).setBackground(item.isSelect() ? SkinCompatResources.getDrawable(mContext, R.drawable.h_ul) :
                SkinCompatResources.getDrawable(mContext, R.drawable.h_yg));
    }
}
