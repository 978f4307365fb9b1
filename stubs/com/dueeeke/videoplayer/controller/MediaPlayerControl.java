// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer.controller.MediaPlayerControl): what a
// controller may ask of its player.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;

public interface MediaPlayerControl {
    void start();

    void pause();

    void resume();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    int getBufferedPercentage();

    void startFullScreen();

    void stopFullScreen();

    boolean isFullScreen();

    void setMute(boolean isMute);

    boolean isMute();

    void replay(boolean resetPosition);

    int getCurrentPlayState();

    int getCurrentPlayerState();
}
