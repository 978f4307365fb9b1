/*
 * Draws a drawable stretched over a bar of rateWidth pixels, anchored to the left or right edge by
 * viewMode, inside a view whose background follows skin changes through a
 * SkinCompatBackgroundHelper. setRate turns a fraction into rateWidth, and onSizeChanged
 * recomputes it once a rate has been set.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bm.live2.baselib.R;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.github.zalsabex.supportappcompat.widget.SkinCompatBackgroundHelper;

/**
 * 显示进度图
 */
public class RateBarView extends View implements SkinCompatSupportable {
    private int rateWidth = 0;//变化的长度
    private int viewMode = 0;//显示从左显示还是从右显示
    private float rate;
    /**
     * Stays false until setRate runs, so size changes before that keep rateWidth as it is.
     */
    private boolean hasRate = false;
    private Drawable drawable;
    private SkinCompatBackgroundHelper backgroundHelper;

    public RateBarView(Context context) {
        this(context, null);
    }

    public RateBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RateBarView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RateBarView);
        drawable = typedArray.getDrawable(R.styleable.RateBarView_highDrawable);
        viewMode = typedArray.getInt(R.styleable.RateBarView_view_mode, 0);
        typedArray.recycle();

        // In the layout editor a fallback drawable and a 40 px bar give a visible preview.
        if (isInEditMode()) {
            if (drawable == null) {
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.n_l, null);
            }
            rateWidth = 40;
        }
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        // Loads the background attributes so applySkin can reapply the background when the skin
        // changes.
        backgroundHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (hasRate) {
            rateWidth = (int) (w * rate);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null) {
            return;
        }
        int h = getMeasuredHeight();
        // Modes other than 0 and 1 keep the bounds the drawable already had.
        switch (viewMode) {
            case 0://显示左侧
                this.drawable.setBounds(0, 0, rateWidth, h);
                break;
            case 1://显示右侧
                int w = getMeasuredWidth();
                // In mode 1 the bar grows from the right: width 200 and rateWidth 60 give bounds
                // from 140 to 200.
                this.drawable.setBounds(w - rateWidth, 0, w, h);
                break;
        }
        this.drawable.draw(canvas);

    }

    /**
     * 设置背景图片
     */
    public void setHigh(@DrawableRes int resRate) {
        // A new drawable replaces the old one without changing rateWidth.
        drawable = ResourcesCompat.getDrawable(getResources(), resRate, null);
        invalidate();
    }

    /**
     * 设置比例
     */
    public void setRate(float rate) {
        // rate is a fraction of the measured width: 0.3 of 200 gives 60. Before the first measure
        // the width is 0; the width is computed again whenever the view's size changes.
        this.rate = rate;
        this.hasRate = true;
        // The cast truncates, so 0.333 of 200 gives 66.
        this.rateWidth = (int) (getMeasuredWidth() * rate);
        invalidate();
    }
}
