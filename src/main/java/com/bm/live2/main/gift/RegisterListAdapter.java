/*
 * Binds each LoginGift to a list row, showing its image, its copywriting text and a claim button
 * whose background and label depend on the gift's status and on whether the user is logged in. The
 * button is registered as a child click, so the list that owns this adapter receives taps through
 * the adapter's child-click listener rather than the item click.
 */
package com.bm.live2.main.gift;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.data.itemdata.LoginGift;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RegisterListAdapter extends BaseQuickAdapter<LoginGift, BaseViewHolder> {

    public RegisterListAdapter(@Nullable List<LoginGift> data) {
        super(R.layout.v_p, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginGift item, int position) {
        ImageView ivRegisterGiftIcon = (ImageView) helper.getView(R.id.iv_register_gift_icon);
        ImgLoadUtil.loadDefault(mContext,item.getAppImg(),ivRegisterGiftIcon);

        TextView tvRegisterGiftTitle = (TextView) helper.getView(R.id.tv_register_gift_title);
        tvRegisterGiftTitle.setText(item.getCopywriting());

        // position2 holds a view id, not a list position; the same id is used both to find the
        // button and to register its click.
        int position2 = R.id.rl_receive_tab1;
        RelativeLayout rlReceiveTab1 = (RelativeLayout) helper.getView(position2);
        TextView tvReceiveTab1 = (TextView) helper.getView(R.id.tv_receive_tab1);
        helper.addOnClickListener(position2);
        // Status 1 shows the claimed background and label; any other status shows the claimable
        // background, labelled for claiming now when logged in or for registering to claim
        // otherwise.
        if (item.getStatus() == 1) {
            rlReceiveTab1.setBackgroundResource(R.drawable.h_kf);
            tvReceiveTab1.setText("已领取");
        } else {
            rlReceiveTab1.setBackgroundResource(R.drawable.h_ks);
            if (LoginManager.isLogin()) {
                tvReceiveTab1.setText("立即领取");
            } else {
                tvReceiveTab1.setText("注册领取");
            }
        }
    }
}
