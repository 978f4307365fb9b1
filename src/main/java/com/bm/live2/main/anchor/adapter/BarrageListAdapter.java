/*
 * Binds barrage style packages into a list. Each row shows a highlight when selected, a level
 * label, three images (left, middle and right pieces) and an owned count.
 */
package com.bm.live2.main.anchor.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.data.match.LivePackData;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BarrageListAdapter extends BaseQuickAdapter<LivePackData, BaseViewHolder> {

    public BarrageListAdapter(@Nullable List<LivePackData> data) {
        super(R.layout.m_d, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePackData item, int position) {
        RelativeLayout mRlBarrage;
        ImageView mIvLeft;
        ImageView mIvBottom;
        ImageView mIvRight;
        TextView mTvLevel;
        TextView mTvCount;
        mRlBarrage = helper.getView(R.id.rl_barrage_layout);
        mIvLeft = helper.getView(R.id.iv_barrage_left);
        mIvBottom = helper.getView(R.id.iv_barrage_mid);
        mIvRight = helper.getView(R.id.iv_barrage_right);
        mTvLevel = helper.getView(R.id.tv_barrage_level);
        mTvCount = helper.getView(R.id.tvCount);

        // Selected rows get the f_r background. Other rows have it cleared, so a recycled row does
        // not keep the highlight.
        if (item.isSelected()) {
            mRlBarrage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.f_r));
        } else {
            mRlBarrage.setBackground(null);
        }
        // The level is shown as "V" plus the sort value; for example, a sort value of 3 shows
        // "V3".
        mTvLevel.setText("V" + item.getSorted());

        // Each of the three images is loaded from its own URL with placeholder id 0.
        ImgLoadUtil.loadWithPlaceholderId(mContext, item.getColorBarrageLeftUrl(), mIvLeft,0);
        ImgLoadUtil.loadWithPlaceholderId(mContext, item.getColorBarrageBottomUrl(), mIvBottom,0);
        ImgLoadUtil.loadWithPlaceholderId(mContext, item.getColorBarrageRightUrl(), mIvRight,0);

        // The count is shown with an "X" prefix; for example, a count of 5 shows "X5".
        mTvCount.setText("X" + item.getCount());
    }
}
