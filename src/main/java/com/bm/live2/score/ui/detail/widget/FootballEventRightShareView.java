/*
 * Gives FootballEventBaseView a different layout resource through getLayoutResId and adds no other
 * behavior. The shorter constructors fill in null attributes and default style 0 before reaching
 * the three-argument constructor.
 */
package com.bm.live2.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bm.live2.score.R;

public class FootballEventRightShareView extends FootballEventBaseView {
    public FootballEventRightShareView(Context context) {
        this(context, null);
    }

    public FootballEventRightShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballEventRightShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.h_dk;
    }
}
