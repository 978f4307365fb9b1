/*
 * A vertical LinearLayoutManager whose smooth scroll brings the target item to the top edge at a
 * faster fixed speed. Its scrollToPosition does nothing, so jumps must go through
 * smoothScrollToPosition.
 */
package com.bm.live2.user.ui.areacode;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, VERTICAL, false);
    }

    // 平滑滚动时将目标项对齐到顶部
    @Override
    public void smoothScrollToPosition(
            RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // A new scroller is made on each call, and startSmoothScroll stops any smooth scroll still
        // running before starting this one.
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void scrollToPosition(int position) {
        // 不执行直接跳转
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return LinearLayoutManagerWithSmoothScroller.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Returns milliseconds per pixel: at 320 dpi that is 2 / 320 = 0.00625 ms, so 1000
            // pixels take about 6 ms, where LinearSmoothScroller's default of 25 / dpi would take
            // about 78 ms.
            return 2f / (float)displayMetrics.densityDpi;
        }
    }
}
