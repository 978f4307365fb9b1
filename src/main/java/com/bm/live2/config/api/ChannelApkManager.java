/*
 * Coordinates a per-channel prompt that can open FullApkDialogActivity after the menu
 * configuration has loaded, and can later switch the app to another activity for good. init stores
 * the host activity weakly, creates the Handler and asks MenuConfigApi.fetchToastConfig whether
 * the prompt is on. The answer and a few flags are kept in SpUtil. showChannelDialog persists a
 * visible-menu flag; on the next init that flag makes the checks here short-circuit and makes
 * MenuConfigHelper report every menu as visible.
 */
package com.bm.live2.config.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.activity.FullApkDialogActivity;
import com.bm.live2.common.callback.OnUICallback;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;

public class ChannelApkManager {

    private static ChannelApkManager instance;
    private WeakReference<Activity> activityRef;
    private Class<? extends Activity> targetActivityClass;
    private Handler handler;

    private String getToday() {
        return TimeUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd");
    }

    /**
     * Copy of the persisted visible-menu flag taken in init. markMenuVisible writes only to
     * storage, so this field stays unchanged until init runs again.
     */
    private boolean menuVisible;
    /**
     * Set only after a "1" toast response in init. canShowDialog needs it, so it stays false on
     * the F0 channel, after the early return and when the request fails.
     */
    private boolean configLoaded;

    public boolean isMenuVisible() {
        return menuVisible;
    }


    /**
     * All three conditions must hold: the menu has not been made visible, MenuConfigHelper has
     * recorded a successful menu load, and the day stored by saveToday is earlier than today.
     */
    private boolean shouldShowDialog() {
        if (menuVisible) {//菜单未隐藏 不显示
            return false;
        }
        if (!MenuConfigHelper.getInstance().hasLoadedSuccessfully()) {//菜单未加载成功 不显示
            return false;
        }
        String today = getToday();
        String oldDay = getSavedDay();
        // Both values are yyyyMMdd strings, so a later calendar day parses to a larger integer;
        // the stored day only moves forward through the public saveToday.
        return StringParser.parseInt(today) > StringParser.parseInt(oldDay);
    }


    private ChannelApkManager() {
    }

    public static ChannelApkManager getInstance() {
        if (instance == null) {
            synchronized (ChannelApkManager.class) {
                if (instance == null) {
                    instance = new ChannelApkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keys are scoped by channel and version name, so after an update the keys are absent:
     * isSecond reads false and the saved day reads empty again.
     */
    private String buildKey(String key) {
        return "menu_config_dialog_" + AppUtils.getChannel() + "_" + AppUtils.getVersionName() + "_" + key;
    }

    private boolean isSecondTime() {
        return SpUtil.getBooleanOrDefault(buildKey("isSecond"), false);
    }

    private void markSecondTime() {
        SpUtil.putBoolean(buildKey("isSecond"), true);
    }

    private String getSavedDay() {
        return SpUtil.getStringOrDefault(buildKey("day"), "");
    }

    public void saveToday() {
        SpUtil.putString(buildKey("day"), getToday());
    }

    /**
     * Unlike the buildKey keys, this key is not scoped by channel or version, so the flag survives
     * updates.
     */
    private boolean readMenuVisible() {
        return SpUtil.getBooleanOrDefault("menu_config_dialog_menu_is_visible", false);
    }

    private void markMenuVisible() {
        SpUtil.putBoolean("menu_config_dialog_menu_is_visible", true);
    }

    /**
     * Starts the activity from the application context, which needs FLAG_ACTIVITY_NEW_TASK; any
     * failure is printed and swallowed.
     */
    private void launchActivity(Class<? extends Activity> activityClass) {
        if (activityClass == null) return;
        try {
            Intent intent = new Intent(AppUtils.getApplication(), activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getApplication().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Persists the flag first, then after 500 ms closes every activity and opens
     * targetActivityClass. Nothing happens if init has not yet created handler.
     */
    public void showChannelDialog() {
        if (handler != null) {
            getInstance().markMenuVisible();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.finishAllActivities();
                    getInstance().launchActivity(targetActivityClass);
                }
            }, 500); //延迟500ms执行退出逻辑
        }
    }


    public void init(Activity activity, Class<? extends Activity> activityClass) {
        menuVisible = readMenuVisible();
        targetActivityClass = activityClass;
        activityRef = new WeakReference<>(activity);
        // Handler() binds to the calling thread's Looper, so init must be called on a thread that
        // has one, such as the main thread.
        handler = new Handler();
        String channel = AppUtils.getChannel();
        // Returning here leaves configLoaded false, so canShowDialog stays false for this run.
        if ("F0".equals(channel) || menuVisible) {
            return;
        }
        MenuConfigApi menuConfigApi = new MenuConfigApi();
        menuConfigApi.fetchToastConfig(new OnUICallback<String>() {
            @Override
            public void onUISuccess(String response) {
                if ("1".equals(response)) {
                    // The dialog shows only from the second qualifying response onward: the first
                    // call finds isSecond false and just marks it, and later calls find it true
                    // and schedule the dialog.
                    if (shouldShowDialog()) {
                        boolean isSecond = isSecondTime();
                        if (isSecond) {
                            showFullApkDialogDelayed();
                        }
                        markSecondTime();
                    }
                    configLoaded = true;
                    // Checked before saveSwitchOpen(true), so the event is posted only when an
                    // earlier response for this channel had already stored true.
                    if (isSwitchOpenShow()) {
                        LiveEventBus.get("KEY_SwitchOpenEvent").post(new SwitchOpenEvent());
                    }
                    saveSwitchOpen(true);
                } else {
                    saveSwitchOpen(false);
                }
            }

            @Override
            public void onUIFailed(int code, String message) {
            }
        });
    }

    public boolean canShowDialog(){
        String channel = AppUtils.getChannel();
        return !"F0".equals(channel) && !menuVisible && configLoaded;
    }

    private void showFullApkDialogDelayed() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity is held weakly and may be gone after the one-second delay, in
                    // which case nothing opens.
                    if (activityRef != null && activityRef.get() != null) {
                        FullApkDialogActivity.start(activityRef.get());
                    }
                }
            }, 1000);
        }
    }

    public boolean isSwitchOpenShow() {
        return SpUtil.getBooleanOrDefault("switch_open_show" + AppUtils.getChannel(), false);
    }

    private void saveSwitchOpen(boolean open){
        SpUtil.putBoolean("switch_open_show" + AppUtils.getChannel(), open);
    }
}
