// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.AnchorVideoController):
// the controller of an anchor's live room player, a StandardVideoController.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

public class AnchorVideoController extends StandardVideoController {
    public AnchorVideoController(Context context) {
        super(context);
    }

    public AnchorVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
