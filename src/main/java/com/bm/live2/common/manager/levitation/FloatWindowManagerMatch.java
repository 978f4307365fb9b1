/*
 * Handles hiding and the hand-off to the detail page for a floating window built around a
 * DKVideoView player. hide acts only when the float view is attached to a window. It then either
 * just clears the hand-off flag, saves the mute icon state and whether the player's state is 4, or
 * releases the player, depending on fromFullScreen, restoring and interrupted. openLiveDetail
 * posts the anchor, mute and pause state on the event bus and then hides the window. The two
 * nested classes reach the manager and player through package-private fields, which whoever
 * creates them has to fill before any event arrives.
 */
package com.bm.live2.common.manager.levitation;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.common.manager.levitation.rom.MeizuUtils;
import com.bm.live2.common.manager.levitation.rom.RomUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.launcher.entity.LiveParams;
import com.dueeeke.videoplayer.observable.VideoObserver;
import com.dueeeke.videoplayer.observable.VideoPlayObservable;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 悬浮窗管理类（DKVideoView 播放器）
 */

public class FloatWindowManagerMatch {

    /**
     * Published through the double-checked lock in getInstance; volatile so another thread never
     * sees a partly built instance.
     */
    private static volatile FloatWindowManagerMatch instance;

    private WindowManager windowManager;
    /**
     * Package-private so FloatControlClickListener can reach the mute icon through
     * manager.floatView.
     */
    VideoFloatViewMatch floatView;

    private boolean hidden = true; //悬浮窗是否隐藏
    private boolean showing = false; //是否显示中
    private boolean fromFullScreen = false; //是否从悬浮窗进入详情页
    private boolean interrupted = false; //悬浮窗是否被中断
    private boolean restoring = false; //是否恢复播放
    private boolean paused = false; //是否暂停

    private boolean muted = true; //静音状态
    private boolean wasPlaying = false; //状态变更前播放状态（true为暂停状态，false为播放状态）

    private DKVideoView videoView; //播放器

    private String anchorId;

    private VideoObserver<View> playObserver; //视频播放情况监视器

    private Handler handler = new Handler();

    /**
     * 单例双重校验懒汉式
     * 单例获取窗口管理器
     *
     * @return 悬浮窗管理器
     */
    public static FloatWindowManagerMatch getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManagerMatch.class) {
                if (instance == null) {
                    instance = new FloatWindowManagerMatch();
                }
            }
        }

        return instance;
    }

    private boolean checkMeizuPermission(Context context) {//处理魅族权限是否开启
        return MeizuUtils.checkPermission(context);
    }

    /**
     * If the reflective call to Settings.canDrawOverlays fails on a non-Flyme device, result stays
     * true and the permission is reported as granted.
     */
    private boolean checkOverlayPermission(Context context) {
        if (RomUtils.isFlyme()) {
            return checkMeizuPermission(context);
        } else {
            Boolean result = true;
            try {
                result = (Boolean) Settings.class.getDeclaredMethod("canDrawOverlays", Context.class).invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    public boolean canDrawOverlays(Context context) {
        return checkOverlayPermission(context);
    }

    public void hide() {
        // The guard is the window token rather than the hidden flag, so a float view that was
        // never attached, or was already removed, is skipped.
        if (floatView == null || floatView.getWindowToken() == null) {
            return;
        }

        hidden = true;
        showing = false;

        floatView.setIsShowing(false);
        if (windowManager != null) {
            windowManager.removeViewImmediate(floatView);
        }

        if (fromFullScreen) {
            fromFullScreen = false;
        } else if (restoring || interrupted) { // 记录静音和播放状态，以便恢复
            if (floatView.getMuteIv() != null) {
                muted = floatView.getMuteIv().isSelected();
            }

            wasPlaying = (videoView != null && videoView.getCurrentPlayState() == 4);
        } else {
            if (videoView != null) {
                videoView.release();
                videoView = null;
                floatView = null;
            }
        }

        VideoPlayObservable.unregister(playObserver);
    }

    /**
     * 悬浮窗功能开关和window的权限开关都打开，则悬浮窗才是启用的
     */
    public boolean isEnabled(Context context) {
        // The preference defaults to true when unset, so the overlay permission alone decides
        // until the switch is turned off.
        return SpUtil.getBooleanOrDefault("SP_FLOAT_WINDOW_SWITCH", true) && canDrawOverlays(context);
    }

    public void openLiveDetail(boolean fullScreen) {
        // Set first so the closing hide leaves the player alive for the detail page instead of
        // releasing it.
        fromFullScreen = true;

        if (floatView != null) {
            floatView.removeVideoView();
            floatView.removeWebView();
        }

        LiveParams liveParams = new LiveParams();
        liveParams.setAnchorId(anchorId);
        liveParams.setFrom(100);
        liveParams.setOpenFullScreen(fullScreen);
        liveParams.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (floatView != null && floatView.getMuteIv() != null) {
            liveParams.setMuteStatus(floatView.getMuteIv().isSelected());
        }

        // The pause status sent is true only when the player's state is 4.
        if (videoView != null && videoView.getCurrentPlayState() == 4) {
            liveParams.setPauseStatus(true);
        } else {
            liveParams.setPauseStatus(false);
        }
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(liveParams);
        hide();
    }

    private interface OnConfirmResult {
    }

    /**
     * 其他播放器开始播放时隐藏悬浮窗
     */

    static class OtherPlayerStartObserver extends VideoObserver<View> {
        DKVideoView videoView;
        FloatWindowManagerMatch manager;

        /**
         * Compares by identity with the stored player: its own start is ignored, and any other
         * player's start closes the window.
         */
        @Override public void onStart(View playerView) {
            super.onStart(playerView);
            if (playerView == videoView) {
                return;
            }

            manager.hide();
        }
    }

    /**
     * 悬浮窗控制按钮点击回调
     */

    static class FloatControlClickListener implements VideoFloatViewMatch.OnControlClickListener {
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
            ImageView iv = manager.floatView.getMuteIv();
            if (iv != null) {
                iv.setSelected(!iv.isSelected());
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
}
