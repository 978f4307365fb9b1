/*
 * Binds each FootballHostAwayValueBean to a row in the fixed h_eh layout through
 * BaseQuickAdapter's convert callback. Each row holds a left host bar and value, a description,
 * and a right away bar and value.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.graphics.Color;

import com.bm.live2.baselib.api.data.FootballHostAwayValueBean;
import com.bm.live2.baselib.widget.PercentLineView;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 足球主客统计指数
 */
public class FootballHostAwayTongJiAdapter extends BaseQuickAdapter<FootballHostAwayValueBean,BaseViewHolder> {
    public FootballHostAwayTongJiAdapter() {
        super(R.layout.h_eh);
    }
    @Override
    protected void convert(BaseViewHolder helper, FootballHostAwayValueBean item, int position) {
        PercentLineView view = (PercentLineView) helper.itemView.findViewById(R.id.percentLineView_left);
        view.setPercent(item.getHostPercent());
        // The bar takes the item's own start colour only when its percent is positive and its
        // value text is not "0.0"; otherwise a fixed colour is set, which also resets colours left
        // on recycled rows.
        if(item.getHostPercent()>0&&!"0.0".equalsIgnoreCase(item.getHostValue())){
            view.setStartColor(item.getStartColorLeft());
        }else {
            view.setStartColor(Color.parseColor("#f2f4f9"));
        }

        helper.setText(R.id.tv_left_value,item.getHostValue());
        helper.setText(R.id.tv_score_type,item.getDes());

        PercentLineView view1 = (PercentLineView) helper.itemView.findViewById(R.id.percentLineView_right);
        view1.setPercent(item.getAwayPercent());
        // The away side follows the same rule, using the away percent, the away value and the
        // right start colour.
        if(item.getAwayPercent()>0&&!"0.0".equalsIgnoreCase(item.getAwayValue())){
            view1.setStartColor(item.getStartColorRight());
        }else {
            view1.setStartColor(Color.parseColor("#f2f4f9"));
        }
        helper.setText(R.id.tv_right_value,item.getAwayValue());
    }
}
