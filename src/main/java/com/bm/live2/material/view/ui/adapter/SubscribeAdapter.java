/*
 * Binds each FocusBean into one row of the h_yt layout in a BaseQuickAdapter list, which calls
 * convert for each row shown. convert writes the name and the streak and weekly-count texts, sets
 * the follow view's selected state and loads the avatar. It registers clicks for the follow view
 * and the avatar, then calls bindLabel to pick at most one label for the row.
 */
package com.bm.live2.material.view.ui.adapter;

import android.view.View;
import android.widget.ImageView;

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

public class SubscribeAdapter extends BaseQuickAdapter<FocusListBean.FocusBean, BaseViewHolder> {

    public SubscribeAdapter(List<FocusListBean.FocusBean> focusBeanList) {
        super(R.layout.h_yt, focusBeanList);
    }


    /**
     * The platform label takes precedence; the level label is used only when the platform one is
     * null, and the view is set to GONE when both are null.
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

        // Visibility and text are set separately, so a hidden streak view still holds this item's
        // value once recycled.
        helper.setVisible(R.id.tv_expert_win, item.continuousRed > 0);
        helper.setVisible(R.id.tv_expert_notification, item.newCount > 0);
        helper.setText(R.id.tv_expert_win, item.continuousRed + AppUtils.getString2(R.string.s_z));
        helper.setText(R.id.tv_expert_hit, item.weekNum + AppUtils.getString2(R.string.s_d) + item.weekWin);
        // The weekly text is hidden only when both weekNum and weekWin are zero.
        helper.setVisibleGone(R.id.tv_expert_hit, !(item.weekNum == 0 && item.weekWin == 0));
        FollowLayout1 followLayout = ((FollowLayout1) helper.getView(R.id.flow_expert_attention));
        followLayout.setTextTheme(1);
        followLayout.setSelected(item.isAttention);
        ImageView iconView = helper.getView(R.id.iv_expert_icon);
        ImgLoadUtil.loadWithDefaultHolder(mContext, item.headImgUrl, iconView);
        // Clicks on these two views are delivered to the adapter's item-child click listener, not
        // the item-click listener.
        helper.addOnClickListener(R.id.flow_expert_attention, R.id.iv_expert_icon);
        // This background is drawn behind the image that the loader places in the view.
        iconView.setBackground(mContext.getResources().getDrawable(R.drawable.o_o));
        //label
        bindLabel(helper, item);


    }
}
