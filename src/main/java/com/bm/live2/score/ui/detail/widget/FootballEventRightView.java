/*
 * Overrides only getLayoutResId, so FootballEventBaseView inflates this variant's layout and keeps
 * all of its other behavior. The constructors delegate downward, using null attributes and default
 * style 0 when these are not given.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bm.live2.score.R;

public class FootballEventRightView extends FootballEventBaseView {
    public FootballEventRightView(Context context) {
        this(context, null);
    }

    public FootballEventRightView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballEventRightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.h_dt;
    }
}
