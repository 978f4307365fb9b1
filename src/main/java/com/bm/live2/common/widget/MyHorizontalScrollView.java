/*
 * Adds a rubber-band drag at the scroll ends: while the content sits at scrollX 0 or at its
 * maximum, finger moves shift the first child's layout by a quarter of the travel, and lifting or
 * cancelling slides it back. Touches still reach the normal scroll handling afterwards, and
 * childRect holds the child's resting bounds from the first edge move until release.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

/**
 * 带拖动效果的scrollview
 */

public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Turns off the platform overscroll effect so only the child shift shows at the edges.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private float lastTouchX;

    private View child;
    private Rect childRect = new Rect();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is tracked, and only after XML inflation; otherwise child stays
            // null and handleTouch never runs.
            child = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (child != null) {
            handleTouch(ev);
        }
        return super.onTouchEvent(ev);
    }

    private void handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isChildMoved()) {
                    resetChild();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();

                // The cast applies to the difference before the integer division, so a 22 px move
                // left gives 5 px and moves under 4 px give 0.
                int offset = (int) (lastTouchX - currentX) / 4;
                lastTouchX = currentX;
            /*
                判断是否在边缘位置
             */
                if (isAtEdge()) {
                    // The first edge move only records the resting bounds and shifts nothing;
                    // later moves shift the child until release.
                    if (childRect.isEmpty()) {
                        childRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                        return;
                    }
                    child.layout(child.getLeft() - offset/*x方向移动*/, child.getTop(), child.getRight() - offset/*x方向移动*/, child.getBottom());
                }
                break;
        }
    }

    private boolean isAtEdge() {
        // This is the largest scrollX, content width minus viewport width: a 500 px child in a 300
        // px view is at an edge at scrollX 0 or 200.
        int offset = child.getMeasuredWidth() - getWidth();
        int scrollX = getScrollX();
        Log.d("zbv", "offset=" + offset + ";scrollX=" + scrollX);
        return ((scrollX == 0) || (scrollX == offset));
    }

    /**
     * 加入动画，同时把子view还原
     */
    public void resetChild() {
        // The animation starts at the current displacement and ends at zero, so after the instant
        // re-layout below the child appears to slide back over 200 ms.
        TranslateAnimation animation = new TranslateAnimation(child.getLeft() - childRect.left, 0, 0, 0);
        animation.setDuration(200);
        child.startAnimation(animation);

        // 复位
        child.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        // Emptying the rect makes isChildMoved false and lets the next edge drag capture fresh
        // bounds.
        childRect.setEmpty();
    }

    /**
     * 是否移动了
     */
    public boolean isChildMoved() {
        return !childRect.isEmpty();
    }
}
