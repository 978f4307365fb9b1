package com.bm.live2.score.ui.match.score.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.api.data.Promotion;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds a legend of promotion zones: a small rounded block filled with the zone colour and showing
 * the first letter of the English name, with the Chinese name beside it.
 */
public class IntegralScoreBottomAdapter extends BaseQuickAdapter<Promotion, BaseViewHolder> {

    public IntegralScoreBottomAdapter(@Nullable List<Promotion> data) {
        super(R.layout.h_d3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Promotion item, int position) {
        View viewById = helper.getView(R.id.bg_block);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable takes the radius in pixels, so 5 here is not scaled by screen density.
        gradientDrawable.setCornerRadius(5);
        try {
            // If the colour string fails to parse, the exception is caught and the block keeps the
            // background it already had.
            gradientDrawable.setColor(Color.parseColor(item.getPromotionColour()));
            viewById.setBackground(gradientDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(item.getPromotionEnName())) {
            String promotionEnName = item.getPromotionEnName();
            // Both branches show only the first character, so "Champions" shows "C" and "A" shows
            // "A".
            if (promotionEnName.length() == 1) {
               helper.setText(R.id.bg_block,promotionEnName);
            } else if (promotionEnName.length() > 1) {
                helper.setText(R.id.bg_block,promotionEnName.substring(0, 1));
            }
        } else {
            // Set explicitly so a reused block does not keep the letter from an earlier item.
            helper.setText(R.id.bg_block,"");
        }
        helper.setText(R.id.tv_name,item.getPromotionCnName());
    }
}
