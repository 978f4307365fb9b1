/*
 * Binds wallet description rows, each with a title, a hint text and a background drawable taken
 * directly from the item's resource id.
 */
package com.bm.live2.user.ui.account.adapter;

import androidx.annotation.Nullable;

import com.bm.live2.user.R;
import com.bm.live2.user.data.UserWealthItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WalletDescAdapter extends BaseQuickAdapter<UserWealthItem, BaseViewHolder> {

    public WalletDescAdapter(@Nullable List<UserWealthItem> data) {
        super(R.layout.n_0p, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWealthItem item, int position) {
        helper.setText(R.id.tv_title_wealth, item.getTitle());
        helper.setText(R.id.tv_hint_wealth, item.getHintTxt());
        // The resource id is applied as the view's background, not as its image source, so the
        // drawable fills the view's bounds.
        helper.setBackgroundRes(R.id.iv_hint_wealth, item.getResId());
    }
}
