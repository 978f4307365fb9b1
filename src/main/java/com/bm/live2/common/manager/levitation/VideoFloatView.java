/*
 * Floating window that the user can drag, holding a SuperPlayerView or LiveWebview in an inflated
 * layout with mute, close, full-screen and login controls. It intercepts every touch, so
 * onTouchEvent does two jobs. It moves the window by rewriting the LayoutParams handed over
 * through setParams and pushing them to the WindowManager. It also turns a release within touch
 * slop into one OnControlClickListener callback, picked by comparing the touch point with the
 * controls' bounds, and setLoginVisible switches which of those regions respond.
 * AnchorAnimRunnable moves the window in steps toward a target position, and touches are ignored
 * while animating is set.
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
import com.bm.live2.common.webview.LiveWebview;
import com.tencent.superplayer.SuperPlayerView;

@Deprecated
public class VideoFloatView extends FrameLayout {

    private FrameLayout loginContainer;
    private FrameLayout container;
    private SuperPlayerView superPlayerView;
    private LiveWebview webView;
    private ImageView muteView;
    private ImageView closeView;
    private ImageView fullScreenView;
    private Button loginButton;

    /**
     * While true, onTouchEvent swallows every event; AnchorAnimRunnable clears it on reaching its
     * target.
     */
    private boolean animating = false;
    private boolean showing = false;

    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;

    /**
     * Raw screen position at ACTION_DOWN, the reference for the tap test at ACTION_UP.
     */
    private float downRawX;
    private float downRawY;

    private float currentRawX;
    private float currentRawY;

    private boolean loginVisible = false;

    /**
     * Touch point inside this view at ACTION_DOWN, subtracted from raw positions so the same spot
     * of the window stays under the finger.
     */
    private float touchOffsetX;
    private float touchOffsetY;

    public VideoFloatView(Context context) {
        super(context);

        initView();
    }

    private void initView() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The layout becomes the only child; its controls get no click listeners and are
        // hit-tested by position in onTouchEvent.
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
     * With touchOffsetX 40 and the finger moving from rawX 300 to 350, x becomes 310. Does nothing
     * before setParams; updateViewLayout needs this view to be added through windowManager
     * already.
     */
    private void updateLayoutParams(){
        if (layoutParams == null)
            return;
        layoutParams.x = (int) (currentRawX - touchOffsetX);
        layoutParams.y = (int) (currentRawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    public void addSuperPlayerView(SuperPlayerView view) {
        if (container != null && view != null) {
            this.superPlayerView = view;
            container.addView(superPlayerView);
        }
    }

    public void addWebView(LiveWebview view) {
        if (container != null && view != null) {
            this.webView = view;
            container.addView(webView);
        }
    }

    /**
     * INVISIBLE keeps the overlay's layout space; the flag also turns off the mute, full-screen
     * and video-tap regions and turns on the login-button region.
     */
    public void setLoginVisible(boolean show){
        loginVisible = show;
        if (show){
            loginContainer.setVisibility(VISIBLE);
        }else {
            loginContainer.setVisibility(INVISIBLE);
        }
    }

    public ImageView getMuteIv() {
        return muteView;
    }

    public void removeSuperPlayerView() {
        if (container != null && superPlayerView != null) {
            container.removeView(superPlayerView);
        }
    }
    public void removeWebView() {
        if (container != null && webView != null) {
            container.removeView(webView);
        }
    }

    /**
     * Returning true sends every gesture to onTouchEvent, so no child ever receives touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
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
                // A tap needs at most touch-slop movement on each axis; currentRawX/Y holds the
                // last ACTION_MOVE position, not this UP event's.
                if (Math.abs(downRawX - currentRawX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(downRawY - currentRawY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()){
                    // Regions are tried in order and the first match wins; mute is any point left
                    // of the icon's right edge and below its top. Touch coordinates are relative
                    // to this view, the icon bounds to each control's parent.
                    if (event.getX() < muteView.getRight() && event.getY() > muteView.getTop() && !loginVisible ) {
                        if (controlClickListener != null)
                            controlClickListener.onMuteClick();
                    } else if (event.getX() > closeView.getLeft() && event.getY() < closeView.getBottom()) {
                        // Close is right of its icon's left edge and above its bottom, and fires
                        // with or without the login overlay.
                        if (controlClickListener != null)
                            controlClickListener.onCloseClick();
                    } else if (event.getX() > fullScreenView.getLeft() && event.getY() > fullScreenView.getTop() && !loginVisible) {
                        if (controlClickListener != null)
                            controlClickListener.onFullScreenClick();
                    } else if (event.getX() > loginButton.getLeft() && event.getX() < loginButton.getRight() &&
                            event.getY() > loginButton.getTop() && event.getY() < loginButton.getBottom() && loginVisible
                    ) {
                        if (controlClickListener != null)
                            controlClickListener.onLoginClick();
                    } else if (!loginVisible){
                        // Remaining taps are video taps, except under the login overlay, where
                        // they fire nothing.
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
     * Moves the window from (startX, startY) to (startX + deltaX, startY + deltaY) over duration
     * ms, one step per run.
     */
    private class AnchorAnimRunnable implements Runnable{

        VideoFloatView host;
        private int deltaX;
        private int deltaY;
        private long startTime;
        private int startX;
        private int startY;
        private int duration;
        private Interpolator interpolator;

        @Override
        public void run() {
            // Steps continue while time remains or whenever params are null, so the else branch
            // only sees non-null params.
            if (System.currentTimeMillis() < startTime + duration || host.layoutParams == null) {
                // With duration 300, 150 ms elapsed and the interpolator returning 0.5, deltaX 200
                // gives curDeltaX 100.
                float ratio = interpolator.getInterpolation((float) (System.currentTimeMillis() - startTime) / duration);
                int curDeltaX = (int) (deltaX * ratio);
                int curDeltaY = (int) (deltaY * ratio);
                if (host.layoutParams != null) {
                    host.layoutParams.x = startX + curDeltaX;
                    host.layoutParams.y = startY + curDeltaY;
                }
                // Once hidden, the step ends without a window update or repost.
                if (!host.showing)
                    return;
                if (host.layoutParams != null) {
                    host.windowManager.updateViewLayout(host, host.layoutParams);
                    host.postDelayed(this, 15);
                }
                FloatWindowManager.getInstance().setLayoutParams(host.layoutParams);
            } else {
                // The last timed step stops short of the target, so this snaps to it, skipping
                // updateViewLayout if already there.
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
