package com.bm.live2.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class STCircleImageView extends AppCompatImageView {

    public STCircleImageView(Context context) {
        this(context, null);
    }

    public STCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
