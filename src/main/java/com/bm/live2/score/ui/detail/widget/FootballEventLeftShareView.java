/*
 * Event row that supplies only its layout to FootballEventBaseView, which does all inflation and
 * binding.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bm.live2.score.R;

public class FootballEventLeftShareView extends FootballEventBaseView{

    public FootballEventLeftShareView(Context context) {
        this(context, null);
    }

    public FootballEventLeftShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballEventLeftShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain iv_event and tv_count for the base class lookup.
        return R.layout.h_dp;
    }
}
