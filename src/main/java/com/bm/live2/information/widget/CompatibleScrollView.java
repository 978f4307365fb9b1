/*
 * A NestedScrollView that reports each vertical scroll change as an old and new y offset to an
 * optional listener, set through setOnScrollistener. The listener is called before the parent's
 * own onScrollChanged; when it is null, nothing is reported.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * <p>描述：对NestedScrollView进行扩展，回调纵向滚动变化</p>
 */
public class CompatibleScrollView extends NestedScrollView {

    private OnScrollistener scrollListener;

    public CompatibleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnScrollistener getOnScrollistener() {
        return scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollListener != null) {
            // Only the vertical offsets are passed on; the horizontal l and oldl values are
            // dropped.
            scrollListener.onScrolled(oldt, t);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnScrollistener(OnScrollistener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public CompatibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatibleScrollView(Context context) {
        super(context);
    }

    /**
     * 滚动监听类
     */
    public interface OnScrollistener {
        void onScrolled(int oldy, int y);
    }
}
