// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component): the
// common part of its control components, a FrameLayout attached to a ControlWrapper that is
// shown and hidden with the controller. Layouts are not drawn here; each component keeps the
// state its callers read back.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class ControlComponentView extends FrameLayout implements IControlComponent {
    protected ControlWrapper mControlWrapper;
    protected int mPlayState;
    protected int mPlayerState = 10;

    public ControlComponentView(Context context) {
        super(context);
    }

    public ControlComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        mPlayState = playState;
        int[] states = visibleInPlayStates();
        if (states == null) return;
        boolean visible = false;
        for (int s : states) visible |= s == playState;
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** The play states this component is visible in; null leaves its visibility alone. */
    protected int[] visibleInPlayStates() {
        return null;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        mPlayerState = playerState;
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void adjustView(int orientation, int value) {
    }

    @Override
    public void show(Animation animation) {
    }

    @Override
    public void hide(Animation animation) {
    }
}
