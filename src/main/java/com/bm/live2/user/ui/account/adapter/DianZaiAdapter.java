/*
 * Shows one row per notification with a time-difference text, title and avatar. Tapping a row
 * opens the sender's personal homepage when the zone feature is enabled, then posts the
 * notification type on the KEY_USER_MESSAGE_READ bus channel.
 */
package com.bm.live2.user.ui.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.config.zone.ZoneConfig;
import com.bm.live2.user.R;
import com.bm.live2.user.data.MesTypeListBeen;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class DianZaiAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {

    /**
     * The context passed in is used for navigation, while image loading uses the adapter's own
     * mContext.
     */
    private Context context;
    public DianZaiAdapter(Context context,@Nullable List<MesTypeListBeen> data) {
        super(R.layout.h_6h, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MesTypeListBeen item, int position) {
        TextView tvDifferTime = helper.getView(R.id.tvDifferTime);
        tvDifferTime.setText(item.getDifferDianZan());
        // 0 is View.VISIBLE, so the time text is shown again on every bind of a recycled row.
        ViewUtils.setViewVisibility(tvDifferTime,0);
        helper.setText(R.id.tvMsgTitle,item.getTitle());
        ImgLoadUtil.loadWithDefaultHolder(mContext, item.getHeadImage(), (ImageView) helper.getView(R.id.iv_head_image));
        helper.itemView.setOnClickListener(view -> openPersonalHomepage(item, view));
    }
    /**
     * 打开用户主页
     */
    private void openPersonalHomepage(MesTypeListBeen info, View v){
        // When the zone feature is off, neither navigation nor the read event happens.
        if (!ZoneConfig.isZoneBaseEnabled()) return;
        ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                .withString("userId",String.valueOf(info.senderUserId))
                .withInt("type",0)
                .navigation(context);

        // Posted after navigation starts, carrying the message type so that bus observers can
        // react to it being read.
        LiveEventBus.get("KEY_USER_MESSAGE_READ").post(info.getType());
    }
}
