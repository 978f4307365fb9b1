// Stand-in for this DKVideoPlayer fork's standard controller
// (com.dueeeke.videocontroller.StandardVideoController): a BaseVideoController that may allow
// seeking by gesture and tells a FullScreenListener when back leaves full screen (components that
// toggle full screen tell it themselves). It brings no default component views of its own.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {
    protected boolean mCanChangePosition = true;
    protected FullScreenListener mFullScreenListener;
    protected String mTitle;
    protected boolean mIsLive;

    public StandardVideoController(Context context) {
        super(context);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanChangePosition(boolean canChangePosition) {
        mCanChangePosition = canChangePosition;
    }

    public boolean isCanChangePosition() {
        return mCanChangePosition;
    }

    public void setFullScreenListener(FullScreenListener listener) {
        mFullScreenListener = listener;
    }

    /** Keeps the title and whether it is live; this stand-in adds no default component views. */
    public void addDefaultControlComponent(String title, boolean isLive) {
        mTitle = title;
        mIsLive = isLive;
    }

    /** Back leaves full screen; the full screen listener hears it. */
    @Override
    public boolean onBackPressed() {
        boolean handled = super.onBackPressed();
        if (handled && mFullScreenListener != null) mFullScreenListener.closeFullScreen();
        return handled;
    }

    /** Back to the state before anything played: hidden, unlocked, idle. */
    public void reset() {
        hide();
        setLocked(false);
        setPlayState(0);
    }
}
