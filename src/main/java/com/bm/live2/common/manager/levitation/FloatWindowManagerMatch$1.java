package com.bm.live2.common.manager.levitation;

import android.view.View;

import com.dueeeke.videoplayer.observable.VideoObserver;
import com.dueeeke.videoplayer.player.DKVideoView;

/**
 * 其他播放器开始播放时隐藏悬浮窗
 */

class FloatWindowManagerMatch$1 extends VideoObserver<View> {
    DKVideoView videoView;
    FloatWindowManagerMatch manager;

    @Override public void onStart(View playerView) {
        super.onStart(playerView);
        // Only a different player starting hides the window; this window's own player is ignored.
        if (playerView == videoView) {
            return;
        }

        manager.hide();
    }
}
