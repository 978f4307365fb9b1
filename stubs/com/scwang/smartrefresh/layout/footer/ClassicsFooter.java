// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter); hands on to the served 2.x ClassicsFooter.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setDrawableArrowSize(dp) */
    public ClassicsFooter n(float dp) {
        setDrawableArrowSize(dp);
        return this;
    }

    /** setDrawableMarginRight(dp) */
    public ClassicsFooter p(float dp) {
        setDrawableMarginRight(dp);
        return this;
    }

    /** setDrawableProgressSize(dp) */
    public ClassicsFooter q(float dp) {
        setDrawableProgressSize(dp);
        return this;
    }

    /** setTextSizeTitle(sp) */
    public ClassicsFooter t(float sp) {
        setTextSizeTitle(sp);
        return this;
    }
}
