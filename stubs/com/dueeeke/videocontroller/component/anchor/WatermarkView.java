// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.anchor.WatermarkView): the watermark over an anchor's stream.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class WatermarkView extends ControlComponentView {
    public WatermarkView(Context context) {
        super(context);
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final ImageView mWatermark = new ImageView(getContext());

    {
        addView(mWatermark);
    }

    public ImageView getWatermarkIv() {
        return mWatermark;
    }
}
