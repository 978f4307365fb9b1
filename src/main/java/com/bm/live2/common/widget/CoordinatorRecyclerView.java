/*
 * A RecyclerView that stops any nested scroll it has in progress before it handles each touch
 * event.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CoordinatorRecyclerView extends RecyclerView {

    public CoordinatorRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CoordinatorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Runs first, so super.onTouchEvent starts with no nested scroll active.
        stopNestedScroll();
        return super.onTouchEvent(e);
    }
}
