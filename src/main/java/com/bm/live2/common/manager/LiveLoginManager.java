/*
 * Runs a two-stage login reminder on RxJava countdowns, and the progress of each stage survives
 * restarts through preferences. The first stage waits firstDelaySeconds (120), or the saved
 * remainder, then clears isFirstTime and shows the dialog in the true layout. For a signed-out
 * user it then schedules the second stage of secondDelaySeconds (180), or its saved remainder.
 * Finishing that stage sets is_complete, after which every scheduleLoginCheck shows the dialog
 * straight away. disposeAndSave cancels the running countdown and stores the latest remainders.
 */
package com.bm.live2.common.manager;

import androidx.fragment.app.FragmentManager;

import com.bm.live2.common.data.bean.LiveVideo;
import com.bm.live2.common.dialog.MatchLiveLoginDialog;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.rxjava.BaseSubscriber;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.exception.RxException;

import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.utils.LogUtil;

public class LiveLoginManager {

    private FragmentManager fragmentManager;
    private MatchLiveLoginDialog loginDialog;
    private Disposable disposable;

    private static  long firstDelaySeconds = 2 * 60;
    private static  long secondDelaySeconds = 3 * 60;
    private Long lastTime1;
    private Long lastTime2;
    private LiveVideo.OnDefinitionChangeListener definitionChangeListener;

    private void dismissDialog() {
        try {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订阅，保存参数
     */
    public void disposeAndSave() {
        // Remainders are written only when a live countdown is cancelled, so calling this with
        // nothing running leaves the saved values untouched.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            // 保存状态
            AndroidSpUtils.put("last_time1", lastTime1);
            AndroidSpUtils.put("last_time2", lastTime2);
        }
    }

    /**
     * 根据是否是横屏显示对应的 LoginDialog
     *
     * @param isLandscape 是否是横屏
     */
    public void showLoginDialog(boolean isLandscape) {
        // Both the dialog and the fragment manager must be set; otherwise nothing is shown.
        if (loginDialog == null || fragmentManager == null) return;
        try {
            dismissDialog();
            loginDialog.show(fragmentManager);
            loginDialog.updateLayout(isLandscape);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 倒计时逻辑
     */
    public void scheduleLoginCheck() {
        if (disposable != null) {
            disposeAndSave();
        }

        // 弹窗已显示时不再计时
        if (loginDialog != null && loginDialog.isDialogShowing()) {
            return;
        }

        // 倒计时已完成，直接显示登录弹窗
        if (AndroidSpUtils.getBoolean("is_complete", false)) {
            showLoginDialog(false);
            return;
        }

        // 保存当前时间点状态
        disposeAndSave();

        // 第一次执行
        if (AndroidSpUtils.getBoolean("isFirstTime", true)) {
            long firstTime = firstDelaySeconds;
            // 如果有保存的时间，使用剩余时间继续执行
            long mLastTime1 = AndroidSpUtils.getLong("last_time1", 0L);
            // A saved remainder of 0 counts as none, so the full delay is used; for example,
            // stopping with 45 left resumes from 45.
            if (mLastTime1 != 0L) {
                firstTime = mLastTime1;
            }
            LogUtil.log( "LiveLoginManager====firstTime===" + firstTime);
            disposable = RxJavaUtils.subscribeCountdown(firstTime, new BaseSubscriber<Long>() {
                @Override
                public void onResult(Long timeRemaining) {
                    // Holds the latest value the countdown emits, which disposeAndSave stores as
                    // the point to resume from.
                    lastTime1 = timeRemaining;
                    LogUtil.log("LiveLoginManager====mLastTime1111===" + lastTime1);

                }

                @Override
                public void onFailure(RxException e) {
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    AndroidSpUtils.put("isFirstTime", false);
                    showLoginDialog(true);
                    if (!LoginManager.isLogin()){

                        // The recursive call moves to the second stage because isFirstTime was
                        // just cleared.
                        scheduleLoginCheck();
                    }

                }
            });
        } else {
            // 第二次执行
            long secondTime = secondDelaySeconds;
            long mLastTime2 = AndroidSpUtils.getLong("last_time2", 0L);
            if (mLastTime2 != 0L) {
                secondTime = mLastTime2;
            }
            LogUtil.log( "LiveLoginManager====mLastTime22222===" + secondTime);

            disposable = RxJavaUtils.subscribeCountdown(secondTime, new BaseSubscriber<Long>() {
                @Override
                public void onResult(Long timeRemaining) {
                    // 正常更新剩余时间
                    lastTime2 = timeRemaining;
                    LogUtil.log( "LiveLoginManager====mLastTime22222===" + lastTime2);

                }

                @Override
                public void onFailure(RxException e) {
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Storing completion makes every later scheduleLoginCheck show the dialog
                    // immediately, with no timing.
                    AndroidSpUtils.put("is_complete", true);
                    showLoginDialog(false);
                }
            });
        }
    }


    /**
     * 设置清晰度变化监听器
     */
    public void setDefinitionChangeListener(LiveVideo.OnDefinitionChangeListener listener) {
        this.definitionChangeListener = listener;
    }
}
