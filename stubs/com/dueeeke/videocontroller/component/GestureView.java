// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.GestureView): gesture control (seek, volume, brightness).
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class GestureView extends ControlComponentView {
    public GestureView(Context context) {
        super(context);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
