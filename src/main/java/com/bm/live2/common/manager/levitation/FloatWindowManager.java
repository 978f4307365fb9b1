/*
 * Keeps one app-wide floating window that holds a DanmukuVideoView player and a LiveWebview above
 * other apps, and moves the player between that window and the live detail page. show builds the
 * window, moves both views into it and registers a play observer and two login-event observers.
 * hide removes the window and either keeps the player for a later restore or releases it. The
 * hidden, suspended, interrupted, restoring and fromFullScreen flags are shared by these paths and
 * pick the branch hide and show take, so a flag must be set before the hide or show call it is
 * meant to steer. Login launch, login finish and app visibility changes suspend and restore the
 * window, using the mute and play state saved when it was hidden.
 */
package com.bm.live2.common.manager.levitation;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.manager.VideoPlayManager;
import com.bm.live2.common.manager.levitation.rom.MeizuUtils;
import com.bm.live2.common.manager.levitation.rom.RomUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.webview.LiveWebview;
import com.bm.live2.launcher.entity.LiveParams;
import com.dueeeke.videoplayer.observable.VideoObserver;
import com.dueeeke.videoplayer.observable.VideoPlayObservable;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 悬浮窗管理类（DanmukuVideoView 播放器）
 */
public class FloatWindowManager {

    /**
     * Published through the double-checked lock in getInstance; volatile so another thread never
     * sees a partly built instance.
     */
    private static volatile FloatWindowManager instance;

    private Context context;

    /**
     * Fetched lazily from the application context in createFloatWindow and kept after that.
     */
    private WindowManager windowManager;
    /**
     * Rebuilt on every createFloatWindow call and set to null by hide only when it releases the
     * player, so openLiveDetail and updateLoginState check it for null.
     */
    private VideoFloatView floatView;

    /**
     * Kept across show and hide so a later window reopens with the same parameters, including
     * position; only release and setLayoutParams replace it, and createFloatWindow fills in
     * defaults only when it is null.
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * hidden and showing are not exact opposites: show clears hidden before adding the view and
     * sets it back only if addView throws, while showing turns true only after addView succeeds.
     */
    private boolean hidden = true; //悬浮窗是否隐藏
    private boolean showing = false; //是否显示中
    private boolean fromFullScreen = false; //是否从悬浮窗进入详情页
    private boolean suspended = false; //悬浮窗被挂起（登录时不显示悬浮窗）
    private boolean interrupted = false; //悬浮窗是否被中断（App 不可见时隐藏悬浮窗）
    private boolean restoring = false; //是否恢复播放

    /**
     * muted and wasPlaying are written by hide while interrupted or suspended, and read back by
     * show only when restoring is true.
     */
    private boolean muted = true; //静音状态
    /**
     * Set to true when the player's state was 4 at hide time; on restore, show pauses the player
     * when this is true and resumes it otherwise.
     */
    private boolean wasPlaying = false; //状态变更前播放状态（true为暂停状态，false为播放状态）

    private DanmukuVideoView videoView; //播放器
    private LiveWebview webView; //网页层

    private String anchorId;

    /**
     * Recreated on every show and unregistered in hide; the two login observers are also replaced
     * on each show, so a repeated show does not leave the previous pair registered.
     */
    private VideoObserver<View> playObserver; //视频播放情况监视器
    private Observer<Boolean> loginFinishObserver;
    private Observer<Boolean> loginLaunchObserver;

    private String liveActivityName;

    /**
     * 处理魅族权限开启
     */
    private void requestMeizuOverlay(Context context) {
        MeizuUtils.requestPermission(context);
    }

    /**
     * Created on the thread that first builds the singleton; release clears and nulls it, so
     * onLoginFinished creates a new one before posting.
     */
    private Handler handler = new Handler();

