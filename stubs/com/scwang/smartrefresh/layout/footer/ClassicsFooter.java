// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter); hands on to the served 2.x ClassicsFooter.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter implements RefreshFooter {
    // The setters below hand back the 1.x type, as 1.x does.

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicsFooter setDrawableArrowSize(float dp) {
        super.setDrawableArrowSize(dp);
        return this;
    }

    public ClassicsFooter setDrawableMarginRight(float dp) {
        super.setDrawableMarginRight(dp);
        return this;
    }

    public ClassicsFooter setDrawableProgressSize(float dp) {
        super.setDrawableProgressSize(dp);
        return this;
    }

    public ClassicsFooter setTextSizeTitle(float sp) {
        super.setTextSizeTitle(sp);
        return this;
    }
}
