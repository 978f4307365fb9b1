/*
 * A ScrollView that takes the touch stream away from its children once the finger has moved
 * vertically farther than the system touch slop since the last down event. Every constructor reads
 * the slop from ViewConfiguration, so the threshold is scaled for screen density.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * <p>描述：纵向滑动距离超过touchSlop时拦截触摸事件的ScrollView</p>
 */
public class CustomerScrollView extends ScrollView {

    private int downY;
    private int touchSlop;

    public CustomerScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:// 记录初始值
                // Raw Y is in screen coordinates, so the distance isn't affected by where the
                // child sits.
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Example with a slop of 24 px: a 20 px move leaves the events with the children,
                // while a 30 px move in either direction is intercepted, and from then on this
                // view handles the gesture.
                if (Math.abs(moveY - downY) > touchSlop) {
                    return true;// 滑动距离超过阈值时拦截
                }
                break;
        }
        // Other actions, and moves within the slop, fall back to ScrollView's own interception
        // logic.
        return super.onInterceptTouchEvent(ev);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
