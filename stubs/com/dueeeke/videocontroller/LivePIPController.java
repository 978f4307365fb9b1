// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.LivePIPController):
// the controller of a player shown in the floating (picture-in-picture) window, a StandardVideoController.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

public class LivePIPController extends StandardVideoController {
    public LivePIPController(Context context) {
        super(context);
    }

    public LivePIPController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
