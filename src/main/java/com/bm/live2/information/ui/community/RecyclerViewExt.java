/*
 * RecyclerView that reports no scroll room in either axis and never intercepts touch events, so
 * touch streams are passed on to its child views rather than taken by the list itself.
 */
package com.bm.live2.information.ui.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewExt extends RecyclerView
{
    public RecyclerViewExt(@NonNull Context context)
    {
        super(context);
    }

    public RecyclerViewExt(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public RecyclerViewExt(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The direction argument is ignored; negative and positive values alike report that nothing
     * can be scrolled.
     */
    @Override
    public boolean canScrollVertically(int direction)
    {
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction)
    {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e)
    {
        return false;
    }
}
