/*
 * A horizontal scroll view that copies its scroll offset onto one other view and negotiates touch
 * interception with its parent. It claims the gesture on down. On each move it keeps the gesture
 * while the drag is mostly horizontal and content can still scroll that way. Vertical drags, and
 * drags pushing past an edge, go back to the parent. Syncing happens only after setScrollView.
 */
package com.bm.live2.score.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class SyncHorizontalScrollView extends HorizontalScrollView {

    private View syncedView;  // 要同步滑动的 View
    private int lastScrollX; // 记录上一次的滑动位置
    private float downX;
    private float downY;
    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the gesture on down stops the parent from intercepting before the drag
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                float rawX = event.getRawX();
                // Distances are measured from the down point, so the direction is judged on the
                // whole drag, not the last step.
                float distanceX = moveX - downX;
                float distanceY = moveY - downY;
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    float scrollX = getScrollX();
                    // The child's width minus this view's width; this reads the first child, so
                    // one must exist.
                    int maxScrollX = getChildAt(0).getMeasuredWidth() - getMeasuredWidth();
                    Log.w("HorizontalScrollView", "dispatchTouchEvent: " +
                            "scareX = " + scrollX +
                            ",maxScrollX = " + maxScrollX +
                            ",distanceX = " + distanceX);
                    // At the left edge, a leftward finger move (distanceX < 0) still scrolls and
                    // is kept, while a rightward one is released to the parent. The right edge
                    // mirrors this.
                    if (scrollX == 0) {
                        // 当前控件在最左边
                        getParent().requestDisallowInterceptTouchEvent(distanceX < 0);
                    } else if (scrollX == maxScrollX) {
                        // 当前控件在最右边
                        getParent().requestDisallowInterceptTouchEvent(distanceX > 0);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    // A mostly vertical drag lets the parent intercept.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                lastScrollX = getScrollX(); // 记录滑动位置
                break;
        }
        // Every event still reaches the normal scroll handling; only the parent's interception is
        // changed above.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (syncedView != null) {
            // The same pixel offsets, including vertical, are applied to the synced view.
            syncedView.scrollTo(l, t);  // 同步滚动另一个 View
        }
    }

    /**
     * The synced view receives every later scroll change; passing null stops syncing.
     */
    public void setScrollView(View scrollView) {
        this.syncedView = scrollView;
    }
}
