// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.ErrorView): shown when playback fails.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class ErrorView extends ControlComponentView {
    public ErrorView(Context context) {
        super(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] visibleInPlayStates() {
        return new int[]{-1};
    }
}
