/*
 * Gives AnalysisStrategy subclasses a helper that builds zero-width, full-height LinearLayout
 * params so weights split a row, with a 4dp right margin on every cell except the last.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public abstract class HistoryStrategy extends AnalysisStrategy {
    /*权重、右外间距, 是否去外间距*/
    protected LinearLayout.LayoutParams buildWeightParams(int weight, boolean isLast) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = weight;//设置布局的权重
        if (!isLast) {
            params.rightMargin = DensityUtil.dp2px(4.0F);
        } else {
            params.rightMargin = 0;
        }
        return params;
    }
}
