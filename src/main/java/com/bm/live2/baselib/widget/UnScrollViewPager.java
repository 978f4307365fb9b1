/*
 * ViewPager that ignores touch. It never intercepts or handles touch events, reports that it
 * cannot scroll horizontally, and setCurrentItem(int) switches pages without animation, so pages
 * change only from code.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class UnScrollViewPager extends ViewPager {
    public UnScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public UnScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        return false;
    }

    /**
     * Returning false also tells parent and nested views that this pager cannot scroll.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}
