// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.match.MatchWatermarkView): the watermark over a match stream.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class MatchWatermarkView extends ControlComponentView {
    public MatchWatermarkView(Context context) {
        super(context);
    }

    public MatchWatermarkView(Context context, AttributeSet attrs) {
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
