/*
 * Binds each FocusBean into one row of the h_yt layout for a BaseQuickAdapter list. The base
 * adapter calls convert once per visible row. convert fills the name, the streak and weekly-count
 * texts, the follow view's selected state and the avatar image. It then registers clicks for the
 * follow view and the avatar, and finishes with bindLabel, which shows at most one label on the
 * row.
 */
package com.bm.live2.material.view.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.FollowLayout1;
import com.bm.live2.information.R;
import com.bm.live2.material.entity.MaterialLabel;
import com.bm.live2.material.entity.MaterialLabelCreator;
import com.bm.live2.material.model.entity.FocusListBean;
import com.bm.live2.material.widget.MaterialLabelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MaterialSpecialSearchResultAdapter extends BaseQuickAdapter<FocusListBean.FocusBean, BaseViewHolder> {
    public MaterialSpecialSearchResultAdapter(@Nullable List<FocusListBean.FocusBean> data) {
        super(R.layout.h_yt, data);
    }



    /**
     * Shows a single label: the platform label wins over the level label, and the label view is
     * set to GONE only when MaterialLabelCreator returns null for both.
     */
    private void bindLabel(BaseViewHolder helper, FocusListBean.FocusBean item) {

        MaterialLabel plateformLabel = MaterialLabelCreator.platform(item.platformLabel + "");
        MaterialLabel levelLabel = MaterialLabelCreator.level(item.levelLabel + "");

        MaterialLabelView layoutLabel = helper.getView(R.id.layout_label);
        if (plateformLabel != null) {
            layoutLabel.setVisibility(View.VISIBLE);

            layoutLabel.setLabel(plateformLabel);
        } else if (levelLabel != null) {
            layoutLabel.setVisibility(View.VISIBLE);

            layoutLabel.setLabel(levelLabel);
        } else {
            layoutLabel.setVisibility(View.GONE);

        }
    }


    @Override
    protected void convert(BaseViewHolder helper, FocusListBean.FocusBean item, int position) {

        helper.setText(R.id.tv_expert_name, item.nickname);

        // The streak text below is written even when this view is hidden, so a recycled row always
        // carries the current item's value.
        helper.setVisible(R.id.tv_expert_win, item.continuousRed > 0);
        helper.setVisible(R.id.tv_expert_notification, item.newCount > 0);
        helper.setText(R.id.tv_expert_win, item.continuousRed + AppUtils.getString2(R.string.s_z));
        helper.setText(R.id.tv_expert_hit, item.weekNum + AppUtils.getString2(R.string.s_d) + item.weekWin);
        // Hidden only when both counts are zero; for example weekNum 3 with weekWin 0 still shows
        // the text.
        helper.setVisibleGone(R.id.tv_expert_hit, !(item.weekNum == 0 && item.weekWin == 0));
        FollowLayout1 followLayout = ((FollowLayout1) helper.getView(R.id.flow_expert_attention));
        followLayout.setTextTheme(1);
        followLayout.setSelected(item.isAttention);
        ImageView iconView = helper.getView(R.id.iv_expert_icon);
        ImgLoadUtil.loadWithDefaultHolder(mContext, item.headImgUrl, iconView);
        // These clicks reach the host only through the adapter's item-child click listener, which
        // the host must register.
        helper.addOnClickListener(R.id.flow_expert_attention, R.id.iv_expert_icon);
        // The background drawable sits behind whatever image the loader puts into the view.
        iconView.setBackground(mContext.getResources().getDrawable(R.drawable.o_o));
        //label
        bindLabel(helper, item);

    }
}
