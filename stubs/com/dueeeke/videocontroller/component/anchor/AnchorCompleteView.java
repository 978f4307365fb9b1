// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.anchor.AnchorCompleteView): shown when an anchor's stream ends.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class AnchorCompleteView extends ControlComponentView {
    public AnchorCompleteView(Context context) {
        super(context);
    }

    public AnchorCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] visibleInPlayStates() {
        return new int[]{5};
    }
}
