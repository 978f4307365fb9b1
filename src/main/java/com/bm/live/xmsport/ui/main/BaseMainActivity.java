/*
 * Base class for the app's main activity. It shows permission prompts, handles a forced-logout
 * event by opening the login screen, and exits only on a second Back press within two seconds. It
 * keeps the timer service running by starting it on resume, on a new intent and when the network
 * comes back. Subclasses get a push-intent hook and two reporting helpers. Permission requests all
 * use code 1204: onRequestPermissionsResult forwards that code to EasyPermissions, which calls
 * checkDialog again once every permission in the request is granted.
 */
package com.bm.live.xmsport.ui.main;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bm.live.R;
import com.bm.live.xmsport.httpapi.MainHttpApi;
import com.bm.live.xmsport.httpapi.SplashHttpApi;
import com.bm.live.xmsport.service.HandlerTimerService;
import com.bm.live.xmsport.ui.PermissionDialog2;
import com.bm.live.xmsport.utils.HuaweiAppmarketUtil;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.SoftInputUtils;
import com.bm.live2.common.base.BaseActivity;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.dialog.CommonTipDialog;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.manager.levitation.suspension.SuspensionWindow;
import com.bm.live2.common.utils.CollectionUtils;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.NavigationUtils;
import com.bm.live2.utils.PermissionUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseMainActivity extends BaseActivity {

    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";

    private static final int INDEX_REFERRER = 0;

    private static final int INDEX_ENTER_AG_TIME = 1;

    // 下载时间
    private static final int INDEX_START_DOWNLOAD_TIME = 2;

    private static final int INDEX_TRACKID = 4;


    /**
     * Time of the last Back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0L;
    /**
     * Moved forward in onResume only when more than a second has passed since the last update.
     */
    private long lastTime;
    /**
     * Counts checkDialog runs that lacked the device permission; it gates the overlay permission
     * check.
     */
    protected int count = 0;

    protected Handler mainHandler = new LifecycleHandler(this);


    // 判断是否有读取设备信息权限
    private boolean hasDevicePermissions() {
        // 读取手机信息相关权限
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE);
    }

    // 判断是否有权限
    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.SYSTEM_ALERT_WINDOW,Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    // 显示权限弹窗
    private void showPermissionDialog(){
        // Cancel records the refusal through setPermission1(false). Sure asks for four permissions
        // under code 1204.
        PermissionDialog2 dialog = new PermissionDialog2(this);
        dialog.setSureOrCancelListener(new PermissionDialog2.SureOrCancelListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
                PermissionUtils.setPermission1(false);
            }

            @Override
            public void sure() {
                dialog.dismiss();
                EasyPermissions.requestPermissions(BaseMainActivity.this, "这个应用程序需要申请以下权限", 1204, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
        dialog.show();
    }


    @Override
    @CallSuper
    protected void bindEvent() {
        // 用户被踢线时清除本地用户信息并跳转登录
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                LoginManager.setUserInfo(null);
                LoginManager.logout();
                if (!LoginManager.isLoginFlag()) {
                    LoginManager.setLoginFlag(true);
                    showToastMsgShort(message);
                    NavigationUtils.openLogin(BaseMainActivity.this);
                    LiveEventBus.get("KEY_LOGOUT_CODE_9530__SUB", String.class).post("");
                }
            }
        });

    }


    /**
     * Called directly and also by EasyPermissions after request 1204 is fully granted. It does
     * nothing when READ_PHONE_STATE is already held.
     */
    @AfterPermissionGranted(1204)
    protected void checkDialog() {
        // 判断是否有读取设备信息权限
        if (hasDevicePermissions()) {

        } else {
            // 没有读取设备权限
            if (!PermissionUtils.shouldRecheckPermission2()) {
                return;
            }
            new CommonTipDialog(this, "当前应用需要收集你的设备信息，保障网络安全、运营安全")
                    .setTitleText("")
                    .setCancelText("拒绝")
                    .setSubmitText("同意")
                    .setCloseListener(new CommonTipDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                // 授权
                                EasyPermissions.requestPermissions(BaseMainActivity.this, "这个应用程序需要申请以下权限", 1204, Manifest.permission.READ_PHONE_STATE);
                            }
                            else {
                                // Refusing is recorded, so shouldRecheckPermission2 can suppress
                                // later prompts.
                                PermissionUtils.setPermission2(false);
                            }
                        }
                    }).show();
            // 悬浮窗权限
            if (!SplashHttpApi.getPermissionSwitchCache()) {
                return;
            }
            // The overlay check runs on every fifth qualifying call: calls one to four raise count
            // from 0 to 4, and the fifth sees 4 > 3, checks, and resets count to 0.
            if (count > 3) {
                String str = Build.VERSION.SDK;// 系统版本号
                int ver = Integer.parseInt(str);
                if (!SuspensionWindow.checkPermission(this)) {
                    // Settings.canDrawOverlays and the overlay settings screen exist only from API
                    // 23.
                    if (ver >= 23) {
                        if (!Settings.canDrawOverlays(this)) {
                            Intent intent = new Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            startActivityForResult(intent, 2005);
                        }
                    }
                }
                count = 0;
            } else {
                count++;
            }
        }
    }


    @Override
    protected void initVM() {
        super.initVM();
    }

    @Override
    protected void processClick(View v) {

    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (!CollectionUtils.isEmpty(fragmentList)) {
                for (Fragment fragment : fragmentList) {
                    if (fragment instanceof BaseFragment) {
                        // A fragment stops the Back press only if it handles it and is visible.
                        // Hidden fragments are still asked, but their answer is ignored and the
                        // loop continues.
                        if (((BaseFragment) fragment).onBackPressed()) {
                            if (!fragment.isHidden()) {
                                return true;
                            }
                        }
                    }
                }
            }

            // With presses at 0 ms and then 1500 ms, the second one exits. A press at 2500 ms
            // would show the toast again and restart the two-second window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                this.showToastMsgShort(getString(R.string.p));
                exitTime = System.currentTimeMillis();
            } else {
                // Stops the timer service, finishes the activity, and 1.5 s later ends the whole
                // process through mainHandler.
                HandlerTimerService.getInstance(this).onFinish();
                finish();
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            System.exit(0);
                        } catch (Exception e) {
                        }
                    }
                }, 1500);
            }
            // The Back press is consumed in both branches, so the default finish never runs here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetworkChanger(boolean statu) {
        // Only a change to connected restarts the timer; losing the network leaves it as it is.
        if (statu) {
            try {
                startTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this activity, so the timer is made sure to run before the intent
        // goes to the subclass hook.
        startTimer();
        handlePushBundle(intent);
    }

    protected void handlePushBundle(Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1204 is forwarded, which is what lets the @AfterPermissionGranted method run.
        if (requestCode == 1204) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        SoftInputUtils.clearRegisteredViews();

        long current = System.currentTimeMillis();
        if (current - lastTime > 1000) {
            lastTime = current;
        }
        startTimer();
    }

    protected void startTimer() {
        try {
            // Starting happens only when the service is not live, so repeated calls do not start
            // it twice; any exception is printed and ignored.
            if (!HandlerTimerService.getInstance(this).isLive()) {
                HandlerTimerService.getInstance(this).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 码对码上报
    protected void upAgentCode() {
        try {
            // The track id is a JSON string. Only its channel value is sent, and an empty id skips
            // the report. Parse or network exceptions are printed and ignored.
            String trackid = HuaweiAppmarketUtil.getTrackId(AppUtils.getPackageName2(), (Application) AppContext.getContext());
            if (!TextUtils.isEmpty(trackid)) {
                Map<String, String> map = JsonUtil.parseMap(trackid);
                String channel = map.get("channel");
                String callback = map.get("callback");
                String taskid = map.get("taskid");

                MainHttpApi httpApi = new MainHttpApi();
                httpApi.upAgentCode(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 上报应用启动
    protected void upAppStart() {
        // Without READ_PHONE_STATE the app-start report is skipped silently.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            MainHttpApi httpApi = new MainHttpApi();
            httpApi.postOpenApp();
        }
    }


}
