/*
 * Draggable floating window holding a DKVideoView or MatchWebView inside an inflated layout with
 * mute, close, full-screen and login controls. All touches are intercepted. Moves reposition the
 * window by updating the LayoutParams supplied via setParams. A release close to the down point
 * becomes a single OnControlClickListener callback, chosen from the controls' positions, with the
 * regions gated by loginVisible. AnchorAnimRunnable steps the window toward a target every 15 ms,
 * and until it finishes the animating flag makes touches be ignored.
 */
package com.bm.live2.common.manager.levitation;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.webview.MatchWebView;
import com.dueeeke.videoplayer.player.DKVideoView;

@Deprecated
public class VideoFloatViewMatch extends FrameLayout {

    private FrameLayout loginContainer;
    private FrameLayout container;
    private DKVideoView videoView;
    private MatchWebView webView;
    private ImageView muteView;
    private ImageView closeView;
    private ImageView fullScreenView;
    private Button loginButton;

    /**
     * When true, touch events are consumed and ignored until AnchorAnimRunnable finishes and
     * clears it.
     */
    private boolean animating = false;
    private boolean showing = false;

    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;

    private float downRawX;
    private float downRawY;

    private float currentRawX;
    private float currentRawY;

    /**
     * Gates the hit regions: false enables mute, full-screen and video taps, true enables only the
     * login button besides close.
     */
    private boolean loginVisible = false;

    /**
     * Position of the finger within this view at ACTION_DOWN; keeps that point under the finger
     * during a drag.
     */
    private float touchOffsetX;
    private float touchOffsetY;

    public VideoFloatViewMatch(Context context) {
        super(context);

        initView();
    }

    private void initView() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The inflated layout is added as the sole child and its controls are found by id for
        // hit-testing.
        View view = View.inflate(getContext(), R.layout.y_g, null);
        closeView = view.findViewById(R.id.iv_float_close);
        muteView = view.findViewById(R.id.iv_float_mute);
        container = view.findViewById(R.id.fl_float_video_container);
        fullScreenView = view.findViewById(R.id.iv_float_full_screen);
        loginContainer = view.findViewById(R.id.fl_float_login_container);
        loginButton = view.findViewById(R.id.btn_float_login);
        addView(view);
    }

    /**
     * Window origin is the raw finger position minus the down offset: rawY 500 with touchOffsetY
     * 30 places y at 470. Skipped while layoutParams is null.
     */
    private void updateLayoutParams(){
        if (layoutParams == null)
            return;
        layoutParams.x = (int) (currentRawX - touchOffsetX);
        layoutParams.y = (int) (currentRawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Does nothing unless both the container and a video view are present.
     */
    public void removeVideoView() {
        if (container != null && videoView != null) {
            container.removeView(videoView);
        }
    }
    public void removeWebView() {
        if (container != null && webView != null) {
            container.removeView(webView);
        }
    }

    public ImageView getMuteIv() {
        return muteView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting everything keeps children from handling touches, so clicks are resolved by
        // coordinates in onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches during an animation are consumed so they cannot fight the animated position.
        if (animating)
            return true;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                currentRawX = event.getRawX();
                currentRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Movement within the scaled touch slop on both axes counts as a tap; a longer
                // drag gets no callback.
                if (Math.abs(downRawX - currentRawX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(downRawY - currentRawY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()){
                    // First matching region wins, so a point satisfying both the mute and close
                    // tests counts as mute. Bounds come from each control's parent while event
                    // coordinates are this view's.
                    if (event.getX() < muteView.getRight() && event.getY() > muteView.getTop() && !loginVisible ) {
                        if (controlClickListener != null)
                            controlClickListener.onMuteClick();
                    } else if (event.getX() > closeView.getLeft() && event.getY() < closeView.getBottom()) {
                        if (controlClickListener != null)
                            controlClickListener.onCloseClick();
                    } else if (event.getX() > fullScreenView.getLeft() && event.getY() > fullScreenView.getTop() && !loginVisible) {
                        if (controlClickListener != null)
                            controlClickListener.onFullScreenClick();
                    } else if (event.getX() > loginButton.getLeft() && event.getX() < loginButton.getRight() &&
                            event.getY() > loginButton.getTop() && event.getY() < loginButton.getBottom() && loginVisible
                    ) {
                        // Login fires only for a point strictly inside the button.
                        if (controlClickListener != null)
                            controlClickListener.onLoginClick();
                    } else if (!loginVisible){
                        // Fallback tap on the video area, suppressed when login is shown.
                        if (controlClickListener != null)
                            controlClickListener.onVideoClick();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentRawX = event.getRawX();
                currentRawY = event.getRawY();
                updateLayoutParams();
                break;
        }
        return true;
    }

    public void setIsShowing(boolean showing) {
        this.showing = showing;
    }

    public void setOnControlClickListener(OnControlClickListener listener){
        controlClickListener = listener;
    }

    public void setParams(WindowManager.LayoutParams params){
        layoutParams = params;
    }

public interface OnControlClickListener{
    void onVideoClick();
    void onLoginClick();
    void onMuteClick();
    void onCloseClick();
    void onFullScreenClick();
}
private OnControlClickListener controlClickListener;

    /**
     * Animates the window position from start to start plus delta over duration milliseconds,
     * re-posting itself on this view.
     */
    private class AnchorAnimRunnable implements Runnable{

        VideoFloatViewMatch host;
        private int deltaX;
        private int deltaY;
        private long startTime;
        private int startX;
        private int startY;
        private int duration;
        private Interpolator interpolator;

        @Override
        public void run() {
            // A null layoutParams keeps this branch chosen regardless of time, which lets the else
            // branch dereference it.
            if (System.currentTimeMillis() < startTime + duration || host.layoutParams == null) {
                // Elapsed fraction before interpolation: 100 ms into a 400 ms run gives 0.25.
                float ratio = interpolator.getInterpolation((float) (System.currentTimeMillis() - startTime) / duration);
                int curDeltaX = (int) (deltaX * ratio);
                int curDeltaY = (int) (deltaY * ratio);
                if (host.layoutParams != null) {
                    host.layoutParams.x = startX + curDeltaX;
                    host.layoutParams.y = startY + curDeltaY;
                }
                // A hidden window stops the animation without updating or re-posting.
                if (!host.showing)
                    return;
                if (host.layoutParams != null) {
                    host.windowManager.updateViewLayout(host, host.layoutParams);
                    // Next step after 15 ms, only while params exist.
                    host.postDelayed(this, 15);
                }
                // FloatWindowManager receives host.layoutParams after each visible step.
                FloatWindowManager.getInstance().setLayoutParams(host.layoutParams);
            } else {
                // Places the window exactly at the target that truncated steps may miss, calling
                // updateViewLayout only if it moved.
                if (host.layoutParams.x != startX + deltaX || host.layoutParams.y != startY + deltaY) {
                    host.layoutParams.x = startX + deltaX;
                    host.layoutParams.y = startY + deltaY;
                    host.windowManager.updateViewLayout(host, host.layoutParams);
                }
                host.animating = false;
            }
        }
    }
}
