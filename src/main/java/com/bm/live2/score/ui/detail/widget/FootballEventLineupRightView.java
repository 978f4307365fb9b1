/*
 * Supplies its own layout resource to FootballEventBaseView by overriding getLayoutResId, and
 * inherits everything else. The one- and two-argument constructors chain to the three-argument
 * one, passing null attributes and default style 0.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bm.live2.score.R;

public class FootballEventLineupRightView extends FootballEventBaseView {
    public FootballEventLineupRightView(Context context) {
        this(context, null);
    }

    public FootballEventLineupRightView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballEventLineupRightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.h_d9;
    }
}
