// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.match.MatchGestureView): gesture control on a match stream.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class MatchGestureView extends ControlComponentView {
    public MatchGestureView(Context context) {
        super(context);
    }

    public MatchGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
