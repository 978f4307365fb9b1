/*
 * Binds one tennis statistic row: the left and right values with their units beside the statistic
 * name, plus two 4dp bars whose widths split one shared maximum in proportion to the two values.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.api.entity.TennisMatchStatisticsUD;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;

/**
 * des:网球 技术统计
 */
public class TennisMatchStatisticsAdapter extends BaseQuickAdapter<TennisMatchStatisticsUD, BaseViewHolder> {
    public TennisMatchStatisticsAdapter() {
        super(R.layout.h_j5, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TennisMatchStatisticsUD item, int position) {

        helper.<TextView>getView(R.id.tv_left).setText(item.getLeft() +item.getLeftUnit());
        helper.<TextView>getView(R.id.tv_right).setText(item.getRight()+item.getRightUnit());
        helper.<TextView>getView(R.id.tv_name).setText(item.getName());


        // The maximum is half the screen width less 30dp; e.g. a 1080px screen at 3x density gives
        // (1080 - 90) / 2 = 495px, and both bars together fill at most this.
        int maxWidth = (ScreenUtils.getScreenWidth(mContext)- DensityUtil.dp2px(30))/2;

        // When both values are 0 both bars get zero width, which also keeps the divisions below
        // from dividing by zero.
        if(item.getLeft()+item.getRight()==0){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, DensityUtil.dp2px(4));
            helper.getView(R.id.tv_leftWidth).setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    0, DensityUtil.dp2px(4));
            helper.getView(R.id.tv_rightWidth).setLayoutParams(layoutParams2);
        }else {

            // Integer division truncates: left 3 and right 1 with a 495px maximum give 371px and
            // 123px.
            int leftWidth = item.getLeft() * maxWidth / (item.getLeft() + item.getRight());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    leftWidth, DensityUtil.dp2px(4));
            helper.getView(R.id.tv_leftWidth).setLayoutParams(layoutParams);

            int rightWidth = item.getRight() * maxWidth / (item.getLeft() + item.getRight());
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    rightWidth, DensityUtil.dp2px(4));
            helper.getView(R.id.tv_rightWidth).setLayoutParams(layoutParams2);

        }

    }
}
