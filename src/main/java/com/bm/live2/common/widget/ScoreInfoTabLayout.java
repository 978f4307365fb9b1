package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The score/info pages' tab row: a {@link SlidingTabLayout} whose selected tab is marked by a
 * (gradient) drawable, and whose other tabs can carry an "unselected" mark drawable of the
 * same size under them.
 */
public class ScoreInfoTabLayout extends SlidingTabLayout {

    private Drawable unSelectIndicatorDrawable;

    public ScoreInfoTabLayout(Context context) {
        super(context);
    }

    public ScoreInfoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreInfoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The drawable under the selected tab. */
    public void setGradientIndicatorDrawable(Drawable drawable) {
        indicatorDrawable = drawable;
        indicatorBackgroundResId = 0;
        invalidate();
    }

    /** The drawable under every tab that is not selected; null for none. */
    public void setUnSelectIndicatorDrawable(Drawable drawable) {
        unSelectIndicatorDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (unSelectIndicatorDrawable != null && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup tabs = (ViewGroup) getChildAt(0);
            int left = tabs.getLeft();
            int height = getHeight();
            int markHeight = unSelectIndicatorDrawable.getIntrinsicHeight() > 0
                    ? unSelectIndicatorDrawable.getIntrinsicHeight()
                    : (int) (2 * getResources().getDisplayMetrics().density);
            int markWidth = unSelectIndicatorDrawable.getIntrinsicWidth();
            for (int i = 0; i < tabs.getChildCount(); i++) {
                if (i == getCurrentTab()) {
                    continue;
                }
                View tab = tabs.getChildAt(i);
                int l = left + tab.getLeft();
                int r = left + tab.getRight();
                if (markWidth > 0 && markWidth < r - l) {
                    l += (r - l - markWidth) / 2;
                    r = l + markWidth;
                }
                unSelectIndicatorDrawable.setBounds(l, height - markHeight, r, height);
                unSelectIndicatorDrawable.draw(canvas);
            }
        }
        super.onDraw(canvas);
    }
}
