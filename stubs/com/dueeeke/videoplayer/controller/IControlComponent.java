// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer.controller.IControlComponent): one part of
// a controller, told of the player's play and player states.
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);

    void adjustView(int orientation, int value);

    void show(Animation animation);

    void hide(Animation animation);
}
