/*
 * A CoordinatorLayout behavior that intercepts a gesture for the child once vertical travel since
 * the last down exceeds horizontal travel. startX and startY are written on ACTION_DOWN and read
 * on ACTION_MOVE, so a move is measured against the last press.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewPagerBehavior extends CoordinatorLayout.Behavior {
    private float startX;
    private float startY;

    public ViewPagerBehavior() {
    }

    public ViewPagerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent,
                                            @NonNull View child, @NonNull MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float endX = ev.getX();
                float endY = ev.getY();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                //X轴滑动小于Y轴滑动时 返回true 消费事件
                if (distanceY > distanceX) {
                    return true;
                }
                break;
        }
        // Down events, horizontal-leaning moves and every other action use the default behavior.
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
