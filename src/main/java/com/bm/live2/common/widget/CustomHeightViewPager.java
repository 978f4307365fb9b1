/*
 * A ViewPager whose height is fixed to the measured height of the page view stored under
 * currentPage in pageViews. Paging by touch can be switched off with setScrollble.
 */
package com.bm.live2.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomHeightViewPager extends ViewPager {

    private int currentHeight = 0;
    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    private boolean scrollable = true;
    private int currentPage;

    public CustomHeightViewPager(Context context) {
        super(context);
    }

    public CustomHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = null;
        // The check compares the map's size with the key. When no view is found, the last measured
        // height is reused, and that starts at 0.
        if (pageViews.size() > currentPage) {
            view = pageViews.get(currentPage);
        }
        if (view != null) {
            // UNSPECIFIED lets the page report its full content height, which then becomes an
            // EXACTLY spec for the pager.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            currentHeight = view.getMeasuredHeight();
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consumes the touch without paging, so the parent does not get it either.
        if (!scrollable) return true;
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, touches on children are not taken over for paging.
        if (!scrollable) return false;
        return super.onInterceptTouchEvent(ev);
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
