package com.bm.live2.common.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.DateFormat;

/**
 * The refresh header of lists that load older items by pulling down (the anchor match info list):
 * the classic header, whose setters hand back this header so a configured one can be returned as
 * the list's RefreshHeader.
 */
public class CustomLoadMoreHeader extends ClassicsHeader {

    public CustomLoadMoreHeader(Context context) {
        super(context);
    }

    public CustomLoadMoreHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CustomLoadMoreHeader setEnableLastTime(boolean enable) {
        super.setEnableLastTime(enable);
        return this;
    }

    @Override
    public CustomLoadMoreHeader setTimeFormat(DateFormat format) {
        super.setTimeFormat(format);
        return this;
    }
}
