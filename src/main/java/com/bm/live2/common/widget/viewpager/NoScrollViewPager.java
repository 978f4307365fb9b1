/*
 * A ViewPager whose finger swiping is off until setScroll(true) is called, because scrollEnabled
 * starts out false. Both touch hooks check that flag: when it is off, interception is refused and
 * the pager's own touch handling is skipped. Code can still change pages through setCurrentItem.
 */
package com.bm.live2.common.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * description ：禁止viewpager左右滑动
 */
public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while scrolling is off means the pager never takes a gesture away from
        // its child views.
        if(scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true when disabled consumes the event without passing it to ViewPager, so a
        // drag never moves the pages.
        if(scrollEnabled) {
            return super.onTouchEvent(ev);
        }  else {
            return true;
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form always jumps without animation, while the two-argument form keeps
        // the caller's choice.
        super.setCurrentItem(item, false);
    }

    /**
     * Defaults to false, so a freshly inflated pager ignores swipes.
     */
    private boolean scrollEnabled;

    public void setScroll(boolean enable) {
        this.scrollEnabled = enable;
    }

}
