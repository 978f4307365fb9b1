/*
 * Application subclass that sets up process-wide services at startup and reacts to foreground,
 * background and termination. In the main process, onCreate first builds three thread pools and
 * then starts routing and other SDKs. Heavier component setup runs as one task on the UI-support
 * pool. initNetWork configures the RxHttp client: signing, server time, a forced-logout check on
 * responses, DNS, the base URL and the URL lists. DebugUtils' release flag switches several
 * loggers.
 */
package com.bm.live.xmsport;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live.BuildConfig;
import com.bm.live.R;
import com.bm.live.xmsport.service.InitDataManager;
import com.bm.live.xmsport.utils.AppConfig;
import com.bm.live1.cdn.CDNSignature;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.baseapp.BaseApplication;
import com.bm.live2.common.baseapp.LoaderClassFactory;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.manager.levitation.PIPManager;
import com.bm.live2.common.manager.levitation.suspension.SuspensionManager;
import com.bm.live2.common.smartrefresh.CustomClassicsHeader;
import com.bm.live2.common.threadpool.MatchPushThreadPool;
import com.bm.live2.common.threadpool.SingleThreadPool;
import com.bm.live2.common.threadpool.UISupportThreadPool;
import com.bm.live2.common.utils.DynamicTimeFormat;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.config.api.MenuConfigHelper;
import com.bm.live2.httpdns.OkHttpDns;
import com.bm.live2.skin.CustomSDCardLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoViewConfig;
import com.dueeeke.videoplayer.player.DKVideoViewManager;
import com.github.zalsabex.constraint.app.SkinConstraintViewInflater;
import com.github.zalsabex.design.app.SkinMaterialViewInflater;
import com.github.zalsabex.flycotablayout.app.SkinFlycoTabLayoutInflater;
import com.github.zalsabex.support.SkinCompatManager;
import com.github.zalsabex.support.utils.Slog;
import com.github.zalsabex.supportappcompat.app.SkinAppCompatViewInflater;
import com.github.zalsabex.supportcarview.app.SkinCardViewInflater;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.DefaultConfig;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.SSOHandle;
import rxhttp.wrapper.utils.ISignature;
import rxhttp.wrapper.utils.LogUtil;

public class BmApp extends BaseApplication {
  private static final String TAG = "RXJAVA暴露异常检查";
  
  /**
   * Built lazily by getLoaderClassFactory and reused for every later call.
   */
  private LoaderClassFactoryImpl loaderClassFactory = null;
  
  /**
   * Does nothing outside the main process. SP_APP_INSTALLED is stored true after either branch, so
   * only a launch that finds it unset takes the background path; later launches initialize the
   * router on the calling thread. If init throws, debug mode is switched on and init is retried
   * once, and a second failure is not caught here.
   */
  private void initARouter() {
    if (!isMainProcess)
      return; 
    if (SpUtil.getBoolean("SP_APP_INSTALLED")) {
      if (DebugUtils.isDebug())
        ARouter.openLog(); 
      try {
        ARouter.init(this);
        SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
      } catch (Exception exception) {
        exception.printStackTrace();
        ARouter.openDebug();
        ARouter.init(this);
        SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
      } 
    } else {
      SingleThreadPool.getInstance().submit(() -> initARouterAsync());
    } 
    SpUtil.putBoolean("SP_APP_INSTALLED", true);
  }
  
  // First launch: router initialization runs on a background thread.
  private void initARouterAsync() {
    if (DebugUtils.isDebug())
      ARouter.openLog(); 
    // Uses the same retry-with-debug fallback as initARouter; SP_APP_AROUTER_INIT is set only
    // after an init call returns.
    try {
      ARouter.init(BaseApplication.getApplication());
      SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
    } catch (Exception exception) {
      exception.printStackTrace();
      ARouter.openDebug();
      ARouter.init(this);
      SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
    } 
  }
  
