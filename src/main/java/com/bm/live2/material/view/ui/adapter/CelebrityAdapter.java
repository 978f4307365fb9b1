/*
 * Binds expert ranking rows in a BaseQuickAdapter. Each row shows the nickname, an optional
 * description, a marker when new content exists, at most one label, the follow state and the
 * avatar. Taps on the avatar and the follow area are registered as child clicks for the adapter's
 * listeners.
 */
package com.bm.live2.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.FollowLayout1;
import com.bm.live2.information.R;
import com.bm.live2.material.entity.MaterialLabel;
import com.bm.live2.material.entity.MaterialLabelCreator;
import com.bm.live2.material.model.entity.ProphecyListBean;
import com.bm.live2.material.widget.MaterialLabelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CelebrityAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {
    /**
     * A platform label wins over a level label, and the view is hidden when neither resolves. Both
     * raw values are turned into text by concatenation before the lookup.
     */
    private void bindLabels(BaseViewHolder helper, ProphecyListBean.RankingBean item) {//layout_label
        MaterialLabel platformLabel = MaterialLabelCreator.platform(item.getPlatformLabel() + "");
        MaterialLabel levLabel = MaterialLabelCreator.level(item.getLevelLabel() + "");
        MaterialLabelView layoutLabel = helper.getView(R.id.layout_label);
        if (platformLabel != null) {
            layoutLabel.setVisibility(View.VISIBLE);
            layoutLabel.setLabel(platformLabel);
        } else if (levLabel != null) {
            layoutLabel.setVisibility(View.VISIBLE);
            layoutLabel.setLabel(levLabel);
        } else {
            layoutLabel.setVisibility(View.GONE);
        }
    }


    protected CelebrityAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int position) {
        FollowLayout1 followView = helper.getView(R.id.flow_expert_attention);
        ImageView ivExpertIcon = helper.getView(R.id.iv_expert_icon);
        TextView tvExpertNotification = helper.getView(R.id.tv_expert_notification);

        helper.addOnClickListener(R.id.iv_expert_icon, R.id.flow_expert_attention);

        helper.setText(R.id.tv_expert_name, item.getNickname());
        helper.setText(R.id.tv_expert_desc, item.getPersonalDesc());
        // An empty or null description removes the view from the layout rather than leaving a
        // blank line.
        helper.setVisibleGone(R.id.tv_expert_desc, !TextUtils.isEmpty(item.getPersonalDesc()));
        // The marker is hidden first because recycled holders may still show it from an earlier
        // item. It is then shown only when newCount is positive.
        tvExpertNotification.setVisibility(View.GONE);

        if (item.getNewCount() > 0) {
            tvExpertNotification.setVisibility(View.VISIBLE);
        }
        bindLabels(helper, item);
        // The selected state of the follow area mirrors isAttention.
        followView.setSelected(item.isAttention);

        ImgLoadUtil.loadWithDefaultHolder(mContext, item.headImgUrl, ivExpertIcon);
    }
}
