// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.match.MatchPrepareView): shown while a match stream prepares.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class MatchPrepareView extends ControlComponentView {
    public MatchPrepareView(Context context) {
        super(context);
    }

    public MatchPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] visibleInPlayStates() {
        return new int[]{0, 1, 8};
    }
}
