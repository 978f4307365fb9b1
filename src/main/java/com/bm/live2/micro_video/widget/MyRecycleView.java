/*
 * A RecyclerView that lets go of a gesture once its summed horizontal finger travel exceeds its
 * vertical travel. It returns false from interception so a child can handle horizontal drags.
 */
package com.bm.live2.micro_video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 这个是处理滑动的
 */

public class MyRecycleView extends RecyclerView {
    private float lastX;
    private float lastY;
    private float totalDx;
    private float totalDy;

    public MyRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public MyRecycleView(@NonNull Context context,  @Nullable  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecycleView(@NonNull Context context,  @Nullable  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts its totals from zero.
                totalDx = 0;
                totalDy = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Adds absolute steps, so the totals measure path length, not net offset: moves of
                // +10 and then −10 count as 20.
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                //横向累计距离大于纵向时不拦截
                return totalDx > totalDy ? false : super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