  private void initCacheDir() {
    try {
      // The cache is capped at 134217728 bytes (128 × 1024 × 1024, 128 MiB) under the app cache
      // dir; if install throws, the error is printed and startup continues.
      HttpResponseCache.install(new File((getApplication()).getCacheDir(), BaseCommonConstant.HTTP_CACHE_DIR), 134217728L);
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  private void initComponent() {
    // Returns at once; everything in initComponentAsync runs later as one task on the UI-support
    // pool, whose executor onCreate creates first in the main process.
    UISupportThreadPool.getInstance().submit(() -> initComponentAsync());
  }
  
  private void initComponentAsync() {
    // Logging is enabled in every build except release.
    Logan.configure(!DebugUtils.isRelease(), 0, new String[] { "t0", "alpha", "bravo", "charlie", "delta", "echo" });
    InitDataManager.initIM(this);
    InitDataManager.initUmeng(BaseApplication.getApplication());
    InitDataManager.initDataReturn(BaseApplication.getApplication());
    InitDataManager.initShareSDK(BaseApplication.getApplication());
    ToastUtils.init(BaseApplication.getApplication());
    // Custom crash info is registered only in release builds.
    if (DebugUtils.isRelease())
      CustomCrash.getInstance().setCustomCrashInfo(BaseApplication.getApplication()); 
    initDKVideo();
    initCacheDir();
    initSmartRefreshLayout();
    try {
      // A failure to replace Glide's GlideUrl loader is printed and ignored; it is the last step,
      // so nothing after it is skipped.
      Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory());
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  private void initDKVideo() {
    // XOR with true negates isRelease, so player logging is on only outside release builds.
    DKVideoViewManager.setConfig(DKVideoViewConfig.newBuilder().setLogEnabled(DebugUtils.isRelease() ^ true).setPlayerFactory(IjkPlayerFactory.create()).setPlayOnMobileNetwork(true).build());
  }
  
  private void initSkin() {
    Slog.DEBUG = false;
    // The SD card loader strategy and all view inflaters are registered before loadSkin runs.
    SkinCompatManager.init(this).addStrategy(new CustomSDCardLoader()).addInflater(new SkinAppCompatViewInflater()).addInflater(new SkinMaterialViewInflater()).addInflater(new SkinConstraintViewInflater()).addInflater(new SkinCardViewInflater()).addInflater(new SkinFlycoTabLayoutInflater()).loadSkin();
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }
  
  private void initSmartRefreshLayout() {
    SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> createRefreshFooter(context, layout));
    SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> createRefreshHeader(context, layout));
  }
  
  private static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
    return new ClassicsFooter(context).setTextSizeTitle(13.0F).setDrawableArrowSize(13.0F).setDrawableProgressSize(13.0F).setDrawableMarginRight(16.0F);
  }
  
