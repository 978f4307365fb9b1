// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer.controller.BaseVideoController), with this
// fork's data, observer and danmu additions: a view holding control components, told by its player
// of play and player states and passing them on to each component.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.observable.VideoObserver;
import com.dueeeke.videoplayer.observable.VideoObserverGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Concrete in this stub and inflates no layout, unlike DKVideoPlayer's BaseVideoController, which
 * is abstract and inflates the layout its subclass names through getLayoutId.
 */
public class BaseVideoController extends FrameLayout {
    protected MediaPlayerControl mPlayer;
    protected ControlWrapper mControlWrapper;
    protected int mDefaultTimeout = 4000;
    protected boolean mShowing;
    protected boolean mIsLocked;
    protected boolean mEnableOrientation;
    protected boolean mAdaptCutout;
    protected int mPlayState;
    protected int mPlayerState = 10;

    private final LinkedHashMap<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    private final Map<String, Object> mData = new HashMap<>();
    private final VideoObserverGroup<View> mObservable = new VideoObserverGroup<>();
    private final Runnable mFadeOut = this::hide;

    public BaseVideoController(Context context) {
        super(context);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called by the player this controller is set on. */
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent c : mControlComponents.keySet()) c.attach(mControlWrapper);
    }

    public ControlWrapper getControlWrapper() {
        return mControlWrapper;
    }

    public void addControlComponent(IControlComponent... components) {
        if (components == null) return;
        for (IControlComponent c : components) addControlComponent(c, false);
    }

    /** A private component is told of states but its view is not added here. */
    public void addControlComponent(IControlComponent c, boolean isPrivate) {
        if (c == null || mControlComponents.containsKey(c)) return;
        mControlComponents.put(c, isPrivate);
        if (mControlWrapper != null) c.attach(mControlWrapper);
        View v = c.getView();
        if (v != null && !isPrivate) {
            if (v.getParent() instanceof ViewGroup && v.getParent() != this) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            // This stub appends the view on top of the controller's other children, whereas
            // DKVideoPlayer adds each non-private component's view at index 0, beneath them.
            if (v.getParent() == null) addView(v);
        }
    }

    public void removeControlComponent(IControlComponent component) {
        if (component == null) return;
        mControlComponents.remove(component);
        View v = component.getView();
        if (v != null && v.getParent() == this) removeView(v);
    }

    public void removeAllControlComponent() {
        for (IControlComponent c : new ArrayList<>(mControlComponents.keySet())) removeControlComponent(c);
    }

    public List<IControlComponent> getControlComponents() {
        return new ArrayList<>(mControlComponents.keySet());
    }

    public void setPlayState(int playState) {
        mPlayState = playState;
        for (IControlComponent c : getControlComponents()) c.onPlayStateChanged(playState);
        onPlayStateChanged(playState);
    }

    public void setPlayerState(int playerState) {
        mPlayerState = playerState;
        for (IControlComponent c : getControlComponents()) c.onPlayerStateChanged(playerState);
        onPlayerStateChanged(playerState);
    }

    /** For subclasses. */
    protected void onPlayStateChanged(int playState) {
    }

    /** For subclasses. */
    protected void onPlayerStateChanged(int playerState) {
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        if (mShowing) return;
        mShowing = true;
        for (IControlComponent c : getControlComponents()) c.show(null);
        startFadeOut();
    }

    public void hide() {
        if (!mShowing) return;
        mShowing = false;
        stopFadeOut();
        for (IControlComponent c : getControlComponents()) c.hide(null);
    }

    public void startFadeOut() {
        stopFadeOut();
        postDelayed(mFadeOut, mDefaultTimeout);
    }

    public void stopFadeOut() {
        removeCallbacks(mFadeOut);
    }

    public void setDismissTimeout(int timeout) {
        mDefaultTimeout = timeout > 0 ? timeout : 4000;
    }

    public void setLocked(boolean locked) {
        mIsLocked = locked;
        for (IControlComponent c : getControlComponents()) c.onLockStateChanged(locked);
    }

    public boolean isLocked() {
        return mIsLocked;
    }

    public void setEnableOrientation(boolean enable) {
        mEnableOrientation = enable;
    }

    public void disableOrientation() {
        mEnableOrientation = false;
    }

    public void setAdaptCutout(boolean adapt) {
        mAdaptCutout = adapt;
    }

    /** Enters or leaves full screen; answers whether it is now full screen. */
    public boolean toggleFullScreen(Activity activity) {
        // The activity argument is ignored here, so no screen orientation is requested, unlike
        // DKVideoPlayer, which turns the activity to landscape on entering full screen and back to
        // portrait on leaving.
        if (mPlayer == null) return false;
        if (mPlayer.isFullScreen()) {
            mPlayer.stopFullScreen();
        } else {
            mPlayer.startFullScreen();
        }
        return mPlayer.isFullScreen();
    }

    public void setData(String key, Object value) {
        mData.put(key, value);
    }

    public <T> T getData(String key, Class<T> type) {
        Object v = mData.get(key);
        return type.isInstance(v) ? type.cast(v) : null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registerObserver(VideoObserver observer) {
        mObservable.register(observer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void unregisterObserver(VideoObserver observer) {
        mObservable.unregister(observer);
    }

    public VideoObserver<View> getObservable() {
        return mObservable;
    }

    public void onDanmuStateChange(int state) {
        for (IControlComponent c : getControlComponents()) {
            if (c instanceof IDanmuSettingComponent) ((IDanmuSettingComponent) c).onDanmuStateChange(state);
        }
    }

    public void showDanmuSetting(boolean show) {
        for (IControlComponent c : getControlComponents()) {
            if (c instanceof IDanmuSettingComponent) ((IDanmuSettingComponent) c).showSetting(show);
        }
    }

    public boolean onBackPressed() {
        if (mPlayer != null && mPlayer.isFullScreen()) {
            mPlayer.stopFullScreen();
            return true;
        }
        return false;
    }
}
