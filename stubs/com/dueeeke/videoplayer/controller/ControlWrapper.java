// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer.controller.ControlWrapper), with this
// fork's danmu and observer additions: what a control component may ask of the player and of the
// controller it sits in.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;

import com.dueeeke.videoplayer.observable.VideoObserver;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;

public class ControlWrapper {
    private final MediaPlayerControl mPlayerControl;
    private final BaseVideoController mController;

    public ControlWrapper(MediaPlayerControl playerControl, BaseVideoController controller) {
        mPlayerControl = playerControl;
        mController = controller;
    }

    // --- player ---

    public void start() {
        mPlayerControl.start();
    }

    public void pause() {
        mPlayerControl.pause();
    }

    public boolean isPlaying() {
        return mPlayerControl.isPlaying();
    }

    /** Pauses when playing, otherwise starts. */
    public void togglePlay() {
        if (isPlaying()) {
            mPlayerControl.pause();
        } else {
            mPlayerControl.start();
        }
    }

    public long getDuration() {
        return mPlayerControl.getDuration();
    }

    public long getCurrentPosition() {
        return mPlayerControl.getCurrentPosition();
    }

    public void seekTo(long pos) {
        mPlayerControl.seekTo(pos);
    }

    public boolean isFullScreen() {
        return mPlayerControl.isFullScreen();
    }

    public void stopFullScreen() {
        mPlayerControl.stopFullScreen();
    }

    /**
     * Only hands on to the controller in this stub, whereas DKVideoPlayer's ControlWrapper returns
     * at once for a null or finishing activity and sets the activity to landscape on entering full
     * screen and portrait on leaving.
     */
    public void toggleFullScreen(Activity activity) {
        mController.toggleFullScreen(activity);
    }

    public boolean isMute() {
        return mPlayerControl.isMute();
    }

    public void setMute(boolean mute) {
        mPlayerControl.setMute(mute);
    }

    public void replay(boolean resetPosition) {
        mPlayerControl.replay(resetPosition);
    }

    // --- controller ---

    public boolean isShowing() {
        return mController.isShowing();
    }

    public void showInner() {
        mController.show();
    }

    public void hideInner() {
        mController.hide();
    }

    public void startFadeOut() {
        mController.startFadeOut();
    }

    public void stopFadeOut() {
        mController.stopFadeOut();
    }

    public <T> T getData(String key, Class<T> type) {
        return mController.getData(key, type);
    }

    public void registerObsever(VideoObserver observer) {
        mController.registerObserver(observer);
    }

    public VideoObserver getObservable() {
        return mController.getObservable();
    }

    // --- danmu ---

    public void showDanmu() {
        if (mPlayerControl instanceof DanmukuVideoView) ((DanmukuVideoView) mPlayerControl).showDanmu();
    }

    public void hideDanmu() {
        if (mPlayerControl instanceof DanmukuVideoView) ((DanmukuVideoView) mPlayerControl).hideDanmu();
    }

    public void setDanmuMaxLines(int lines) {
        if (mPlayerControl instanceof DanmukuVideoView) ((DanmukuVideoView) mPlayerControl).setDanmuMaxLines(lines);
    }

    /** Tells every danmu setting component of the new state. */
    public void onDanmuStateChange(int state) {
        mController.onDanmuStateChange(state);
    }

    public void showDanmuSetting(boolean show) {
        mController.showDanmuSetting(show);
    }
}
