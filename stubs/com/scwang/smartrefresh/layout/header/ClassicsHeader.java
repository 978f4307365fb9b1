// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader); hands on to the served 2.x ClassicsHeader.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;

/**
 * Unlike the 1.x class, each instance is also a 2.x header, so a 2.x layout takes it directly.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader implements RefreshHeader {
    // The setters below hand back the 1.x type, as 1.x does.

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicsHeader setDrawableArrowSize(float dp) {
        super.setDrawableArrowSize(dp);
        return this;
    }

    public ClassicsHeader setDrawableMarginRight(float dp) {
        super.setDrawableMarginRight(dp);
        return this;
    }

    public ClassicsHeader setDrawableProgressSize(float dp) {
        super.setDrawableProgressSize(dp);
        return this;
    }

    public ClassicsHeader setTextSizeTitle(float sp) {
        super.setTextSizeTitle(sp);
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enabled) {
        super.setEnableLastTime(enabled);
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        super.setTimeFormat(format);
        return this;
    }
}
