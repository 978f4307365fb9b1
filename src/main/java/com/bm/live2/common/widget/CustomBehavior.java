package com.bm.live2.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar behaviour of the match pages: the header can always be dragged, and a touch on the
 * bar while it still flings stops the fling (the default behaviour lets it run on, so the header
 * jumps under the finger).
 */
public class CustomBehavior extends AppBarLayout.Behavior {

    public CustomBehavior() {
        super();
        init();
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // re-applying the current offset ends a running fling animation
            setTopAndBottomOffset(getTopAndBottomOffset());
            child.stopNestedScroll();
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
