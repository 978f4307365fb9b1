// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader); hands on to the served 2.x ClassicsHeader.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setDrawableArrowSize(dp) */
    public ClassicsHeader n(float dp) {
        setDrawableArrowSize(dp);
        return this;
    }

    /** setDrawableMarginRight(dp) */
    public ClassicsHeader p(float dp) {
        setDrawableMarginRight(dp);
        return this;
    }

    /** setDrawableProgressSize(dp) */
    public ClassicsHeader q(float dp) {
        setDrawableProgressSize(dp);
        return this;
    }

    /** setTextSizeTitle(sp) */
    public ClassicsHeader t(float sp) {
        setTextSizeTitle(sp);
        return this;
    }

    /** setEnableLastTime(enabled) */
    public ClassicsHeader w(boolean enabled) {
        setEnableLastTime(enabled);
        return this;
    }

    /** setTimeFormat(format) */
    public ClassicsHeader z(DateFormat format) {
        setTimeFormat(format);
        return this;
    }
}
