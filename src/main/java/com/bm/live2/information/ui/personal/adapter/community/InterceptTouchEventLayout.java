/*
 * A LinearLayout that takes every touch event from its children while its alpha is anything other
 * than fully opaque, so faded content cannot be tapped. At full opacity it falls back to the
 * normal interception.
 */
package com.bm.live2.information.ui.personal.adapter.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class InterceptTouchEventLayout extends LinearLayout {
    public InterceptTouchEventLayout(Context context) {
        super(context);
    }

    public InterceptTouchEventLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchEventLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 非完全不透明时拦截子View的触摸事件
        if (getAlpha() != 1) {
            // Returning true sends the gesture to this layout's own onTouchEvent instead of the
            // children.
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
