/*
 * With a GestureDetector set, every touch reaching this layout goes to the detector and is
 * claimed. Without one, RelativeLayout's normal touch handling applies.
 */
package com.bm.live2.micro_video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 有手势检测器时由其处理触摸事件
 */
public class MyRelativeLayout extends RelativeLayout
{
    private GestureDetector gestureDetector;

    public MyRelativeLayout(Context context)
    {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (gestureDetector != null)
        {
            gestureDetector.onTouchEvent(event);
            // Returning true on ACTION_DOWN keeps the rest of the gesture coming here, whatever
            // the detector returns.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Passing null restores the default RelativeLayout handling.
     */
    public void setGestureDetector(GestureDetector gestureDetector)
    {
        this.gestureDetector = gestureDetector;
    }
}
