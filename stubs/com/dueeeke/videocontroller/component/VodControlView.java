// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.VodControlView): the on-demand control bar.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class VodControlView extends ControlComponentView {
    public VodControlView(Context context) {
        super(context);
    }

    public VodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
