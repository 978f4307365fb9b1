package com.bm.live2.common.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The app's pull-to-refresh header (the classic arrow, title and last-update line), set up in
 * BmApp's header factory.
 */
public class CustomClassicsHeader extends ClassicsHeader {

    public CustomClassicsHeader(Context context) {
        super(context);
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
