/*
 * Abstract Application that runs the startup sequence in each process of the app and lets
 * subclasses supply the environment settings, the main-process setup and the page factory.
 * onCreate initializes MMKV before the framework super call and publishes itself to AppContext. It
 * then runs, in order, the per-process WebView directory setup, event bus, foreground tracking,
 * Stetho, process dispatch, image loading, network and notifications. dispatchProcess treats the
 * process whose name equals the package name as the main process and runs the main-only steps
 * there before the steps shared by every process. Foreground and background switches are fanned
 * out to AppContext, the window managers and the event bus.
 */
package com.bm.live2.common.baseapp;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.api.ResourceConfigApi;
import com.bm.live2.common.glide.BFImage;
import com.bm.live2.common.glide.strategy.GlideImageStrategy;
import com.bm.live2.common.manager.FrontBackManager;
import com.bm.live2.common.manager.NatificationManager;
import com.bm.live2.common.manager.levitation.FloatWindowManager;
import com.bm.live2.common.manager.levitation.suspension.SuspensionWindow;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.utils.HookUtils;
import com.facebook.stetho.Stetho;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

public abstract class BaseApplication extends Application {

    protected boolean isMainProcess = false;

    private static BaseApplication mApplication;
    private static String curProcessName;

    /**
     * Uses the value from ResourceConfigApi unless it is at most one second behind the current
     * clock, in which case the device time is returned; for example, at a clock of 10000 ms a
     * value of 8000 gives 10000, while 9500 is returned as is.
     */
    public long getServerTime() {
        long serverTimeDifference = ResourceConfigApi.getServerTimeDiff();
        if (serverTimeDifference <= (System.currentTimeMillis() - 1000L)) {
            return System.currentTimeMillis();
        }
        return serverTimeDifference;
    }

    @Override
    public void onCreate() {
        onCreateBefore();
        // Set right after MMKV so the static getApplication, null until here, returns this
        // instance for every later step.
        mApplication = this;
        super.onCreate();
        AndroidSpUtils.init(this);

        HookUtils.hookWifiManager(getContext());

        // App环境初始化上下文
        AppContext.setApplication(mApplication);

        configWebViewCacheDirWithAndroidP();

        hookHuaWeiVerifier();

        initLiveEventBus();

        initFrontBackHelper();

        initStetho();

        /**
         * 分进程初始化
         */
        dispatchProcess();

        initImageLoader();

        initNetWork();

        NatificationManager.getInstance().init(this);
    }

    public final void onCreateBefore() {
        MMKV.initialize(this);
    }

    @Override
    public void onTerminate() {
        // 取消hook
        HookUtils.clearWifiCache();
        // MMKV is closed before the framework call, and the front/back helper is unregistered
        // last.
        MMKV.onExit();
        super.onTerminate();
        if (helper != null) {
            helper.unregister(this);
        }
    }

