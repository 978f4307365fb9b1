/*
 * Frame layout that takes no part in touch handling. It never intercepts events meant for its
 * children and never consumes touches on its own area, so those touches fall through to whatever
 * lies beneath it in the parent. A listener can be stored through setTouchEventListener.
 */
package com.bm.live2.score.ui.match.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PenetrateFrameLayout extends FrameLayout {

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets every gesture reach the children unchanged.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because ACTION_DOWN is not consumed, this view gets no further events of that gesture,
        // and the parent offers the gesture to the views behind it.
        return false;
    }

    public interface TouchEventListener{
        // A listener that does not override this ignores the touches.
        default void onTouchEvent(MotionEvent event) {
        }
    }
    private TouchEventListener touchListener = null;

    public void setTouchEventListener(TouchEventListener listener) {
        this.touchListener = listener;
    }



    public PenetrateFrameLayout(@NonNull Context context) {
        super(context);
    }

    public PenetrateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PenetrateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
