/*
 * Runs the app's launch screen. It gates startup on a stored agreement flag, initializes SDKs and
 * services, and then routes to BmMainActivity once the menu configuration is ready. initData shows
 * FirstInfoDialog when the flag is unset; confirming stores the flag, initializes third-party SDKs
 * and the menu config, and calls init(), while cancelling finishes. init() quits on a Wi-Fi proxy;
 * otherwise it starts the push, IM and timer services, starts the SplashVM countdown and, because
 * isHideStartImage returns false, calls gotoActivity at once. gotoActivity runs only once and
 * observes MenuConfigHelper menuStatus. Success leads to realToActivity, which forwards any push
 * bundle and launch-ad link. Failure shows an error layout whose tap re-runs the menu config.
 * SplashVM's LiveData feeds the countdown text and the launch image or video.
 */
package com.bm.live.xmsport.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live.R;
import com.bm.live.xmsport.httpapi.SplashHttpApi;
import com.bm.live.xmsport.service.HandlerTimerService;
import com.bm.live.xmsport.service.IMMessageService;
import com.bm.live.xmsport.service.InitDataManager;
import com.bm.live.xmsport.service.PushMessageService;
import com.bm.live.xmsport.ui.FirstInfoDialog;
import com.bm.live.xmsport.ui.main.BmMainActivity;
import com.bm.live.xmsport.ui.vm.SplashVM;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.base.BaseActivity;
import com.bm.live2.common.baseapp.BaseApplication;
import com.bm.live2.common.dialog.PermissionDialog;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.service.BaseService;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.config.api.MenuConfigHelper;
import com.bm.live2.information.ui.home.bean.LaunchImg;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.utils.GreenAnchorFillerUtil;
import com.bm.live2.utils.PermissionUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
	private static final String TAG = "SplashActivity";
	
	private ViewGroup layoutTimer;
	private ImageView ivConfigBg;//底图
	private TextView tvTime;//时间

	/**
	 * Obtained in initVM and nulled in onDestroy after its timer stops. The other methods
	 * dereference it without checks, so they rely on running between those two points.
	 */
	private SplashVM presenter;
	private DKVideoView dkVideoView;
	private ViewGroup layoutVideo;//视频层

	/**
	 * Forwarded to the main screen only when isStartH5 is true and h5Url is non-empty.
	 * setJumpClick fills h5Url, and isStartH5 turns true only when the user taps the launch
	 * content.
	 */
	private boolean isStartH5 = false;
	private String h5Url = "";

    /**
     * preInitData runs before init() on both the agreed and first-launch paths; init() then calls
     * initData.
     */
    private final InitDataManager mInitDataManager = new InitDataManager();

    /**
     * Made visible when the menu status is a failure. Tapping the inner ll_error_layout retries
     * the config load.
     */
    private FrameLayout ff_error_layout;//错误界面
    private LinearLayout ll_error_layout;


    @Override
    public int getLayoutId() {
        return R.layout.n;
    }

    @Override
    protected void initVM() {
        super.initVM();
        presenter = getViewModel(SplashVM.class);
    }

    @Override
    protected void initView() {
        // The status bar font is dark unless night mode is on. fitsSystemWindows(false) lets
        // content draw under the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(!SkinUpdateManager.getInstance().isNightMode())
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.splash_launch_bg)
                .init();

        layoutVideo = findViewById(R.id.layout_video);
        layoutTimer = findViewById(R.id.layout_timer);
        ivConfigBg = findViewById(R.id.iv_config_bg);
        tvTime = findViewById(R.id.tv_time);
        ff_error_layout = findViewById(R.id.ff_error_layout);
        ll_error_layout = findViewById(R.id.ll_error_layout);

        //状态栏高度
        int statusHeight = getStatusHeight();
        // Pushes the countdown view down by the status bar height, because the layout draws under
        // the transparent status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutTimer.getLayoutParams();
        layoutParams.topMargin = statusHeight;
        layoutTimer.setLayoutParams(layoutParams);

        //延迟点启动
        tvTime.postDelayed(() -> {
            initSkin();
        }, 500);
    }

    @Override
    protected void doAfterSetcontentView() {
        getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//如果版本低于26则强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

	@Override
	protected void initData() {
		// The flag defaults to false, so a first launch, or one where the user never agreed, goes
		// to initFirst. Third-party init is skipped when AndroidSpUtils reports it already done.
		if (AndroidSpUtils.getBoolean("KEY_AGREEMENT_STATE", Boolean.FALSE)) {
            if (!AndroidSpUtils.isThirdSdkInitialized()) {
                initThirdSDK();//初始化三方
            }
            mInitDataManager.preInitData();
            init();
		} else {
			initFirst();
		}

    }


    @Override
    protected void bindEvent() {
        // On this logout event, stored user info is cleared before LoginManager.logout runs.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, s -> {
            LoginManager.setUserInfo(null);
            LoginManager.logout();
        });


        // Tapping the countdown skips the wait. If navigation has already started, a toast with
        // string n is shown, and gotoActivity returns at once because of its guard.
        layoutTimer.setOnClickListener(v -> {
            if (isPreGotoMain) ToastUtils.show(getResources().getString(R.string.n));
            gotoActivity();
        });

        // Each tick shows the remaining value. Once the presenter reports the timer finished,
        // navigation starts. Later finishing ticks are absorbed by the isPreGotoMain guard.
        presenter.timerData.observe(this, longLiveDataResult -> {
            long data = longLiveDataResult.getData();
            tvTime.setText("" + data);

            if (presenter.isFinishTimer()) {
                gotoActivity();
            }
        });

        // fileType 1 shows the decoded bitmap, and fileType 2 plays the video at its local path.
        // Other types, a null bitmap or an empty path leave the screen unchanged and bind no jump
        // click. The click is attached to layoutVideo in both cases.
        presenter.imageData.observe(this, liveData -> {
            LaunchImg info = liveData.getData();

            if (info != null) {
                if (info.getFileType() == 1) {
                    Bitmap bitmap = info.getBitmap();
                    if (bitmap != null) {
                        ivConfigBg.setImageBitmap(bitmap);
                        setJumpClick(layoutVideo, info);
                    }
                } else if (info.getFileType() == 2) {
                    String localPath = info.getLocalPath();
                    if (!TextUtils.isEmpty(localPath)) {
                        startPlayer(localPath);
                        setJumpClick(layoutVideo, info);
                    }
                }
            }
        });

        //点击 error 重新拉取配置
        ll_error_layout.setOnClickListener(v -> {
            // Shows a loading dialog with string n and re-runs the menu config init. The error
            // layout only appears from the observer registered in gotoActivity, so that observer
            // receives the new status and hides the dialog.
            showDialogLoading(getResources().getString(R.string.n));
            MenuConfigHelper.getInstance().init();
        });
    }

    //权限申请
    private boolean checkPermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE);
    }

    private void initSkin() {
		SkinUpdateManager.getInstance().applySkinMode(getContext(), SkinUpdateManager.getInstance()
																					 .getSkinModeType(), false);
    }

    //首次启动弹出协议提示框
    private void initFirst() {
        //弹出提示框
        try {
            // If creating or showing the dialog throws, the error is only logged and startup goes
            // no further on this path.
            FirstInfoDialog firstInfoDialog = new FirstInfoDialog(this, "");
            firstInfoDialog.setSureOrCancelListener(new FirstInfoDialog.SureOrCancelListener() {
                @Override
                public void sure() {
                    firstInfoDialog.dismiss();
                    // The agreement flag is stored before SDK init runs. A later launch takes the
                    // agreed branch of initData even if init here fails partway.
                    AndroidSpUtils.put("KEY_AGREEMENT_STATE", Boolean.TRUE);
                    initThirdSDK();//初始化三方
                    MenuConfigHelper.getInstance().init();
                    mInitDataManager.preInitData();
                    init();
                }

                @Override
                public void cancel() {
                    firstInfoDialog.dismiss();
                    finish();
                }
            });
            firstInfoDialog.show();
        } catch (Exception e) {
            Log.e(TAG, "initFirst: ", e);
        }
    }

    //初始化三方组建
    private void initThirdSDK() {
        // The InitDataManager flag is set before any SDK is touched, so it is already true if a
        // later init call throws.
        InitDataManager.setInitThirdsdkKey(true);//初始化成功标志
        //域名 供应
        InitDataManager.initDomainProvider(getApplication());
        //解析SDK初始化
        InitDataManager.initHttpDns(getApplication());
        //推送sdk
        InitDataManager.initPush((BaseApplication) getApplication());
        //im初始化
        InitDataManager.initIM((BaseApplication) getApplication());
        //多源广告
        InitDataManager.initGDT(getApplication());
        //友盟初始化
        InitDataManager.initUmeng(getApplication());
        //数据回传初始化
        InitDataManager.initDataReturn(getApplication());
        InitDataManager.initTingYun(getApplication());
        InitDataManager.initShareSDK(getApplication());
        //svga
        InitDataManager.initSvga(getApplication());
    }

    private void init() {
        GreenAnchorFillerUtil.INSTANCE.queryNotGreenLive();

        //wifi代理
        if (presenter.isWifiProxy(getApplication())) {
            ToastUtils.show(getString(R.string.o));
            finish();
            return;
        } else {
            DebugUtils.exposed = presenter.isSuspectDevice(getApplication());
        }

        // An exception in any step of this block is logged and skips the steps after it. The
        // countdown below still starts.
        try {
            //模块化
            initARouter();
            //启动推送
            BaseService.startService(this, PushMessageService.class);
            BaseService.startService(this, IMMessageService.class);


            //数据初始化
            mInitDataManager.initData();

            //倒计时服务
            HandlerTimerService.getInstance(this).start();
		} catch (Exception e) {
			Log.e(TAG, "init: ", e);
		}

		// The timer always starts; its finish observer in bindEvent calls gotoActivity. Because
		// isHideStartImage returns false, the else branch runs and gotoActivity is called right
		// away. The other branches would show the countdown with an image, show it without one
		// when there is no channel config, or navigate.
		presenter.startTimer();
		if (isHideStartImage()) {
			if (presenter.hasImageConfig()) { // 启动展示图
				layoutTimer.setVisibility(View.VISIBLE);
				presenter.loadImage();
			} else if (!presenter.hasChannelConfig()) {
				layoutTimer.setVisibility(View.VISIBLE);
			} else {
				gotoActivity();
			}
		} else {
			gotoActivity();
		}
    }

    private void initARouter() {
        // If SP_APP_APPLICATION is true, it is reset to false and nothing else happens, so it is
        // consumed once. Otherwise ARouter.getInstance() is probed, and an exception from it
        // triggers ARouter.init. Both of those branches record SP_APP_AROUTER_INIT as true.
        if (SpUtil.getBoolean("SP_APP_APPLICATION")) {
            //前面BaseApplication初始化，后面就不需要了
            SpUtil.putBoolean("SP_APP_APPLICATION", false);
        } else {
            try {
                ARouter.getInstance();
                SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
            } catch (Exception e) {
                ARouter.init(BaseApplication.getApplication());
                SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
                Log.e(TAG, "initARouter: ", e);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // init() runs for this request code whether or not the permission was granted.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            init();
        }
    }

    private static final int PERMISSION_REQUEST_CODE = 1205;

    //没权限才弹
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    public void applyPermissions() {
        if (checkPermissions()) {
            return;
        }

        EasyPermissions
                .requestPermissions(this, "这个应用程序需要申请以下权限", PERMISSION_REQUEST_CODE,
                        Manifest.permission.READ_PHONE_STATE
                );
    }

    //权限说明弹窗
    private void showPermissionDialog() {
        PermissionDialog permissionDialog = new PermissionDialog(this);
        permissionDialog.setSureOrCancelListener(new PermissionDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                permissionDialog.dismiss();
                PermissionUtils.setPermissionAllowed(false);
                SplashHttpApi.setNeedPermissionDialog(false);
                init();
            }

            @Override
            public void sure() {
                permissionDialog.dismiss();
                SplashHttpApi.setNeedPermissionDialog(false);
                applyPermissions();
            }
        });
        permissionDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no further ticks reach the observer, and releases the video
        // player if one was created.
        super.onDestroy();

        if (presenter != null) {
            presenter.stopTimer();
            presenter = null;
        }

        if (dkVideoView != null) {
            dkVideoView.release();
        }

    }

    private boolean hasGuideCheck() {
		return true;
	}
	
	private boolean isHideStartImage() {
        return false;
    }


    /**
     * Returns true when this activity is not the task root and its intent carries the launcher
     * category with the main action, that is, a launcher start into an already existing task. Any
     * exception yields false.
     */
    private boolean checkTaskStarted() {
        try {
            Intent intent = getIntent();
            if (intent != null && !this.isTaskRoot()) {
                if (intent.hasCategory(BaseCommonConstant.CATEGORY_LAUNCHER) && TextUtils.equals(
						BaseCommonConstant.ACTION_MAIN, intent.getAction())) {
					return true;
				}
			}
		} catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * A redundant launcher start finishes immediately and returns true. Every other start returns
     * false.
     */
    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        if (!isTaskRoot() && checkTaskStarted()) {
            finish();
            return true;
        }
        return false;
    }

    /******************************************************

     *******************       跳转      *******************

     ******************************************************/
    private boolean isPreGotoMain = false;

    /**
     * 跳转主界面
     */
    private void gotoActivity() {
        if (isPreGotoMain) return;
        isPreGotoMain = true;
        hideDialogLoading();
        /*** 观察菜单配置获取结果 ***/
        MenuConfigHelper.getInstance().menuStatus.observe(this, status -> {
            if (status == null || status == -1) {
                return;
            }
            hideDialogLoading();
            if (status == 1) {
                realToActivity();

            } else if (status == 2) {
                if (presenter.hasChannelConfig()) {
                    realToActivity();
                } else {
                    ff_error_layout.setVisibility(View.VISIBLE);
                }
            } else {
                ff_error_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * do intent jump to activity
     */
    private void realToActivity() {
        // hasGuideCheck returns true, so this condition is false and the main-screen branch runs.
        if (!hasGuideCheck() && presenter.enableShowGuide()) {
            startActivity(new Intent(this, GuideActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            SpUtil.putBoolean("SP_APP_GUIDE", true);
        } else {
            Intent intent = new Intent(getBaseContext(), BmMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清空栈顶,之上的都被finish掉
            if (getIntent() != null) {
                // A push payload from the launching intent is passed on unchanged, so the main
                // screen can handle the notification.
                Bundle pushBundle = getIntent().getBundleExtra(BaseCommonConstant.EXTRA_PUSH_BUNDLE);
                if (pushBundle != null) {
                    intent.putExtra(BaseCommonConstant.EXTRA_PUSH_BUNDLE, pushBundle);
                }
            }
			
			// 启动页广告 跳转
			if (!TextUtils.isEmpty(h5Url) && isStartH5) {
				intent.putExtra("KEY_START_H5", isStartH5);
				intent.putExtra("KEY_H5_URL", h5Url);
			}
			startActivity(intent);
		}
        // finish() runs on both branches, which keeps the splash screen off the back stack.
        finish();
    }

    private void setJumpClick(View layout, LaunchImg info) {
        if (layout == null || info == null) {
            return;
        }

        // Only jumpType 2 with a non-empty URL is handled. The URL is stored right away, but a tap
        // merely sets isStartH5. The link is used later, when the timer or the skip tap reaches
        // realToActivity.
        if (info.getJumpType() == 2) {

            if (!TextUtils.isEmpty(info.getJumpUrl())) {
                h5Url = info.getJumpUrl();
                layout.setOnClickListener(v -> {
                    isStartH5 = true;
                });
            }
        }
    }

    /**
     * 播放视频
     *
     * @param url 地址
     */
    private void startPlayer(String url) {
        try {
            // The player is built with the application context. It is muted right after start and
            // fills layoutVideo after any previous child is removed. On an exception the error is
            // logged and the splash continues without video.
            dkVideoView = new DKVideoView(getApplication());

            dkVideoView.setPlayerFactory(IjkPlayerFactory.create());
            dkVideoView.setUrl(url);
            dkVideoView.start();
            dkVideoView.setMute(true);
            FrameLayout.LayoutParams videoViewLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutVideo.removeAllViews();
            layoutVideo.addView(dkVideoView, videoViewLp);
            layoutVideo.setBackgroundColor(Color.BLACK);
        } catch (Exception e) {
            Log.e(TAG, "startPlayer: ", e);
        }
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // After the base observers are set up, the current skin is applied again to this screen.
        SkinUpdateManager.getInstance().reapplyCurrentSkin();
    }

}
