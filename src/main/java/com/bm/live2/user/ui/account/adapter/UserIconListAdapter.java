/*
 * Binds user icon items: each row loads the item's image, resized to a 56dp square with a default
 * placeholder, and shows a selection overlay for items flagged as clicked.
 */
package com.bm.live2.user.ui.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserIconData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserIconListAdapter extends BaseQuickAdapter<UserIconData, BaseViewHolder> {

    public UserIconListAdapter(@Nullable List<UserIconData> data) {
        super(R.layout.h_na, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserIconData item, int position) {
        ImgLoadUtil.loadResizedWithDefaultHolder(mContext, item.getStrImage(), (ImageView) helper.getView(R.id.iv_user_icon),
                (int) AppUtils.getDimension2(R.dimen.dp_56), (int) AppUtils.getDimension2(R.dimen.dp_56));
        // INVISIBLE rather than GONE keeps the overlay's space, so selecting an item does not
        // shift the row layout.
        helper.getView(R.id.rl_user_icon_select).setVisibility(item.isClick() ? View.VISIBLE : View.INVISIBLE);
    }
}