  /**
   * Not static, unlike the footer creator, because the time format string is read from this
   * application's resources.
   */
  private RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
    return new CustomClassicsHeader(context).setEnableLastTime(false).setTextSizeTitle(13.0F).setDrawableArrowSize(13.0F).setDrawableProgressSize(13.0F).setDrawableMarginRight(16.0F)
        .setTimeFormat(new DynamicTimeFormat(getResources().getString(R.string.header_time_format)));
  }
  
  // Network and interruption errors are ignored; programming errors go to the thread's handler.
  private static void handleRxJavaError(Throwable e) throws Exception {
    // An UndeliverableException is unwrapped one level. Its cause may be null, in which case every
    // instanceof check fails and the null check in finally skips logging.
    if (e instanceof UndeliverableException)
      e = e.getCause(); 
    if (e instanceof IOException || e instanceof SocketException || e instanceof InterruptedException)
      return; 
    // Errors of the three listed runtime types are passed to the current thread's uncaught
    // handler; other types are only logged. The finally block still logs the message if that
    // handler throws.
    try {
      if (e instanceof NullPointerException || e instanceof IllegalArgumentException || e instanceof IllegalStateException)
        Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e); 
    } finally {
      if (e != null && e.getMessage() != null)
        Log.e("RXJAVA暴露异常检查", e.getMessage()); 
    } 
  }
  
  private void setRxJavaErrorHandler() {
    // Installs a global RxJava error handler, replacing any earlier one.
    RxJavaPlugins.setErrorHandler(throwable -> handleRxJavaError(throwable));
  }
  
  @Override
  protected void attachBaseContext(Context context) {
    super.attachBaseContext(context);
  }
  
  @Override
  public int getCurrentEnvModel() {
    // Always reports the develop environment model, whatever the build type.
    return AppConfig.ENV_DEVELOP;
  }
  
  @Override
  public LoaderClassFactory getLoaderClassFactory() {
    if (this.loaderClassFactory == null)
      this.loaderClassFactory = new LoaderClassFactoryImpl(); 
    return this.loaderClassFactory;
  }
  
  @Override
  public void initMainProcess() {}
  
  @Override
  protected void initNetWork() {
    // The domain provider is initialized before its interceptor is installed below.
    InitDataManager.initDomainProvider(this);
    setRxJavaErrorHandler();
    RxHttp.setDebug(DebugUtils.isRelease() ^ true);
    DefaultConfig.setEnabled(DebugUtils.isRelease() ^ true);
    DefaultConfig.setInterceptor(new DomainProviderInterceptor());
    // Each request path and parameter map is signed by the CDNSignature singleton, with start and
    // end logged around the call.
    DefaultConfig.setSignature(new ISignature() {
          @Override
          public String signature(String path, Map<String, String> params, String extra) {
            LogUtil.log("--------->signature start:" + path);
            String signature = CDNSignature.getInstance().sign(path, params, extra);
            LogUtil.log("--------->signature end:" + signature);
            return signature;
          }
        });
    DefaultConfig.setServerTime(new DefaultConfig.CurrentServerTime() {
          @Override
          public long getCurrentServerTime() {
            return BmApp.this.getServerTime();
          }
        });
    DefaultConfig.setSsoHandle(new SSOHandle() {
          @Override
          public void onHandler(String response) {
            // Responses are checked only while user info exists and isLoginFlag is false. A JSON
            // body whose code is 9530 posts its msg to the logout event key; bodies that fail to
            // parse are printed and ignored.
            if (LoginManager.getUserInfo() != null && !LoginManager.isLoginFlag())
              try {
                JSONObject json = new JSONObject(response);
                if (json.has("code") && json.getInt("code") == 9530)
                  LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).post(json.getString("msg")); 
              } catch (Exception exception) {
                exception.printStackTrace();
              }  
          }
        });
    // HttpDNS and the custom DNS resolver are set up only in the main process.
    if (this.isMainProcess) {
      InitDataManager.initHttpDns(this);
      DefaultConfig.setDns(OkHttpDns.getInstance());
    } 
    RxHttp.setDomain(new DefaultConfig.DefaultDomain() {
          @Override
          public String getBaseURL() {
            // The base URL is read from BaseHttpApi on each call rather than captured once.
            return BaseHttpApi.getBaseUrl();
          }
          
          public String getUpdateURL() {
            return "";
          }
        });
    // Two upload paths built on StringChartEncrypt.url_qiu go on the white list, while the upload
    // base and log upload URLs go on the black list.
    RxHttp.addWhiteList(StringChartEncrypt.url_qiu + "-support/UploadPart", StringChartEncrypt.url_qiu + "-support/upload");
    RxHttp.addBlackList(BaseHttpApi.getUploadBaseUrl(), BaseHttpApi.getLogUploadUrl());
  }
  
  @Override
  public boolean isEnvLog() {
    return AppConfig.ENV_LOG;
  }
  
  @Override
  public boolean isEnvSwitch() {
    return AppConfig.ENV_SWITCH;
  }
  
  @Override
  protected void onBack() {
    super.onBack();
    // Picture-in-picture playback is paused and hidden here, resumed in onFront and destroyed in
    // onTerminate.
    PIPManager.getInstance().pauseAndHide();
  }
  
  @Override
  public void onCreate() {
    super.onCreate();
    // Main-process-only setup. The three executors must exist before initARouter and initComponent
    // below submit tasks to those pools.
    if (this.isMainProcess) {
      SpUtil.putBoolean("SP_APP_APPLICATION", true);
      SingleThreadPool.getInstance().createExecutor();
      MatchPushThreadPool.getInstance().createExecutor();
      UISupportThreadPool.getInstance().createExecutor();
      MenuConfigHelper.getInstance().init();
      initSkin();
      InitDataManager.initPush(this);
      Log.i("RXJAVA暴露异常检查", "menuConfig Application onCreate: ");
    } 
    InitDataManager.initTingYun(this);
    initARouter();
    InitDataManager.initGDT(this);
    initComponent();
    InitDataManager.initSvga(this);
    // Suspension data loads on the single-thread pool, queued after any router init task that
    // initARouter submitted.
    SingleThreadPool.getInstance().submit(new Runnable() {
          @Override
          public void run() {
            SuspensionManager.getInstance().loadData();
          }
        });
  }
  
  @Override
  protected void onFront() {
    super.onFront();
    PIPManager.getInstance().resume();
  }
  
  @Override
  public void onTerminate() {
    super.onTerminate();
    PIPManager.getInstance().destroy();
  }
  
  @Override
  public boolean showEuropeanCup() {
    // SHOW_EUROPEAN_CUP resolves to FLAG_FALSE in BuildConfig, so this returns false.
    return BuildConfig.SHOW_EUROPEAN_CUP.booleanValue();
  }
}
