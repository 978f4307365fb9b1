/*
 * A SlidingPaneLayout that records where each touch went down and, on moves, may hand the
 * superclass a cancel copy instead of the move so that it does not start opening the pane. Without
 * a PreSlidingListener, or when it returns false, the cancel is sent only if the touch began
 * beyond the system edge slop, the pane is closed and a child can scroll horizontally by the
 * finger's offset. When the listener returns true, any touch that began more than 20 dp from the
 * left edge is cancelled.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public class PagerSlidingPaneLayout extends SlidingPaneLayout {
    /**
     * x of the latest ACTION_DOWN in this view's coordinates; both move rules compare against it.
     */
    private float downX;

    public PagerSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel: 20 dp at density 2.625 gives 52.5 + 0.5, truncated to 53.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public PagerSlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreSlidingListener getPreSlidingListener() {
        return preSlidingListener;
    }

    public PagerSlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        edgeSlop = configuration.getScaledEdgeSlop();
    }

    public interface PreSlidingListener {
        public boolean interceptSliding();
    }

    private PreSlidingListener preSlidingListener = null;
    private float edgeSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float nowX = ev.getX();
                float nowY = ev.getY();
                // left is the horizontal distance from the down point, while right and top are the
                // current position, in the order canScroll takes delta, x and y.
                int left = Math.round(nowX - downX);
                int right = Math.round(nowX);
                int top = Math.round(nowY);
                if ((preSlidingListener == null ? true : !preSlidingListener
                        .interceptSliding())) {
                    if (downX > edgeSlop && !isOpen()
                            && canScroll(this, false, left, right, top)) {
                        // The superclass sees a cancel in place of the move, so it drops any drag
                        // it was tracking and this move never reaches it; the copy is recycled
                        // after use.
                        MotionEvent cancelEvent = MotionEvent.obtain(ev);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        boolean result = super.onInterceptTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                        return result;
                    }
                } else if (downX > dpToPx(20)) {
                    // Here the 20 dp threshold replaces the edge slop, and the pane state and
                    // child scrollability are not checked.
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    boolean result = super.onInterceptTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    return result;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setPreSlidingListener(PreSlidingListener preSlidingListener) {
        this.preSlidingListener = preSlidingListener;
    }

}