    /**
     * The name is cached in a static field after the first match, so later calls skip the process
     * scan; a null result is not cached and the next call scans again.
     */
    protected String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        if (!TextUtils.isEmpty(curProcessName)) {
            return curProcessName;
        }
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager.getRunningAppProcesses() == null)
            return null;
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess != null) {
                try {
                    if (appProcess.pid == pid) {
                        curProcessName = appProcess.processName;
                        return curProcessName;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private void configWebViewCacheDirWithAndroidP() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From Android P a WebView data directory cannot be shared by several processes,
                // so each process other than the main one, whose name equals the package name,
                // gets its own suffix; any exception is printed and startup continues.
                String processName = getCurProcessName(this);
                //多进程使用webview前，必须要为每一个进程分配不同的data dir
                if (!AppUtils.getPackageName2().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hookHuaWeiVerifier() {
        try {
            LoadedApkHuaWei.hookHuaWeiVerifier(this, new LoadedApkHuaWei.TooManyBroadcastCallback() {
                @Override
                public void onTooManyBroadcast(int processID, int broadCastCount) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进程初始化入口:分发主进程，功能进程
     */
    private void dispatchProcess() {
        String packageName = getCurProcessName(this);
        // If the process name cannot be found it is empty or null here, and the process is treated
        // as a non-main one.
        if (!TextUtils.isEmpty(packageName) && TextUtils.equals(packageName, getContext().getPackageName())) {
            // 初始化主进程
            isMainProcess = true;
            initBaseMainProcess();
            initMainProcess();
            initThreadProcess();
        }
        // Runs in every process, including the main one after its main-only steps.
        initBaseMultiProcess();
        initMultiProcess();
    }

    /**
     * app环境初始化，主进程
     */
    private void initBaseMainProcess() {
        initEnv();
    }

    /**
     * app环境初始化
     */
    private void initEnv() {
        // Logging and switch flags come first, then the environment model, all taken from subclass
        // overrides.
        DebugUtils.setEnvLog(isEnvLog());
        DebugUtils.setEnvSwitch(isEnvSwitch());
        DebugUtils.setEnvModel(getCurrentEnvModel());// env初始化
    }

    /**
     * 各进程通用初始化
     */
    private void initBaseMultiProcess() {

    }

    /**
     * 各进程初始化，由子类实现
     */
    protected void initMultiProcess() {

    }

    private void initTestTools() {
    }

    private void initStetho() {
        // Stetho is started in every build that DebugUtils does not report as release.
        if (!DebugUtils.isRelease()) {
            Stetho.initializeWithDefaults(this);
        }
    }

    /**
     * Created with the instance, before onCreate runs, so it is non-null both when registered and
     * when unregistered in onTerminate.
     */
    AppFrontBackHelper helper = new AppFrontBackHelper();


    /**
     * 提供整体替换context
     */
    public Context getContext() {

        return this;
    }

    /**
     * LiveEventBus
     */
    private void initLiveEventBus() {
        LiveEventBus
                .config()
                .setContext(this)
                .enableLogger(!DebugUtils.isRelease())// 开启日志
                .lifecycleObserverAlwaysActive(true)//所有Observer都生命周期感知
                .autoClear(true);//Observer自动销毁
    }

    /**
     * 监听应用前后台切换
     */
    private void initFrontBackHelper() {
        if (helper != null) {
            helper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
                @Override
                public void onFront() {
                    // The subclass hook runs first, then AppContext's flag, the float window,
                    // FrontBackManager, the bus event and the suspension window; onBack mirrors
                    // this order and hides the window.
                    BaseApplication.this.onFront();
                    AppContext.setFront(true);
                    FloatWindowManager.getInstance().onVisibilityChanged(true);
                    FrontBackManager.getInstance().notifyFront();
                    LiveEventBus.get("key_app_front_or_back").post(new AppFrontBack(true));
                    SuspensionWindow.getInstance().showIfAllowed(BaseApplication.this);
                }

                @Override
                public void onBack() {
                    BaseApplication.this.onBack();
                    AppContext.setFront(false);
                    FloatWindowManager.getInstance().onVisibilityChanged(false);
                    FrontBackManager.getInstance().notifyBack();
                    LiveEventBus.get("key_app_front_or_back").post(new AppFrontBack(false));
                    SuspensionWindow.getInstance().hide();
                }
            });
        }
    }

    /**
     * 标记切换到前台了
     */
    protected void onFront() {
    }

    /**
     * 标记切换到后台了
     */
    protected void onBack() {
    }

    /**
     * 是否显示欧洲杯
     */
    public abstract boolean showEuropeanCup();

    /**
     * 注入相关类
     */
    public abstract LoaderClassFactory getLoaderClassFactory();

    /**
     * 主进程初始化
     */
    public abstract void initMainProcess();

    /**
     * 主进程中的额外初始化
     */
    protected void initThreadProcess() {

    }

    /**
     * 网络组件初始化
     */
    protected void initNetWork() {

    }

    /**
     * 环境标记
     */
    public abstract int getCurrentEnvModel();

    /**
     * LogUtil启用
     */
    public abstract boolean isEnvLog();

    public abstract boolean isEnvSwitch();

    /**
     * 图片加载初始化
     */
    private void initImageLoader() {
        // The Glide strategy is always set, while BFImage's enabled flag follows
        // DebugUtils.isDebug.
        BFImage.instance.setStrategy(new GlideImageStrategy()).setEnabled(DebugUtils.isDebug());
    }

    public static BaseApplication getApplication() {
        return mApplication;
    }
}
