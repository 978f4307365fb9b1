package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The top line of a hot basketball row: the same league name and time as ScoreBasketTopView.
 */
public class ScoreBasketTopHotView extends ScoreBasketTopView {

    public ScoreBasketTopHotView(Context context) {
        super(context);
    }

    public ScoreBasketTopHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
