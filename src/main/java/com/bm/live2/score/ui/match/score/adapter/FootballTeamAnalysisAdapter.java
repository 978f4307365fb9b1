/*
 * Binds one comparison row for each season stat item. The row shows the stat name in the middle,
 * the first team's logo, name and description on the left, and the second team's on the right.
 * Rows alternate between white and a light gray background by position.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 球队 接单分析
 *
 */
public class FootballTeamAnalysisAdapter extends BaseQuickAdapter<MatchLibInfoSeasonTeamStatItem, BaseViewHolder> {
    public FootballTeamAnalysisAdapter(List<MatchLibInfoSeasonTeamStatItem> list) {
        super(R.layout.h_aj, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MatchLibInfoSeasonTeamStatItem item, int position) {
        TextView mTvType = baseViewHolder.getView(R.id.tv_type);
        ImageView mIvLogoLeft = baseViewHolder.getView(R.id.iv_logo_left);
        TextView mTvNameLeft = baseViewHolder.getView(R.id.tv_name_left);
        TextView mTvValueLeft = baseViewHolder.getView(R.id.tv_value_left);
        ImageView mIvLogoRight = baseViewHolder.getView(R.id.iv_logo_right);
        TextView mTvNameRight = baseViewHolder.getView(R.id.tv_name_right);
        TextView mTvValueRight = baseViewHolder.getView(R.id.tv_value_right);

        mTvType.setText(item.getName());

        Context context = this.mContext;
        // Both logos use the n_e mipmap as the placeholder while loading or when no image is
        // available.
        ImgLoadUtil.loadWithPlaceholderId(context, item.getTeamLogo(), mIvLogoLeft, R.mipmap.n_e);
        mTvNameLeft.setText(item.getTeamName());
        mTvValueLeft.setText(item.getTeamDesc());

        ImgLoadUtil.loadWithPlaceholderId(mContext, item.getSecondTeamLogo(), mIvLogoRight, R.mipmap.n_e);
        mTvNameRight.setText(item.getSecondTeamName());
        mTvValueRight.setText(item.getSecondTeamDesc());

        View view = baseViewHolder.itemView;
        // Even positions get opaque white (0xffffffff) and odd positions get 0xfffbfbfb. The
        // background is set on every bind, so recycled views never keep the other color.
        if (position % 2 == 0) {
            view.setBackgroundColor(0xffffffff);
        } else {
            view.setBackgroundColor(0xfffbfbfb);
        }

    }
}
