// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.MicroVideoController):
// the controller of the short-video pager, a StandardVideoController.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

public class MicroVideoController extends StandardVideoController {
    public MicroVideoController(Context context) {
        super(context);
    }

    public MicroVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
