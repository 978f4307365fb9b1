/*
 * A ScrollView that reports each scroll change to at most one OnScrollListener and one
 * TranslucentListener. The scroll listener gets the new and old offsets unchanged. The translucent
 * listener gets an alpha that falls from 1 to 0 as the vertical scroll moves from the top to a
 * third of the screen height, and it is not called beyond that point.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScrollListenerView extends ScrollView {

    private OnScrollListener scrollListener;
    private TranslucentListener translucentListener;

    public ScrollListenerView(@NonNull Context context) {
        super(context);
    }

    public ScrollListenerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any previous listener; only one is held.
     */
    public void addScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setTranslucentListener(TranslucentListener translucentListener) {
        this.translucentListener = translucentListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }

        if (translucentListener != null) {
            int scrolledY = getScrollY();
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            float distance = metrics.heightPixels / 3F;
            // On a 1920-pixel-tall screen the distance is 640: scrollY 320 gives alpha 0.5 and 640
            // gives 0, while 700 triggers no call, so a jump past 640 leaves the last reported
            // alpha above 0.
            float alpha = 1 - scrolledY / distance;
            if (scrolledY <= distance) {
                translucentListener.onTranslucent(alpha);
            }
        }

    }

    public interface OnScrollListener {
        void onScrolled(int left, int top, int oldLeft, int oldTop);
    }

    public interface TranslucentListener {
        void onTranslucent(float alpha);
    }
}
