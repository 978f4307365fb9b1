/*
 * Counts how long a signed-out viewer has watched, across sessions, and asks them to log in.
 * startPolling registers a PollingCall with period 1, and each tick adds that period to a count
 * that is saved under HAS_LOOK_TIME. Past 120 the login dialog is offered once; past 300, while
 * the sp_force_login_switch preference is true (it defaults to true), it is shown on every tick.
 * The dialog callbacks open the login page, drop the stream to 标清 on dismissal, or flag forced
 * login. stopPollingAndSave, a successful login and an inactive activity all stop polling and
 * write the count back.
 */
package com.bm.live2.common.manager;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.common.data.bean.LiveVideo;
import com.bm.live2.common.dialog.MatchLiveLoginDialog;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.utils.PollingCall;
import com.bm.live2.utils.PollingTimeHelper;
import com.scorenet.sncomponent.loglib.Logan;

public class LiveLoginLimitManager{

    private FragmentActivity activity;
    private FragmentManager fragmentManager;
    private MatchLiveLoginDialog loginDialog;
    private final int firstLimitSeconds  = 120;
    private final int forceLimitSeconds = 5 * 60;
    private int watchedSeconds = 0;//已观看时间（秒）
    private String watchTimeKey = "HAS_LOOK_TIME";
    private String showOnceKey = "HasShowOneTime";
    private LiveVideo.OnDefinitionChangeListener definitionChangeListener;


    private FragmentManager dialogFragmentManager;

    public LiveLoginLimitManager(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        // Restores the total from earlier sessions, so the thresholds count cumulative watching
        // rather than time spent on this screen.
        watchedSeconds = AndroidSpUtils.getInt(watchTimeKey, 0);

    }
    private void dismissDialog() {
        try {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private int getWatchedSeconds() {
        return watchedSeconds;
    }

    private void createLoginDialog(Context context, FragmentManager fragmentManager) {
        loginDialog = new MatchLiveLoginDialog();
        // The manager recorded here is the one used for every later show, including
        // reshowLoginDialog.
        dialogFragmentManager = fragmentManager;


        loginDialog.setOnLoginClickListener(() -> {
            navigateToLogin(context);
        });
        // Any dismissal, not just a close click, lowers the stream to 标清 through the definition
        // listener, if one is set.
        loginDialog.setOnDialogDismissListener(() -> {
            // 切换到标清
            switchToStandardDefinition();
        });
        // The forced-login flag stops reshowLoginDialog from bringing the dialog back.
        loginDialog.setOnCloseClickListener(() -> {
            // 标记强制登录状态
            markForceLogin();
        });
    }


    private static void navigateToLogin(Context context) {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(context);
    }

    private void switchToStandardDefinition() {
        if (definitionChangeListener != null) {
            definitionChangeListener.onChange("标清", 0);
        }
    }

    private void markForceLogin() {
        forceLogin = true;
    }

    PollingCall pollingCall = new PollingCall() {
        @Override
        public void onTick(long aLong) {
            checkWatchTime();
        }

        @Override
        public int getPeriod() {
            return 1;
        }
    };
    private boolean forceLogin = false;//强制登录

    private void checkWatchTime() {
        Logan.log("LiveLoginLimitManager ====>>>  " + "看了 " + watchedSeconds + " s");
        // The count grows before the login check, so it keeps rising for logged-in users too and
        // is saved along with everything else.
        watchedSeconds += pollingCall.getPeriod();
        if (LoginManager.isLogin()) {
            // 已登录用户不处理
            return;
        }

        // 强制登录处理
        if (getWatchedSeconds() > forceLimitSeconds &&AndroidSpUtils.getBoolean("sp_force_login_switch",true)) {
            // This runs on every tick past 300. For example, a restored count of 300 reaches 301
            // on the first tick and lands here, showing the dialog with isLandscape false.
            forceLogin = true;

            showLoginDialog(false);
            return;
        }

        // 首次提示登录
        if (getWatchedSeconds() > firstLimitSeconds && !AndroidSpUtils.getBoolean(showOnceKey,false)) {
            // The once flag is stored only if the activity was resumed, which matches the check
            // inside showLoginDialog; a prompt missed while in the background is offered again
            // after polling restarts.
            boolean canShow = activity != null
                    && !activity.isFinishing()
                    && !activity.isDestroyed()
                    && activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;

            showLoginDialog(true);
            if (canShow) {
                AndroidSpUtils.put(showOnceKey,true);
            }
        }
    }

    public void stopPollingAndSave() {
        PollingTimeHelper.INSTANCE.unregister(pollingCall);
        AndroidSpUtils.put(watchTimeKey, this.getWatchedSeconds());

    }
    public void dismissAndSave(){
        dismissDialog();
        stopPollingAndSave();
    }
    /**
     * Only a false argument stops polling and closes the dialog; true leaves both running.
     */
    public void handleLoginCancel(boolean canceled) {
        if (!canceled) {
            stopPollingAndSave();
            dismissDialog();
        }
    }

    /**
     * After a login, counting stops and the player is asked to switch back to 原画质.
     */
    public void handleLoginSuccess(boolean success) {
        if (success) {
            stopPollingAndSave();
            dismissDialog();
            if (definitionChangeListener != null) {
                definitionChangeListener.onChange("原画质", 0);
            }
        }
    }

    /**
     * 界面切到前台重新显示 dialog
     */
    public void reshowLoginDialog() {
        dismissDialog();
        // This only applies after a threshold has created the dialog and while forced login is not
        // flagged; it always uses the true layout.
        if (loginDialog != null
                && forceLogin != true
                ) {

            if (!LoginManager.isLogin()) {
                loginDialog.show(dialogFragmentManager);
                loginDialog.updateLayout(true);
            }
        }
    }

    public void showLoginDialog(boolean isLandscape) {

        // An activity that is finishing, destroyed or not resumed ends polling and saves the
        // count, so the dialog is not shown over a background activity; startPolling must be
        // called again to resume counting.
        if (activity != null
                && !activity.isFinishing()
                && !activity.isDestroyed()
                && activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {

        } else {
            Logan.log("LiveLoginLimitManager ====>>>  " + "activity 状态===>> " + activity.isFinishing() + " " + activity.isDestroyed() + "  " + (activity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) + " ");
            stopPollingAndSave();
            return;
        }

        if (loginDialog == null) {
            createLoginDialog(activity, fragmentManager);
        }
        if (loginDialog == null || dialogFragmentManager == null) return;
        try {
            // When the dialog is already showing, only its layout is updated, so repeated
            // forced-login ticks do not reopen it.
            if (!loginDialog.isDialogShowing()) {
                dismissDialog();
                loginDialog.show(dialogFragmentManager);
                loginDialog.updateLayout(isLandscape);
            } else {
                loginDialog.updateLayout(isLandscape);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPolling() {
        PollingTimeHelper.INSTANCE.register(pollingCall);
    }

    public void setDefinitionChangeListener(LiveVideo.OnDefinitionChangeListener listener) {
        this.definitionChangeListener = listener;
    }
}
