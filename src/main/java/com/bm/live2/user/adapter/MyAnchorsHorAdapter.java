/*
 * Binds live anchors, each with an avatar and a nickname, and opens the anchor's live room when
 * the row is tapped. The click handler is set directly in convert rather than through child-click
 * callbacks, so the adapter starts navigation itself.
 */
package com.bm.live2.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.live2.baselib.data.live.data.entity.AttentionLivingEntity;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyAnchorsHorAdapter extends BaseQuickAdapter<AttentionLivingEntity.ListBean, BaseViewHolder>{
    private Context context;
    public MyAnchorsHorAdapter(List<AttentionLivingEntity.ListBean> data,Context context) {
        super(R.layout.h_3u, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AttentionLivingEntity.ListBean item, int position) {
        ImageView ivImageAnchor=helper.getView(R.id.iv_team_logo);
        // The h_np drawable is shown as a placeholder while the avatar loads.
        ImgLoadUtil.loadWithPlaceholder(mContext,item.getHeadImageUrl(),ivImageAnchor, R.drawable.h_np);
        helper.setText(R.id.tv_integral_team_name,item.getNickName());

        // Set on every bind, which replaces the previous listener, so a recycled view opens the
        // current item's room. The item parameter is final so the anonymous class can capture it.
        helper.getView(R.id.rl_foot_item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转直播间
                LiveLauncher.startLiveRoom(mContext, new LiveParams(item.getAnchorId()+"", "聊天"));
            }
        });


    }
}
