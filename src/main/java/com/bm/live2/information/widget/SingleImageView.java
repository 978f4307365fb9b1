package com.bm.live2.information.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The single-picture slot of a news row, shown instead of the nine-grid when a post has one image.
 */
public class SingleImageView extends AppCompatImageView {

    public SingleImageView(Context context) {
        super(context);
    }

    public SingleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