    /**
     * Relies on show having assigned all three observers first; observeForever has no lifecycle
     * owner, so the login observers stay active until show or release removes them.
     */
    private void registerObservers() {
        VideoPlayObservable.register(playObserver);
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).observeForever(loginFinishObserver);
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).observeForever(loginLaunchObserver);
    }

    /**
     * 申请悬浮窗权限
     */
    private void checkAndRequestPermission(Context context) {
        if (RomUtils.isFlyme()) {
            requestMeizuOverlay(context);
        } else {
            try {
                openOverlaySettings(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开 Android M 以上的悬浮窗权限设置界面
     */
    public static void openOverlaySettings(Context context) throws NoSuchFieldException, IllegalAccessException {
        Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        final Intent intent = new Intent(field.get(null).toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * 判断悬浮窗权限是否打开
     *
     * @return true 允许   false禁止
     */
    private boolean hasOverlayPermission(Context context) {
        if (RomUtils.isFlyme()) {
            return checkMeizuOverlay(context);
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

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 15.5 dp at density 2.75 is
     * 42.625, plus 0.5 gives 43.125, which becomes 43.
     */
    private int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 单例双重校验懒汉式
     * 单例获取窗口管理器
     *
     * @return 悬浮窗管理器
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }

        return instance;
    }

    /**
     * 获取顶层Activity
     */
    @SuppressWarnings("deprecation")
    private String getTopActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }

        try {
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
            if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
                ComponentName componentName = runningTaskInfos.get(0).topActivity;

                if (componentName != null) {
                    return componentName.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 创建悬浮窗
     */
    private void createFloatWindow(Context context, DanmukuVideoView videoView) {
        // Each call builds a new VideoFloatView but reuses layoutParams when they exist, so the
        // default size, flags and position apply only the first time after a release.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }

        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getSize(screenSize);

        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;

        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.packageName = context.getPackageName();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;

            // From API 26, app windows must use TYPE_APPLICATION_OVERLAY; older versions get
            // TYPE_SYSTEM_ERROR.
            layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.gravity = Gravity.START | Gravity.TOP;

            // With top-left gravity, x and y are offsets from the top-left corner: on a 1080 x
            // 1920 screen at density 3, x = 1080 - 300 = 780 and y = 1920 - 600 = 1320.
            layoutParams.x = screenWidth - dpToPx(context, 100);
            layoutParams.y = screenHeight - dpToPx(context, 200);
        }

        floatView = new VideoFloatView(context);
        floatView.setParams(layoutParams);
        floatView.setIsShowing(true);

        // The callbacks use the videoView and context parameters of this call, not the fields of
        // the same names.
        floatView.setOnControlClickListener(new VideoFloatView.OnControlClickListener() {
            @Override
            public void onVideoClick() {
                openLiveDetail(false);
            }

            @Override
            public void onMuteClick() {
                // The icon's selected state is the mute flag: toggling it and passing the new
                // value to the player keeps the two in step.
                ImageView iv = floatView.getMuteIv();
                if (iv != null) {
                    iv.setSelected(!iv.isSelected());
                    videoView.setMute(iv.isSelected());
                }
            }

            @Override
            public void onLoginClick() {
                ARouter.getInstance()
                        .build("/USER/LoginRegisterActivity")
                        .navigation(context);
            }

            @Override
            public void onCloseClick() {
                hide();
            }

            @Override
            public void onFullScreenClick() {
                openLiveDetail(true);
            }
        });
    }

    /**
     * 恢复播放（登录成功或关闭登录页面后，恢复视频播放）
     */
    private void restorePlayback() {
        suspended = false;
        restoring = true;

        show(AppContext.getContext(), videoView, webView, anchorId, false, false);

        // While the VideoPlayManager countdown runs, the login button is refreshed to match the
        // current login state.
        if (VideoPlayManager.getInstance().isCountingDown()) {
            updateLoginState();
        }

        restoring = false;
    }

    /**
     * Runs on each KEY_LOGIN_ACTIVITY_FINISH event. False values are ignored, and the restore is
     * posted to run 100 ms later rather than at once.
     */
    private void onLoginFinished(Boolean isFinished) {
        if (!isFinished) {
            return;
        }

        // release sets handler to null, so a finish event that arrives after release needs a fresh
        // one.
        if (handler == null) {
            handler = new Handler();
        }

        handler.postDelayed(FloatWindowManager.this::restorePlayback, 100);
    }

    private void onLoginLaunched(Boolean isLaunched) {
        if (!isLaunched) {
            return;
        }

        // suspended is set before hide so that hide saves the mute and play state instead of
        // releasing the player, and so that show refuses to reopen until restorePlayback clears
        // it.
        suspended = true;
        hide();

        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * 处理魅族权限是否开启
     */
    private boolean checkMeizuOverlay(Context context) {
        return MeizuUtils.checkPermission(context);
    }

    /**
     * 设置窗口参数
     *
     * @param layoutParams 窗口参数
     */
    void setLayoutParams(WindowManager.LayoutParams layoutParams) {
        // Only takes effect for the next window, because createFloatWindow hands this object to
        // each new float view and to addView.
        this.layoutParams = layoutParams;
    }

    /**
     * App 可视状态改变时回调
     *
     * @param visible true  可视
     *                false 不可视
     */
    public void onVisibilityChanged(boolean visible) {
        // Becoming visible restores the window only if an earlier invisible call interrupted it;
        // if the switch or the permission is now off, everything is released instead.
        if (visible) {
            // 当前可见
            if (interrupted) {
                interrupted = false;

                if (isEnabled(AppContext.getContext())) {
                    restoring = true;
                    show(AppContext.getContext(), videoView, webView, anchorId,false,false);

                    if (VideoPlayManager.getInstance().isCountingDown()) {
                        updateLoginState();
                    }

                    restoring = false;
                } else {
                    release();
                }
            }
        } else {
            // 当前不可见
            interrupted = true;

            // interrupted was set just above, so this hide keeps the player and saves its mute and
            // play state; the pause then stops playback while the app cannot be seen.
            hide();

            if (videoView != null) {
                videoView.pause();
            }
        }
    }

    /**
     * 显示窗口
     * @param context 上下文
     * @param videoView 播放器
     * @param webView 网页层
     */
    public void show(Context context, DanmukuVideoView videoView, LiveWebview webView, String anchorId, boolean isMuteStatus, boolean isPauseStatus) {
        // Does nothing while the window is already up, when there is no player, while suspended,
        // or when the top activity name contains liveActivityName; context is stored even when it
        // returns early.
        this.context = context;

        if (!hidden || (videoView == null) || suspended) {
            return;
        }
        //当前页面为播放页面时不显示
        String activityName = getTopActivityName(AppContext.getContext());
        // The check applies only when both names are known; a null top activity or a null
        // liveActivityName lets the window show.
        if (null != activityName && liveActivityName != null && activityName.contains(liveActivityName)) {
            return;
        }

        this.videoView = videoView;
        this.webView = webView;
        this.anchorId = anchorId;

        // hidden is cleared before the window is built, and is set back only if adding the view
        // fails below.
        hidden = false;

        createFloatWindow(context, videoView);

        // The floating window shows the bare player, with its controller removed and danmu hidden.
        videoView.setVideoController(null);
        videoView.hideDanmu();
        // Example: with muted saved as true and wasPlaying as false, a restore mutes the player,
        // selects the mute icon and resumes playback.
        if (restoring) {
            videoView.setMute(muted);
            if (floatView.getMuteIv() != null) {
                floatView.getMuteIv().setSelected(muted);
            }
            //按状态变更前的播放状态恢复
            if (wasPlaying) {
                videoView.pause();
            } else {
                videoView.resume();
            }
        } else {
            videoView.setMute(isMuteStatus);
            if (floatView.getMuteIv() != null) {
                floatView.getMuteIv().setSelected(isMuteStatus);
            }
            if (isPauseStatus) {
                videoView.pause();
            } else {
                videoView.resume();
            }
        }

        // A View can have only one parent, so both views are taken out of their current container,
        // such as the detail page, before they are added here; otherwise adding them would throw.
        detachFromParent(videoView);
        detachFromParent(webView);

        try {
            floatView.addSuperPlayerView(videoView);
            floatView.addWebView(webView);
            windowManager.addView(floatView, layoutParams);

            showing = true;
        } catch (Exception e) {
            // After a failed add, hidden goes back to true and showing stays false, but the
            // observers below are still registered.
            e.printStackTrace();
            hidden = true;
        }

        // Any other player that starts playback hides the window; the comparison is by identity
        // with the player shown here.
        playObserver = new VideoObserver<View>() {
            @Override public void onStart(View playerView) {
                super.onStart(playerView);
                if (playerView == videoView) {
                    return;
                }

                hide();
            }
        };
        // Old login observers are removed before new ones are created, so each show swaps the pair
        // instead of adding another.
        if (loginFinishObserver != null) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).removeObserver(loginFinishObserver);
        }
        if (loginLaunchObserver != null) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).removeObserver(loginLaunchObserver);
        }
        loginFinishObserver = isFinished -> onLoginFinished(isFinished);
        loginLaunchObserver = isLaunched -> onLoginLaunched(isLaunched);

        registerObservers();
    }

    public void openLiveDetail(boolean fullScreen) {
        // Set first so the hide at the end only clears this flag and neither saves state nor
        // releases the player, which the detail page takes over after the views are detached here.
        fromFullScreen = true;

        if (floatView != null) {
            floatView.removeSuperPlayerView();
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

        // The pause status sent to the detail page is true only when the player's state is 4.
        if (videoView != null && videoView.getCurrentPlayState() == 4) {
            liveParams.setPauseStatus(true);
        } else {
            liveParams.setPauseStatus(false);
        }
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(liveParams);
        hide();
    }

    /**
     * View 脱离 Parent
     */
    public void detachFromParent(View v) {
        // Null views and views whose parent is not a ViewGroup are left as they are.
        if (v == null) {
            return;
        }

        ViewParent p = v.getParent();
        if (p instanceof ViewGroup) {
            ((ViewGroup) p).removeView(v);
        }
    }

    /**
     * 申请悬浮窗权限
     */
    public void requestOverlayPermission(Context context) {
        checkAndRequestPermission(context);
    }

    private interface OnConfirmResult {
    }

    public void updateLoginState() {
        // Shows the float view's login entry only when LoginManager reports no login; does nothing
        // when there is no float view.
        if (floatView == null) {
            return;
        }

        floatView.setLoginVisible(!LoginManager.isLogin());
    }

    /**
     * 是否有权限
     */
    public boolean hasPermission(Context context) {
        return hasOverlayPermission(context);
    }

    /**
     * 释放单例的引用
     */
    public void release() {
        // Clears the player, handler, web view, window parameters and flags, so the next window
        // starts at the default position; muted and wasPlaying keep their last values.
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        webView = null;
        layoutParams = null;

        hidden = true;
        showing = false;
        fromFullScreen = false;
        suspended = false;
        interrupted = false;

        LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).removeObserver(loginFinishObserver);
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).removeObserver(loginLaunchObserver);
    }

    /**
     * 隐藏悬浮窗
     */
    public void hide() {
        // After the window is removed, one of three paths runs: after openLiveDetail it only
        // clears fromFullScreen; when interrupted or suspended it saves the mute icon state and
        // whether the player's state is 4; otherwise, as on a close click, it releases the player
        // and drops the float view.
        if (hidden || floatView == null) {
            return;
        }

        hidden = true;
        showing = false;

        floatView.setIsShowing(false);
        if (windowManager != null) {
            // removeViewImmediate takes the view off at once, so the player can be released or
            // moved straight after.
            windowManager.removeViewImmediate(floatView);
        }

        if (fromFullScreen) {
            fromFullScreen = false;
        } else if (interrupted || suspended) { // 被中断或挂起时记录静音和播放状态，以便恢复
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
     * 是否正在显示
     */
    public boolean isShowing() {
        return showing;
    }

    /**
     * 悬浮窗功能开关和window的权限开关都打开，则悬浮窗才是启用的
     */
    public boolean isEnabled(Context context) {
        // The preference defaults to true when unset, so the overlay permission alone decides
        // until the user turns the switch off.
        return SpUtil.getBooleanOrDefault("SP_FLOAT_WINDOW_SWITCH", true) && hasPermission(context);
    }

    public boolean isSuspended() {
        return suspended;
    }

    public boolean isMuted() {
        // isMuted and isPlaying both report false whenever the window is not showing, whatever the
        // player's own state.
        return showing && videoView != null && floatView != null && floatView.getMuteIv() != null && floatView.getMuteIv().isSelected();
    }

    public boolean isPlaying() {
        return showing && videoView != null && videoView.getCurrentPlayState() == 4;
    }
}
