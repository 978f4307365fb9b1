/*
 * A ViewPager that ignores every touch while canScroll is false, which is its default, and always
 * jumps to a page without the smooth-scroll animation.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CommonViewPager extends ViewPager {
    private boolean canScroll = false;

    public CommonViewPager(Context context) {
        super(context);
    }

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here and in onTouchEvent lets the touch go to child views and parents
        // instead of paging.
        return canScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
