/*
 * Settings screen that combines local preferences, cache management, an update check, float-window
 * permission handling, and logout. initView wires the touch-sound and touch-shock toggles so they
 * exclude each other, then restores their saved states. It then starts a background RxJava job
 * that measures the cache. That job stores the total in cacheSize and the image cache directory in
 * cacheFile. showClearCacheDialog and clearCache read both fields later. The float-window warning
 * is refreshed in initData and onResume, and refreshTask briefly polls it while permission is
 * missing. onDestroy clears the pending subscription and the handler, so no delayed work touches
 * the views afterwards.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import capture.utils.SchedulersUtils;

import com.bm.live1.TYDomainProviderSDK;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.FileUtils;
import com.bm.live2.baselib.utils.NotificationSwitchUtil;
import com.bm.live2.baselib.utils.StorageUtil;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.baseapp.AccountConstants;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.glide.utils.ImageUtils;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.manager.levitation.FloatWindowManager;
import com.bm.live2.common.update.UpdateManager;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;
import com.bm.live2.hook.HookUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.skin.SkinInfo;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.ui.login.UserLoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 设置
 */
public class AccountSettingActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private View clearDataView, aboutUsView, chooseSkinView;//选择皮肤
    private TextView cacheSizeText;
    private CheckBox dartStyleCheckBox;//夜间模式
    private CheckBox autoPlayWifiCheckBox;//WiFi下自动播放
    private CheckBox skinCheckBox;//皮肤开关
    private CheckBox touchSoundCheckBox;//触屏声音
    private CheckBox touchShockCheckBox;//触屏震动
    private CheckBox floatPlayCheckBox;//悬屏播放
    private FrameLayout skinLayout;//装扮页面
    private TextView skinText;//装扮
    private LinearLayout floatWarnLayout;//开启悬浮窗警告页面
    private TextView floatPermissionText;//开启悬浮窗按钮
    private View checkUpdateProgress;//检测更新
    private UserHttpApi userApi = new UserHttpApi();
    /**
     * Holds the cache-size subscription; clearing it in onDestroy stops the result from reaching
     * cacheSizeText after the screen is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Counts refreshTask runs so the permission polling stops.
     */
    private int retryCount = 0;
    private Handler handler = new Handler();
    /**
     * On its first cycle this runs at retryCount 0, 1, 2 and 3 and reposts itself each time, 500
     * ms apart. At retryCount 4 it does not repost, so there are five checks in all.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            //更新悬浮窗权限信息
            updateFloatWarn();
            // handler is null after onDestroy, and that stops any further reposting.
            if (handler != null && retryCount < 4) {
                handler.postDelayed(this, 500);
            }
            retryCount++;
        }
    };

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        updateFloatWarn();

        // A remote config flag shows or hides both the spend-password row and its divider line.
        if (!BaseConfig.isConfigEnabled(ConfigId.getSpendPasswordConfigId())) {
            findView(R.id.line_set_spend_password).setVisibility(View.GONE);
            findView(R.id.set_spend_password).setVisibility(View.GONE);
        } else {
            findView(R.id.line_set_spend_password).setVisibility(View.VISIBLE);
            findView(R.id.set_spend_password).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);

        //清除缓存布局
        clearDataView = findViewById(R.id.fasClearData);
        //显示缓存大小
        cacheSizeText = findViewById(R.id.tvCacheSize);

        //关于我们
        aboutUsView = findViewById(R.id.stvAboutUsFL);
        //检查更新
        checkUpdateProgress = findViewById(R.id.progressBar_CheckUpdate);

        //夜间模式
        dartStyleCheckBox = findViewById(R.id.stvDartStyle);
        // Initial state comes from a static constant; this box's listener only shows a toast.
        dartStyleCheckBox.setChecked(AccountConstants.AccountSetConstant.darkStyleEnabled);

        //加载WiFi开关
        autoPlayWifiCheckBox = findViewById(R.id.stvIsAutoPlayInWifi);
        // Always starts checked; toggling it only shows a toast.
        autoPlayWifiCheckBox.setChecked(true);

        //皮肤
        skinLayout = findView(R.id.fl_skin);
        skinText = findView(R.id.tv_skin);
        skinCheckBox = findView(R.id.cb_setting_skin);
        floatPlayCheckBox = findView(R.id.cb_setting_float_play);
        floatPermissionText = findView(R.id.tv_setting_open_float_permission);
        floatWarnLayout = findView(R.id.ll_setting_float_warn);

        chooseSkinView = findView(R.id.set_choose_skin);

        // The float-window playback switch defaults to on when nothing is saved.
        boolean floatPlay = SpUtil.getBooleanOrDefault("SP_FLOAT_WINDOW_SWITCH", true);
        floatPlayCheckBox.setChecked(floatPlay);

        //触摸音效
        touchSoundCheckBox = findViewById(R.id.cbTouchSound);
        //触摸震动
        touchShockCheckBox = findViewById(R.id.cbTouchShock);

        // The logout entry appears only while a user is logged in.
        findViewById(R.id.tv_user_exit_login).setVisibility(LoginManager.isLogin() ? View.VISIBLE : View.GONE);


        // Checking sound unchecks shock, which fires the shock listener with false, so the two are
        // never both on.
        touchSoundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AndroidSpUtils.put("KEY_TOUCH_SOUND", isChecked);
                if (isChecked){
                    touchShockCheckBox.setChecked(false);
                }
            }
        });
        touchShockCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VibratorManager.INSTANCE.setTouchShock(isChecked);
                if (isChecked){
                    touchSoundCheckBox.setChecked(false);
                }

            }
        });
        // The listeners are already attached, so this restore goes through them. If both flags are
        // saved as true, shock is set first and then sound is set, which unchecks shock again.
        boolean isTouchShock = AndroidSpUtils.getBoolean("KEY_TOUCH_SHOCK", false);
        touchShockCheckBox.setChecked(isTouchShock);
        boolean isTouchSound = AndroidSpUtils.getBoolean("KEY_TOUCH_SOUND",false);
        touchSoundCheckBox.setChecked(isTouchSound);

        HookUtil.hookCheckedChangeListener(touchSoundCheckBox);
        HookUtil.hookCheckedChangeListener(touchShockCheckBox);
        HookUtil.hookCheckedChangeListener(floatPlayCheckBox);

        // Starts the background cache measurement; until it emits, cacheSize stays 0.
        maybeLoadCacheSize();
        loadSkinState();
    }

    /**
     * 初始化点击事件
     */
    @Override
    protected void bindEvent() {
        clearDataView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        chooseSkinView.setOnClickListener(this);
        // These two rows share processClick with the views registered through this.
        findViewById(R.id.stvToNotice).setOnClickListener(this::processClick);
        findViewById(R.id.stv_check_updata).setOnClickListener(this::processClick);


        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int status, String title) {
                // Only status 2 from the title bar closes the screen; other statuses are ignored.
                if (status == 2) {
                    finish();
                }
            }
        });

        findViewById(R.id.set_spend_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login, this opens the login screen instead of the spend-password page.
                if (!LoginManager.isLogin()) {
                    startActivity(new Intent(getContext(), UserLoginActivity.class));
                    return;
                }
                SpendPwActivity.start(AccountSettingActivity.this);
            }
        });
        // Both handlers are static and only show the same toast; no setting is stored.
        autoPlayWifiCheckBox.setOnCheckedChangeListener(AccountSettingActivity::onTouchSoundToggled);
        dartStyleCheckBox.setOnCheckedChangeListener(AccountSettingActivity::onTouchShockToggled);
        floatPermissionText.setOnClickListener(this::onFloatWindowClick);
        // Uses a click listener, not a checked-change listener, so the setChecked in initView does
        // not write the preference back.
        floatPlayCheckBox.setOnClickListener(this::onFloatPlayToggle);
        // Turning this off also resets the skin through SkinUpdateManager in onSkinToggle.
        skinCheckBox.setOnCheckedChangeListener(AccountSettingActivity::onSkinToggle);
        HookUtil.hookCheckedChangeListener(skinCheckBox);

        findViewById(R.id.tv_user_exit_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
        // Replaces the listener set on this view earlier in this method, so its clicks go to
        // onChooseSkinClick instead of processClick.
        chooseSkinView.setOnClickListener(this::onChooseSkinClick);
        HookUtil.hookClickListener(findViewById(R.id.tv_user_exit_login));
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    /**
     * 加载页面
     */
    @Override
    public int getLayoutId() {
        return R.layout.h_5k;
    }

    @Override
    protected void processClick(View view) {
        if (R.id.stvToNotice == view.getId()) {
            NotificationSwitchUtil.openNotificationSettings(this);
        } else if (R.id.fasClearData == view.getId()) {
            showClearCacheDialog();
        } else if (R.id.stvAboutUsFL == view.getId()) {
            AboutUsActivity.start(this);
        } else if (R.id.stv_check_updata == view.getId()) {
            //检查更新
            view.setEnabled(false);
            checkUpdateProgress.setVisibility(View.VISIBLE);
            UpdateManager.getInstance().checkUpdateWithCallback(0, new LifecycleCallback<Boolean>(this) {
                @Override
                public void onSuccess(Boolean data) {
                    // A null or false result is treated as "nothing to report" and shows no toast;
                    // the toast appears only for true.
                    if (data != null && data) {
                        checkUpdateProgress.setVisibility(View.GONE);
                        ToastUtils.show(getApplicationContext(), AppUtils.getString(R.string.h_uy), Toast.LENGTH_SHORT);
                        view.setEnabled(true);
                    } else {
                        checkUpdateProgress.setVisibility(View.GONE);
                        view.setEnabled(true);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    checkUpdateProgress.setVisibility(View.GONE);
                    ToastUtils.show(getApplicationContext(), AppUtils.getString(R.string.h_uu), Toast.LENGTH_SHORT);
                    view.setEnabled(true);
                }
            });
        }
    }

    /**
     * WiFi自动播放开关切换，只给出提示
     */
    private static void onTouchSoundToggled(CompoundButton compoundButton, boolean isChecked) {
        ToastUtils.showShort(AppUtils.getString(R.string.h_ug));
    }

    /**
     * 夜间模式开关切换，只给出提示
     */
    private static void onTouchShockToggled(CompoundButton buttonView, boolean isChecked) {
        ToastUtils.showShort(AppUtils.getString(R.string.h_ug));
    }

    /**
     * 悬浮窗权限
     */
    private void onFloatWindowClick(View view) {
        // Asks for overlay permission only when it is missing. If it is already granted, the click
        // just hides the warning.
        if (!FloatWindowManager.getInstance().hasPermission(this.getBaseContext())) {
            FloatWindowManager.getInstance().requestOverlayPermission(this);
        } else {
            floatWarnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 悬浮窗播放
     */
    private void onFloatPlayToggle(View view) {
        // By the time the click listener runs, the box has already toggled, so isChecked() is the
        // new state that gets saved.
        SpUtil.putBoolean("SP_FLOAT_WINDOW_SWITCH", floatPlayCheckBox.isChecked());
        //关闭时若悬浮窗正在显示则隐藏并释放
        if (!floatPlayCheckBox.isChecked()) {
            // Switching off while a float window is showing hides it and releases it in that
            // order.
            if (FloatWindowManager.getInstance().isShowing()) {
                FloatWindowManager.getInstance().hide();
                FloatWindowManager.getInstance().release();
            }

        }
    }

    /**
     * 换肤开关
     */
    private static void onSkinToggle(CompoundButton button, boolean checked) {
        SkinUpdateManager.getInstance().setSkinEnabled(checked);
        if (!checked) {
            SkinUpdateManager.getInstance().resetSkin();
        }
    }

    /**
     * 装扮
     */
    private void onChooseSkinClick(View view) {
        SkinManagerActivity.Companion.start(this);
    }

    private Observable<Long> createCacheSizeObservable() {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> observableEmitter) throws Exception {
                // Besides emitting the size, this sets cacheFile, which clearCache later deletes;
                // the work runs on the background scheduler.
                cacheFile = ImageUtils.getDiskCacheDir(AccountSettingActivity.this);
                // The total is the size of the image disk cache plus the size of the app directory
                // from StorageUtil.
                long size = FileUtils.INSTANCE.getFileSize(cacheFile) + FileUtils.INSTANCE.getFolderSize(StorageUtil.getInstance().getAppDir());
                observableEmitter.onNext(size);
            }
        });
    }

    // 显示清除缓存对话框
    private void showClearCacheDialog() {
        // 缓存大小为0时直接提示并返回

        if (cacheSize <= 0) {
            // cacheSize is still 0 before the measurement arrives and after a clear, so in both
            // cases this toast shows instead of the dialog.
            ToastUtils.showShort(getString(com.bm.live2.user.R.string.h_rl));
            return;
        }
        // This local string, not the numeric field, is the formatted text from cacheSizeText that
        // is added to the dialog message.
        String cacheSize = cacheSizeText.getText().toString();
        CommonDialog commonDialog = new CommonDialog(this, getString(R.string.h_rd), getString(com.bm.live2.user.R.string.h_r3) + cacheSize);
        commonDialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (null != commonDialog) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (null != commonDialog) {
                    commonDialog.dismiss();
                }
                clearCache();
            }
        });
        commonDialog.show();
        // The confirm text is set after show(), on the dialog that is already displayed.
        commonDialog.setSureText(AppUtils.getString(com.bm.live2.user.R.string.h_o1));
    }

    private void clearCache() {
        // File deletion happens in doInThread; the UI reset happens in doInUIThread once that work
        // returns.
        RxJavaUtils.executeAsync(new RxAsyncTask<String, Void>("") {
            @Override
            public Void doInThread(String param) {
                try {
                    // cacheFile stays null if the size job never ran, so the image cache is
                    // skipped in that case.
                    if (cacheFile != null) {
                        FileUtils.INSTANCE.deleteFile(cacheFile);
                    }
                    FileUtils.INSTANCE.deleteFolder(StorageUtil.getInstance().getAppDir());
                    // Its own try block means a failure here does not skip
                    // TYDomainProviderSDK.clearCache below.
                    try {
                        FileUtils.INSTANCE.deleteFile(getExternalCacheDir());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TYDomainProviderSDK.clearCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void doInUIThread(Void aVoid) {
                // The deletion may finish after the screen has closed, so the views are updated
                // only while it is still alive.
                if (!isFinishing() && !isDestroyed()) {
                    cacheSizeText.setText("0.00K");
                    // Resetting the field makes the next tap show the empty-cache toast instead of
                    // the dialog.
                    cacheSize = 0;
                    ToastUtils.showShort(getString(com.bm.live2.user.R.string.h_rl));
                }
            }
        });
    }

    private void showLogoutDialog() {
        CommonDialog logoutDialog = new CommonDialog(this, "", AppUtils.getString(R.string.h_y1));
        logoutDialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                if (null != logoutDialog) {
                    logoutDialog.dismiss();
                    requestLogout();
                }
            }

            @Override
            public void cancel() {
                if (null != logoutDialog) {
                    logoutDialog.dismiss();
                }
            }
        });
        logoutDialog.show();
        logoutDialog.setSureText(AppUtils.getString(R.string.h_rj));
    }

    void requestLogout() {
        // Both callbacks are empty, and logout() runs at once without waiting, so local logout
        // happens whether the request succeeds or fails.
        userApi.appLoginOut(new LifecycleCallback<UserInfo>(AccountSettingActivity.this) {
            @Override
            public void onSuccess(UserInfo data) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        logout();
    }

    /**
     * 注销
     */
    private void logout() {
        long uid = LoginManager.getUid2();
        // A uid of 0 skips the unfollow and the profile reset; LoginManager.logout and both events
        // still run.
        if (uid != 0) {
            FollowedRepository.unfollowAll(uid + "");
            LoginManager.setUserInfo(null);
        }
        LoginManager.logout();

        // Posts a Boolean result to one listener and a LogoutEvent to another before the screen
        // closes.
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);

        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
        finish();
    }

    /**
     * 计算并显示缓存大小
     */
    private void maybeLoadCacheSize() {
        disposables.add(createCacheSizeObservable()
                .subscribeOn(SchedulersUtils.background())//上游在后台线程执行
                .observeOn(AndroidSchedulers.mainThread())//为下游操作指定线程，这里是主线程
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        //aLong是缓冲文件的大小, 转换一下单位在之后显示在UI上。
                        cacheSize = aLong;
                        cacheSizeText.setText(FileUtils.INSTANCE.formatSize(cacheSize));
                    }
                }));

    }

    private long cacheSize = 0;
    private File cacheFile = null;

    @Override
    protected void onDestroy() {
        // Drops the cache-size subscription so accept never runs on a destroyed activity.
        disposables.clear();
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            // Setting handler to null also blocks onResume and refreshTask from posting again.
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateFloatWarn();
        // Polls only while permission is missing. Removing the task first keeps a single chain
        // pending, and the first check runs after 800 ms.
        if (handler != null && !FloatWindowManager.getInstance().hasPermission(this.getBaseContext())) {
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, 800);
        }

    }

    /**
     * 是否显示允许悬浮窗提示
     */
    private void updateFloatWarn() {
        if (FloatWindowManager.getInstance().hasPermission(this.getBaseContext())) {
            floatWarnLayout.setVisibility(View.GONE);
        } else {
            floatWarnLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadSkinState() {
        SkinInfo skinInfo = SkinUpdateManager.getInstance().loadSavedSkin();
        // The saved skin is applied only when one exists with a non-empty skinType; it hides
        // skinLayout, shows the skin name, and sets the switch to its saved state.
        if (skinInfo != null && !TextUtils.isEmpty(skinInfo.skinType)) {
            skinLayout.setVisibility(View.GONE);
            skinText.setText(skinInfo.showName);
            skinCheckBox.setChecked(skinInfo.open);
        }
    }
}
