/*
 * Binds each followed expert row with a name, a streak badge, a weekly hit line, a follow toggle,
 * an avatar and at most one label. convert registers the follow layout and the avatar as
 * child-click views, so the hosting screen receives taps on either together with the row position.
 * Each badge's visibility is set on every bind, so a recycled row never keeps a badge from an
 * earlier item.
 */
package com.bm.live2.user.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.FollowLayout2;
import com.bm.live2.material.entity.MaterialLabel;
import com.bm.live2.material.entity.MaterialLabelCreator;
import com.bm.live2.material.widget.MaterialLabelView;
import com.bm.live2.user.R;
import com.bm.live2.user.data.AttentionItemData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *          用户关注专家adapter
 */
public class AttentionExpertAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {

    public AttentionExpertAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.h_5f, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {
        helper.addOnClickListener(R.id.flow_expert_attention);
        helper.setText(R.id.tv_expert_name, item.getNickname());
        // The streak badge shows only when continuousRed is above zero. Its text is still written
        // below, so a value of 0 leaves hidden text "0" followed by the h_gj string.
        helper.setVisible(R.id.tv_expert_win, item.getContinuousRed() > 0);
        helper.setVisible(R.id.tv_expert_notification, item.getNewCount() > 0);
        helper.setText(R.id.tv_expert_win, item.getContinuousRed() + AppUtils.getString2(R.string.h_gj));
        // Joins weekCount, the h_gd text and weekWinCount. For example, 5 and 3 give "5", then
        // h_gd, then "3".
        helper.setText(R.id.tv_expert_hit, item.getWeekCount() + AppUtils.getString2(R.string.h_gd) + item.getWeekWinCount());
        // The hit line is hidden only when both weekly counts are 0.
        helper.setVisibleGone(R.id.tv_expert_hit, item.getWeekCount() != 0 || item.getWeekWinCount() != 0);
        FollowLayout2 followLayout = helper.getView(R.id.flow_expert_attention);
        followLayout.setSelected(item.isIsAttention());
        ImageView ivHeadIcon = helper.getView(R.id.iv_expert_icon);
        ImgLoadUtil.loadWithDefaultHolder(mContext, item.getHeadImgUrl(), ivHeadIcon);
        // Registers both the follow layout and the avatar, so a tap on either reaches the
        // child-click listener.
        helper.addOnClickListener(R.id.flow_expert_attention, R.id.iv_expert_icon);
        ivHeadIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.o_o));
        bindLabel(helper, item);
    }


    /**
     * The platform label takes priority when the creator returns one. Otherwise the level label is
     * used, and the view is hidden when both come back null.
     */
    private void bindLabel(BaseViewHolder helper, AttentionItemData item) {
        MaterialLabel labelIdentity = MaterialLabelCreator.platform(item.getPlatformLabel());
        MaterialLabel labelLevel = MaterialLabelCreator.level(item.getLevelLabel());
        MaterialLabelView labelView = helper.getView(R.id.layout_label);
        if (labelIdentity != null) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(labelIdentity);
        } else if (labelLevel != null) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(labelLevel);
        } else {
            labelView.setVisibility(View.GONE);
        }
    }
}
