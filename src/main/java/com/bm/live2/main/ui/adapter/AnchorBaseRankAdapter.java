/*
 * Binds AnchorRankBean rows of an anchor ranking list with rank number, name, avatar, popularity,
 * level icon and a follow view. A row whose anchor id is "-100" counts as a placeholder, so its
 * fans text and follow view are hidden.
 */
package com.bm.live2.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.widget.AnchorRankAttentionView;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 主播排行榜基础adapter
 */
public class AnchorBaseRankAdapter extends BaseQuickAdapter<AnchorRankBean, BaseViewHolder> {
    public AnchorBaseRankAdapter(@Nullable List<AnchorRankBean> data) {
        super(R.layout.m_j, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRankBean item, int position) {

        boolean baseIsShow = !item.getAnchorId().equals("-100");

        //根据是占位使用判断是否显示
        helper.setVisibleGone(R.id.tv_rank_fans, baseIsShow);
        helper.setVisibleGone(R.id.iv_rank_level, baseIsShow);

        TextView mMTvRankName = (TextView) helper.getView(R.id.tv_rank_name);
        mMTvRankName.setText(item.getNickname());

        // Ranks shown here start at 4: position 0 shows "4" and position 1 shows "5".
        helper.setText(R.id.tv_rank_pos, (position + 4) + "");
        helper.setText(R.id.tv_rank_fans, "人气" + StringUtils.formatWShort(item.getExperience()));

        ImageView avatarImage = (ImageView) helper.getView(R.id.iv_rank_header);
        ImgLoadUtil.loadResizedWithPlaceholder(mContext, item.getHeadImageUrl(), avatarImage, R.drawable.h_np, DisplayUtil.dpToPx(40), DisplayUtil.dpToPx(40));

        ImageView iconImage = (ImageView) helper.getView(R.id.iv_rank_level);
        ImgLoadUtil.loadResized(mContext, item.getLevelLogo(), iconImage, DisplayUtil.dpToPx(41), DisplayUtil.dpToPx(24));

        //动态修改主播名字的间距
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMTvRankName.getLayoutParams();
        // The name gets a 2 dp start margin when the row is real or has a level logo, and 8 dp
        // otherwise; a placeholder without a logo, for example, gets 8 dp.
        boolean isShow = baseIsShow || !TextUtils.isEmpty(item.getLevelLogo());
        layoutParams.setMarginStart(DisplayUtil.dpToPx(isShow ? 2 : 8));
        mMTvRankName.setLayoutParams(layoutParams);

        // This replaces the visibility set from baseIsShow above, so the level icon now depends
        // only on whether a level logo exists.
        helper.setVisibleGone(R.id.iv_rank_level, !TextUtils.isEmpty(item.getLevelLogo()));

        AnchorRankAttentionView mAnchorRankAttentionView = helper.getView(R.id.attention_rank);

        // Clicks on the follow view reach the adapter's child click listener.
        helper.addOnClickListener(R.id.attention_rank);

        mAnchorRankAttentionView.setVisibility(baseIsShow ? View.VISIBLE : View.GONE);

        // An isShow of "1" sets attention type 0; otherwise a fansType of "1" gives 1 and any
        // other value gives 2.
        if (item.getIsShow().equals("1")) {
            mAnchorRankAttentionView.setAttentionIsBottom(0);
        } else {
            final int type = item.getFansType().equals("1") ? 1 : 2;
            mAnchorRankAttentionView.setAttentionIsBottom(type);
        }

    }
}
