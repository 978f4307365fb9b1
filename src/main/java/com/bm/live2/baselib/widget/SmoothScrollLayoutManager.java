/*
 * LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with a fixed time
 * per pixel, so animated scrolls run at a set pace; all other layout and scrolling is left to the
 * base class.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Follows the orientation passed to the base class.
        return super.canScrollHorizontally();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // calculateSpeedPerPixel returns milliseconds per pixel: 150 divided by densityDpi. At 480
        // dpi that is 0.3125 ms per pixel, so a 1000 px scroll takes about 312 ms, which is six
        // times slower than the library's default of 25.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            //返回：滑过1px时经历的时间(ms)。
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics p) {
                //这里返回值就是调节滑动速度的
                return 150f / p.densityDpi;
            }
        };

        // The target must be set before startSmoothScroll, which starts the animation.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
