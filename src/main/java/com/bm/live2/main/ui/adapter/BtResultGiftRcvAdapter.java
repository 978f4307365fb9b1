/*
 * Binds gift grid cells: an icon, a shortened name, a cost and a background that shows selection.
 * The icon URL comes from GiftCompatUrl.resolveUrl, which is given the gift's animation URL and
 * image URL. The selection look is read from each gift's select state on every bind, so the caller
 * changes that state and refreshes the list to move the highlight.
 */
package com.bm.live2.main.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.Gift;
import com.bm.live2.baselib.utils.GiftCompatUrl;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BtResultGiftRcvAdapter extends BaseQuickAdapter<Gift,BaseViewHolder> {

    public BtResultGiftRcvAdapter( @Nullable List<Gift> data) {
        super(R.layout.k_j, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift item, int position) {
        ImgLoadUtil.loadWithoutPlaceholder(
                mContext,
                GiftCompatUrl.resolveUrl(item.getAnimationUrl(), item.getImgUrl()),
                (ImageView) helper.getView(R.id.iv_item_bt_gift_icon));

        String giftName = item.getName();
        // Names longer than 4 characters keep their first 4 and gain "...". A 6-character name
        // becomes 4 characters plus "...", and a name of exactly 4 stays as it is.
        if(giftName.length()>4) {
            StringBuilder giftNameBuilder = new StringBuilder();
            giftNameBuilder.append(giftName.substring(0, 4));
            giftNameBuilder.append("...");
            giftName = giftNameBuilder.toString();
        }
        helper.setText(R.id.tv_item_bt_gift_name, giftName);
        // Type 1 gifts show their integral value followed by "球票". Every other type shows its
        // price through centsToYuanTrimmed, followed by "球钻".
        if(item.getType()==1){
            helper.setText(R.id.tv_item_bt_gift_cost, item.getIntegral() + "球票");
        } else {
            helper.setText(R.id.tv_item_bt_gift_cost, StringUtils.centsToYuanTrimmed(item.getPrice()) + "球钻");
        }

        LinearLayout ll_item_bt_gift_container = helper.getView(R.id.ll_item_bt_gift_container);
        // Both branches set the background, so a recycled cell never keeps a previous selection.
        if(item.isSelectState()){
            ll_item_bt_gift_container.setBackgroundResource(R.drawable.u_5);

        } else {
            ll_item_bt_gift_container.setBackgroundColor(0xfffffdfa);

        }
    }
}
