package com.bm.live2.common.manager.levitation;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dueeeke.videoplayer.player.DKVideoView;

/**
 * 悬浮窗控制按钮点击回调
 */

class FloatWindowManagerMatch$2 implements VideoFloatViewMatch.OnControlClickListener {
    DKVideoView videoView;
    Context context;
    FloatWindowManagerMatch manager;

    @Override
    public void onVideoClick() {
        manager.openLiveDetail(false);
    }

    @Override
    public void onLoginClick() {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(context);
    }

    @Override
    public void onMuteClick() {
        // Reads manager.floatView at click time rather than keeping its own reference.
        ImageView iv = manager.floatView.getMuteIv();
        if (iv != null) {
            iv.setSelected(!iv.isSelected());
            // A selected icon means muted, and the player follows the toggled icon state.
            videoView.setMute(iv.isSelected());
        }
    }

    @Override
    public void onCloseClick() {
        manager.hide();
    }

    @Override
    public void onFullScreenClick() {
        manager.openLiveDetail(true);
    }
}
