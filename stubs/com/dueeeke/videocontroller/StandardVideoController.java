// Stand-in for this DKVideoPlayer fork's standard controller
// (com.dueeeke.videocontroller.StandardVideoController): a BaseVideoController that may allow
// seeking by gesture and tells a FullScreenListener when back leaves full screen (components that
// toggle full screen tell it themselves). addDefaultControlComponent adds the library's default
// components (prepare view with its start button, title, completion, error, controls, gestures).
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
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

    /** Adds the default components: prepare view, title, completion, error, vod controls (not live), gestures. */
    public void addDefaultControlComponent(String title, boolean isLive) {
        mTitle = title;
        mIsLive = isLive;
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(title);
        addControlComponent(new CompleteView(getContext()), new ErrorView(getContext()), new PrepareView(getContext()), titleView);
        if (!isLive) addControlComponent(new VodControlView(getContext()));
        addControlComponent(new GestureView(getContext()));
        setCanChangePosition(!isLive);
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
