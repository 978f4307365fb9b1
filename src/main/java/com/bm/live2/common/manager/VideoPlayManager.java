/*
 * Keeps one shared instance that nudges logged-out viewers to sign in while a live video plays and
 * switches the video's stream quality when login state changes. init ties the manager to a
 * lifecycle owner, fragment manager and DKVideoView, creates a lifecycle-bound handler and
 * registers forever observers for login-finish and logout events, which release removes when that
 * owner is destroyed. While the viewer is logged out, each timer tick adds 1000 to watchSeconds;
 * crossing dialogShowTime shows a soft login dialog once, and crossing forceLoginTime shows the
 * forced variant and cancels the timer. After a login event the timer is cancelled and the dialog
 * dismissed, and autoSwitch then picks an "hd" stream for logged-in users or "ld" otherwise and
 * hands it to changeResolution. The enabled flag, set through setPlaying, gates both the dialog
 * and automatic switching.
 */
package com.bm.live2.common.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.data.bean.ResolutionInfo;
import com.bm.live2.common.dialog.MatchLiveLoginDialog;
import com.bm.live2.common.impl.CustomCountDownTimer;
import com.bm.live2.common.manager.levitation.FloatWindowManager;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VideoPlayManager {

    private static VideoPlayManager instance;

    private FragmentManager fragmentManager;
    private DKVideoView videoView;

    /**
     * Shared by all instances because it is static; autoSwitch searches it for the "hd" or "ld"
     * entry.
     */
    private static List<ResolutionInfo> resolutionList = new ArrayList<>();

    //强制登录时间 (5分钟) 5 * 60 * 1000
    private final int forceLoginTime = 5 * 60 * 1000;
    //弹框提示时间 (2分钟) 2 * 60 * 1000
    private final int dialogShowTime = 2 * 60 * 1000;

    //总的时间
    private final int timerDuration = 10 * 60 * 1000;

    private long lastUpdateMillis = 0;

    private long elapsedMillis = 0;

    private CustomCountDownTimer countDownTimer;

    /**
     * Copy of init's autoSwitch argument, read when the dialog closes to decide whether to
     * schedule a stream switch.
     */
    private boolean restartOnResume = false;

    private boolean enabled = false;

    private String preferredFormat = "";
    /**
     * Cleared after the first dialog of either kind is shown, so the soft reminder appears at most
     * once; nothing in this class sets it back.
     */
    private boolean firstReminder = true;


    private Handler handler = null;


    private MatchLiveLoginDialog loginDialog;

    private Observer<Boolean> loginFinishObserver;
    private Observer<LogoutEvent> logoutObserver;

    /**
     * A logout restarts the countdown only while the floating window is showing; restartCountdown
     * itself skips when still logged in or when the dialog is up.
     */
    private void onLogout(LogoutEvent logoutEvent) {
        if (logoutEvent == null) return;
        boolean showing = FloatWindowManager.getInstance().isShowing();
        if (showing) {
            restartCountdown();
        }
    }



    /**
     * Both dialog variants stop the timer before navigating to login, but only the soft (lessTime)
     * variant is dismissed first; the forced one is left in place.
     */
    private void onLoginClick(boolean lessTime, Context activity) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (lessTime) {
            if (loginDialog != null) {
                loginDialog.dismissAllowingStateLoss();
            }
        }
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity);
    }


    public interface OnResolutionChangeListener {
        void onResolutionChanged(ResolutionInfo ResolutionInfo);
    }


    /**
     * Counts in steps of 1000 per tick and is compared with millisecond thresholds;
     * restartCountdown does not reset it, so viewing time keeps accumulating across restarts.
     */
    private int watchSeconds = 1000;

    {
        // Instance initializer, run after the field initializers above, so timerDuration already
        // holds 10 minutes when the timer is built.
        countDownTimer = new CustomCountDownTimer(timerDuration, 1000) {


            @Override
            protected void onFinish() {
                super.onFinish();
            }

            @Override
            protected void onTick(long timer) {
                super.onTick(timer);
                // Logged-in viewers are not counted at all, so the thresholds below are only
                // reached by logged-out time.
                boolean login = LoginManager.isLogin();
                if (login) {
                    return;
                }
                watchSeconds += 1000;
                Logan.debug("VideoPlayManager ====>>>  看了 " + watchSeconds + " s");

                Context activity = AppContext.getContext();
                // The forced check runs first and also needs the switch, which defaults to true.
                // Example: 299 counted ticks take watchSeconds from 1000 to 300000, which meets
                // forceLoginTime; with the switch off, the soft reminder has already been used by
                // then and the tick returns.
                if (watchSeconds >= forceLoginTime && AndroidSpUtils.getBoolean("sp_force_login_switch", true)) {
                    showLoginDialog(activity, false);

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                } else if (watchSeconds >= dialogShowTime && firstReminder) {
                    showLoginDialog(activity, true);
                } else {
                    return;
                }
                // Reached only after a dialog was requested, so ticks that show nothing leave the
                // flag and the floating window untouched.
                firstReminder = false;


                boolean showing = FloatWindowManager.getInstance().isShowing();
                if (showing) {
                    FloatWindowManager.getInstance().updateLoginState();
                }

            }
        };
    }

    /**
     * @param activity 传入的Activity。
     * @param lessTime 控制当前的文字显示。
     */
    private void showLoginDialog(Context activity, boolean lessTime) {
        // Receives the application-wide context from onTick; if that is not a FragmentActivity the
        // lifecycle checks below are skipped.
        if (activity == null) {
            Logan.debug("VideoPlayManager ====>>>  showDialog activity is null ");
            return;
        }
        // When the activity is finishing, destroyed or not resumed, the whole manager is released,
        // which cancels the timer and unregisters the event observers.
        if (activity instanceof FragmentActivity && (((FragmentActivity) activity).isFinishing() || ((FragmentActivity) activity).isDestroyed() || ((FragmentActivity) activity).getLifecycle().getCurrentState() != Lifecycle.State.RESUMED)) {
            Logan.debug("VideoPlayManager ====>>>  showDialog activity 状态===>> " + ((FragmentActivity) activity).isFinishing() + " " + ((FragmentActivity) activity).isDestroyed() + "  " + (((FragmentActivity) activity).getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) + " ");
            release();
            return;
        }

        // One dialog object is reused across calls; its layout and listeners are refreshed on
        // every call so they match the current variant and context.
        if (loginDialog == null) {
            loginDialog = new MatchLiveLoginDialog();
        }
        loginDialog.updateLayout(lessTime);

        loginDialog.setOnLoginClickListener(() -> onLoginClick(lessTime, activity));
        loginDialog.setOnDialogDismissListener(this::onDialogDismiss);

        try {
            boolean isLogin = loginDialog.isDialogShowing();
            // The dialog is shown only if it is not already showing and playback is enabled; any
            // stale instance is dismissed first, and exceptions from showing are printed and
            // swallowed.
            if (!isLogin) {
                if (enabled) {
                    Logan.debug("VideoPlayManager ====>>> showDialog ");
                    dismissLoginDialog();
                    loginDialog.showDialog(fragmentManager);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing the dialog restarts the full countdown, and when init was given autoSwitch a quality
     * switch is also scheduled.
     */
    private void onDialogDismiss() {

        restartCountdown();
        if (restartOnResume) {
            scheduleResume();
        }
    }

    /**
     * observeForever is not tied to any lifecycle, so these observers stay active until release
     * removes them.
     */
    private void observeEvents() {
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).observeForever(loginFinishObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observeForever(logoutObserver);
    }

    /**
     * The videoView parameter is the view captured in init, not the field. A false payload is
     * ignored; a true one either stops the countdown (logged in) or, after 110 ms, restarts it
     * when no floating window is showing and the timer is idle.
     */
    private void onLoginStateChanged(DKVideoView videoView, boolean autoSwitch, Boolean aBoolean) {
        if (!aBoolean) return;
        boolean loginState = LoginManager.isLogin();
        if (loginState) {
            if (countDownTimer != null) {
                boolean ticking = countDownTimer.isTicking();
                boolean running = countDownTimer.isRunning();
                if (ticking || running) {
                    countDownTimer.cancel();
                }
            }
            if (loginDialog != null) {
                loginDialog.dismissAllowingStateLoss();
            }
        } else {
            boolean showing = FloatWindowManager.getInstance().isShowing();
            boolean ticking = countDownTimer.isTicking();
            boolean running = countDownTimer.isRunning();
            if (!showing && !ticking && !running) {
                if (handler != null) handler.postDelayed(this::resetCountdownIfIdle, 110);
            }
        }

        if (videoView == null) return;
        if (autoSwitch) {
            scheduleResume();
        }
    }

    private void scheduleResume() {
        // Needs the handler created in init; the 110 ms delay matches the one used for resetting
        // the countdown after a login event.
        handler.postDelayed(this::autoSwitch, 110);
    }

    /**
     * Observers are removed only when init has created them, and both are created together there.
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (loginFinishObserver != null) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).removeObserver(loginFinishObserver);
            LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).removeObserver(logoutObserver);
        }


    }


    private OnResolutionChangeListener resolutionChangeListener;


    private void dismissLoginDialog() {
        try {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }

        } catch (Exception e) {

        }
    }

    public VideoPlayManager() {
    }

    /**
     * Lazily creates the shared instance under a class lock, checking for null again inside the
     * lock.
     */
    public static VideoPlayManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayManager.class) {
                if (instance == null) {
                    instance = new VideoPlayManager();
                }
            }
        }
        return instance;

    }

    /**
     * Reopens a visible dialog for a logged-out viewer in the variant that fits watchSeconds.
     * Example: 180000 lies between 120000 and 300000, so the soft layout is used; at 300000 or
     * more the forced layout is used; below 120000 it is only dismissed.
     */
    public void onScreenChanged() {
        if (loginDialog != null) {
            Logan.debug("VideoPlayManager ====>>> onScreenChangedDismiss==" + loginDialog.isVisible());
        }
        if (loginDialog != null && loginDialog.isVisible() && !LoginManager.isLogin()) {
            Logan.debug("VideoPlayManager ====>>> loginDialog 看了 " + watchSeconds);
            loginDialog.dismissAllowingStateLoss();
            if (watchSeconds >= dialogShowTime && watchSeconds < forceLoginTime) {
                loginDialog.showDialog(fragmentManager);
                loginDialog.updateLayout(true);

            } else if (watchSeconds >= forceLoginTime) {
                loginDialog.showDialog(fragmentManager);

                loginDialog.updateLayout(false);
            }
        }
    }

    /**
     * With no preferred format it falls back to pickResolution's flv, rtmp, m3u8 order; otherwise
     * it returns the first entry matching both type and format unchanged, without URL
     * normalisation, or null.
     */
    private ResolutionInfo findResolution(List<ResolutionInfo> resolutions, String resolutionType) {
        if (resolutions != null && !TextUtils.isEmpty(resolutionType)) {
            if (TextUtils.isEmpty(preferredFormat)) {
                return pickResolution(resolutions, resolutionType);
            } else {
                for (ResolutionInfo info : resolutions) {
                    if (resolutionType.equals(info.getResolutionType())) {
                        String videoFormat = info.getVideoFormat();
                        if (preferredFormat.equals(videoFormat)) {
                            return info;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Does nothing while playback is disabled or the floating window is showing or suspended.
     */
    private void autoSwitch() {
        if (enabled && !FloatWindowManager.getInstance().isShowing() && !FloatWindowManager.getInstance().isSuspended()) {
            if (LoginManager.isLogin()) {
                ResolutionInfo info = findResolution(resolutionList, "hd");
                changeResolution(info);
            } else {
                ResolutionInfo info = findResolution(resolutionList, "ld");
                changeResolution(info);
            }
        }
    }

    @NotNull
    private String normalizeUrl(String url) {
        if (!url.startsWith(BaseCommonConstant.HTTP_PREFIX) && !url.startsWith(BaseCommonConstant.HTTPS_PREFIX)) {
            if (DebugUtils.useHttps()) {
                url = "https:" + url;
            } else {
                url = "http:" + url;
            }
        }
        return url;
    }

    /**
     * @param playAddrBeans 根据当前清晰度从集合中筛选出对应的清晰度
     * @param resolution    当前清晰度的分辨率标识
     */
    @Nullable
    public ResolutionInfo pickResolution(List<ResolutionInfo> playAddrBeans, String resolution) {
        // Collects one URL per format for the requested type, later entries overwriting earlier
        // ones, and builds a new ResolutionInfo for the best one with priority flv, then rtmp,
        // then m3u8. Example: an "hd" m3u8 and an "hd" rtmp entry yield the rtmp one; entries with
        // an empty URL are skipped.
        if (playAddrBeans != null && !TextUtils.isEmpty(resolution)) {
            String flv = "";
            String rtmp = "";
            String m3u8 = "";
            for (ResolutionInfo bean : playAddrBeans) {
                if (resolution.equals(bean.getResolutionType()) && !TextUtils.isEmpty(bean.getUrl())) {
                    if ("flv".equals(bean.getVideoFormat())) {
                        flv = bean.getUrl();
                    } else if ("rtmp".equals(bean.getVideoFormat())) {
                        rtmp = bean.getUrl();
                    } else if ("m3u8".equals(bean.getVideoFormat())) {
                        // Only m3u8 URLs pass through normalizeUrl; flv and rtmp URLs are kept as
                        // given.
                        m3u8 = normalizeUrl(bean.getUrl());
                    }
                }
            }
            if (!TextUtils.isEmpty(flv)) {
                return new ResolutionInfo(resolution, "flv", flv);
            } else if (!TextUtils.isEmpty(rtmp)) {
                return new ResolutionInfo(resolution, "rtmp", rtmp);
            } else if (!TextUtils.isEmpty(m3u8)) {
                return new ResolutionInfo(resolution, "m3u8", m3u8);
            }
        }
        return null;
    }

    /**
     * Run through the handler after a login event and skipped while the floating window is
     * suspended.
     */
    private void resetCountdownIfIdle() {
        if (!FloatWindowManager.getInstance().isSuspended()) {
            restartCountdown();
        }
    }

    /**
     * Each call replaces the fragment manager, video view, handler and observers; observers from
     * an earlier call are removed only by that call's own destroy handling.
     */
    public void init(LifecycleOwner lifecycleOwner, FragmentManager fm, DKVideoView dkVideoView, boolean autoSwitch) {
        this.fragmentManager = fm;
        this.videoView = dkVideoView;
        this.restartOnResume = autoSwitch;
        handler = new LifecycleHandler(lifecycleOwner);
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        lifecycle.addObserver((LifecycleEventObserver) (lifecycleOwner1, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                release();
                // Fields are cleared only if no later init has replaced them, so destroying an old
                // screen does not detach a newer one.
                if (videoView == dkVideoView) {
                    videoView = null;
                    fragmentManager = null;
                }
            }
        });

        loginFinishObserver = aBoolean -> onLoginStateChanged(dkVideoView, autoSwitch, aBoolean);
        logoutObserver = this::onLogout;
        observeEvents();


    }

    /**
     * Switches only when a URL is already set and differs from the new one; it then releases, sets
     * the new URL, starts playback, notifies the listener and returns true, otherwise false.
     */
    public boolean changeResolution(ResolutionInfo item) {
        if (videoView != null && item != null) {
            String playingUrl = videoView.getmUrl();
            String pending = item.getUrl();
            if (!TextUtils.isEmpty(playingUrl) && !playingUrl.equals(pending)) {
                videoView.release();
                videoView.setUrl(pending);
                videoView.start();
                if (resolutionChangeListener != null) {
                    resolutionChangeListener.onResolutionChanged(item);
                }

                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * When false, the login dialog is never shown and autoSwitch does nothing.
     */
    public void setPlaying(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isCountingDown() {
        return countDownTimer != null && (countDownTimer.isCancelled() || countDownTimer.isFinished());
    }

    public void setOnResolutionChangeListener(OnResolutionChangeListener listener) {
        this.resolutionChangeListener = listener;
    }

    /**
     * Skips when logged in or while the dialog is showing; otherwise it resets the duration to the
     * full timerDuration and restarts the timer from the beginning.
     */
    public void restartCountdown() {
        boolean login = LoginManager.isLogin();
        if (login) return;
        boolean showing = false;
        if (loginDialog != null) {
            showing = loginDialog.isDialogShowing();
        }
        if (showing) return;

        countDownTimer.setMillisInFuture(timerDuration);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }
}
