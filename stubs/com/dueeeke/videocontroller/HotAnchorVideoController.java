// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.HotAnchorVideoController):
// the controller of the featured anchor player on the home page, a StandardVideoController.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

public class HotAnchorVideoController extends StandardVideoController {
    public HotAnchorVideoController(Context context) {
        super(context);
    }

    public HotAnchorVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean lockShown = true;
    private boolean gestureEnabled = true;

    /** Whether the lock button is offered; a hidden lock also unlocks. */
    public void showLock(boolean show) {
        lockShown = show;
        if (!show) {
            setLocked(false);
        }
    }

    /** Whether swipes on the player (seek, volume, brightness) are taken. */
    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
    }
}
