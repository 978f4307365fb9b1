// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.CompleteView): shown when playback completes.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class CompleteView extends ControlComponentView {
    public CompleteView(Context context) {
        super(context);
    }

    public CompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] visibleInPlayStates() {
        return new int[]{5};
    }
}
