/*
 * Runs the app's main tabbed screen: it builds a bottom tab list and a matching list of fragments
 * from feature flags, wires them into a view pager through a tab selector, and reacts to tab
 * clicks by changing layout margins, the top image, the system bars and the floating topic widget.
 * onCreate starts a set of singleton managers and registers LiveEventBus observers that switch
 * tabs, open live detail screens, or react to login, logout and skin events. bindEvent adds more
 * observers and a global RxHttp response-code listener, which logs the user out and toasts when
 * responses carry 9527, 9528 or 9529. getTabs fills tabs and fragmentList together, so a tab's
 * position is also its fragment's page index; getIndexByName, getDefaultIndex and applySkin all
 * depend on this. onDestroy tears down the managers, the poll thread, the handler, the media
 * player and the vibrator.
 */
package com.bm.live.xmsport.ui.main;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live.R;
import com.bm.live.xmsport.entity.MainTab;
import com.bm.live.xmsport.httpapi.MainHttpApi;
import com.bm.live.xmsport.imp.PushProxyManager;
import com.bm.live.xmsport.ui.adapter.MainTabAdapter;
import com.bm.live.xmsport.ui.vm.MainVM;
import com.bm.live.xmsport.utils.AbnormalDeviceUtil;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.event.MatchBGEvent1;
import com.bm.live2.baselib.data.event.OnActivityResultEvent;
import com.bm.live2.baselib.data.event.PhotoCameraUserAuthenticationBean;
import com.bm.live2.baselib.data.event.PhotoCameraUserIconBean;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.entity.TaskIntegralEvent;
import com.bm.live2.baselib.utils.ActivityHelper;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.PhotoUtils;
import com.bm.live2.baselib.utils.utils.ThreadManager;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.cast.engine.ProjectionManger;
import com.bm.live2.common.activity.DouWordPromptActivity;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.DomainCacheManager;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.CommonFragmentAdapter;
import com.bm.live2.common.base.MissionManager;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.baseapp.AppManager;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.manager.FrontBackManager;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.manager.NatificationManager;
import com.bm.live2.common.manager.TopicFloatManager;
import com.bm.live2.common.manager.levitation.FloatWindowManager;
import com.bm.live2.common.manager.levitation.PIPManager;
import com.bm.live2.common.manager.levitation.suspension.SuspensionWindow;
import com.bm.live2.common.sharesdk.system.SystemShareManager;
import com.bm.live2.common.thirdparty.umeng.UmengUtil;
import com.bm.live2.common.threadpool.UISupportThreadPool;
import com.bm.live2.common.update.PkgInfo;
import com.bm.live2.common.update.SQDialogManager;
import com.bm.live2.common.update.UpdateManager;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.common.utils.ClipboardUtil;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.NavigationUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.CommonViewPager;
import com.bm.live2.common.widget.MatchFilterToast;
import com.bm.live2.common.widget.TabAdapter;
import com.bm.live2.common.widget.TabSelector;
import com.bm.live2.common.widget.dialog.UpdateDialog;
import com.bm.live2.config.Material.MaterialConfig;
import com.bm.live2.config.anchor.AnchorConfig;
import com.bm.live2.config.api.ChannelApkManager;
import com.bm.live2.config.index.IndexConfig;
import com.bm.live2.config.match.MatchConfig;
import com.bm.live2.config.mine.MineConfig;
import com.bm.live2.information.HomeInformationFragment;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.launcher.entity.MatchLiveParams;
import com.bm.live2.main.home.fragment.AnchorHomeFragment;
import com.bm.live2.manager.BehaviorReportManger;
import com.bm.live2.manager.ChannelInfoManager;
import com.bm.live2.manager.EcupSkinManager;
import com.bm.live2.manager.MatchListManager;
import com.bm.live2.manager.PointManager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.material.view.ui.home.ProgrammeFragment;
import com.bm.live2.score.ui.home.ui.MatchHomeFragment;
import com.bm.live2.score.ui.match.manager.BasketballTimeManager;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.manager.MatchPromptManager;
import com.bm.live2.score.util.WaterMarkMatchManager;
import com.bm.live2.skin.ServiceSettingManager;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.user.ui.account.MineFragment;
import com.bm.live2.user.ui.login.LoginHelper;
import com.bm.live2.utils.ActiveStatusManager;
import com.bm.live2.utils.GreenAnchorFillerUtil;
import com.bm.live2.utils.PollingTimeHelper;
import com.bm.live2.utils.TagIndexManager;
import com.alveren.updata.ThirdDataReturnManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.utils.SkinPreference;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rxhttp.DefaultConfig;
import rxhttp.RxHttp;

/**
 * Implements the foreground and background callbacks through onFront and onBack, and the skin hook
 * through applySkin. The screen's layout state is shared between initView, settingSkin, EcupChange
 * and the tab click listener through the fields below.
 */
public class BmMainActivity extends BaseMainActivity implements FrontBackManager.OnFrontBackListener, SkinCompatSupportable {

    private static final String TAG = "MainActivity";
    /**
     * Tab models in display order, kept parallel to fragmentList. The list is replaced by getTabs
     * only while it is empty, so a skin change reuses the same tabs.
     */
    private List<MainTab> tabs = new ArrayList<>();
    private CommonViewPager containerVp;
    private TabSelector<MainTab> selector;
    /**
     * Pages for the view pager, appended by getTabs in the same order as tabs. initViewPager
     * receives this same list instance after settingSkin has filled it.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private MainVM mainVM;
    private View iv_bg, view_title;
    /**
     * Position of the last clicked tab. The click listener writes it, and settingSkin(true)
     * reselects it after a skin change.
     */
    private int index = 0;
    private RelativeLayout.LayoutParams mLayoutParams;
    private RelativeLayout.LayoutParams mTabLayoutParams;
    private TopicFloatManager topicFloatManager;
    private RelativeLayout mRl_main_bottom_tab;
    private View vMainBottomTabShadow;
    private View mV_main_bottom_tab_shadow;
    private ImageView mIv_top_chatu, mIv_bottom;
    TabAdapter<MainTab> tabAdapter;
    /**
     * Boxed flag that is true until the first click on position 0. That first click posts 1 to
     * KEY_BAR_SCOLL_TOTAST; every later click there posts 0.
     */
    private Boolean first = true;

    private MediaPlayer mPlayer = null;
    private Vibrator mVibrator;
    private boolean isFirstInit = true;
    private boolean mIsStartEffects = false;
    /**
     * Tick counter for startESportTimerService. It grows by 5 per run and drives the 20 and 30
     * timer events through modulo checks.
     */
    private int eSportTimeNum = 0;
    /**
     * Created on the first KEY_UPDATE_LIVEMODEL_TIP event and reused for later events, so only one
     * dialog instance is shown.
     */
    private UpdateDialog mUpdateDialog;
    MatchFilterToast matchFilterToast;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch intent with KEY_START_H5 set to true and a non-empty KEY_H5_URL opens that page
        // in WebActivity on top of this screen. Any exception is printed so the main screen still
        // finishes creating.
        Intent intent = getIntent();
        if (intent != null) {
            boolean isStartH5 = intent.getBooleanExtra("KEY_START_H5", false);
            String H5Url = intent.getStringExtra("KEY_H5_URL");
            if (isStartH5 && !TextUtils.isEmpty(H5Url)) {
                try {
                    WebActivity.startSimple(this, H5Url, "", true, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        startTimer();
        // Every observer registered here is bound to this activity as lifecycle owner, so each is
        // removed when the activity is destroyed.
        addLiveEventBusObserve();
        SystemShareManager.getInstance().init();
        upAgentCode();
        MissionManager.getInstance().bindActivity(this);
        this.topicFloatManager = new TopicFloatManager(this);

        // Fire-and-forget startup requests and manager starts. None of their results are read
        // here; the managers keep their own state.
        new MainHttpApi().getFlowConfig();
        new LiveHttpApi().refreshUserStatus();
        ActiveStatusManager.INSTANCE.loadActiveSeconds();
        MatchPromptManager.getInstance();
        PollingTimeHelper.INSTANCE.startPolling(1);
        ChannelInfoManager.instance.refresh();
        WaterMarkMatchManager.INSTANCE.restoreLookTime();
        PointManager.getInstance().restoreWatchTime();
        BasketballTimeManager.INSTANCE.start();

        EcupSkinManager.getInstance().observeSkinList(this);
        NatificationManager.getInstance().registerStopReceiver();

        BehaviorReportManger.getInstance().checkDailyReset();

        // The launch analytics event and the profile sign-in run on a pool thread instead of the
        // UI thread.
        UISupportThreadPool.getInstance().submit(() -> {
            MobclickAgent.onEvent(getContext(), "launcher");
            UmengUtil.profileSignIn();
        });
    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        // Initialises the channel APK manager with this class before the base class performs its
        // own pre-create step.
        ChannelApkManager.getInstance().init(this, BmMainActivity.class);
        return super.onBeforeCreate(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Realigns the pager with the selector's remembered selection after a restore. The null
        // checks skip this when initView has not yet set the views, and any pager exception is
        // only printed.
        if (selector != null && containerVp != null) {
            try {
                containerVp.setCurrentItem(selector.getCurrentSelected());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Event-bus keys for the observers in addLiveEventBusObserve. A poster must use exactly the
     * same string, including the trailing underscore on the live detail key.
     */
    private static final String KEY_MATCH_BG_EVENT_KEY = "KEY_MatchBGEvent1";
    private static final String KEY_USER_LOGIN_SUCCESS_KEY = "KEY_UserLoginSuccess";
    private static final String KEY_USER_EXIT_KEY = "KEY_LogoutEvent";
    private static final String KEY_TASK_INTEGRAL_EVENT_KEY = "KEY_TASK_INTEGRAL_EVENT";
    private static final String KEY_MISSION_EVENT_KEY = "KEY_MISSION_EVENT";
    private static final String KEY_START_LIVE_DETAIL_KEY = "KEY_START_LIVE_DETAILACTIVITY_";
    private static final String KEY_START_LIVE_MATCH_DETAIL_KEY = "KEY_START_LIVE_MATCH_DETAILACTIVITY";
    private static final String KEY_STOP_SENSOR_KEY = "KEY_STOP_SENSOR";
    private static final String KEY_MAIN_TAB_SHADOW_KEY = "KEY_MAIN_TAB_SHADOW";
    private static final String KEY_ACTIVE_ANCHOR_NOTICE_KEY = "KEY_ACTIVE_ANCHOR_NOTICE";
    private static final String KEY_SKIN_CHANGE_KEY = "KEY_SKIN_CHANGE";


    private void addLiveEventBusObserve() {

        // A match background event only triggers the inherited full-screen check; the payload
        // itself is just logged.
        LiveEventBus.get(KEY_MATCH_BG_EVENT_KEY, MatchBGEvent1.class).observe(this, o -> {
            Logan.debug(TAG, "openOrCloseBusObserver message:" + o);
            isFullScreen();
        });

        // After a login, the activity re-queries the anchor filter, signs in the analytics
        // profile, re-sends the push registration id, refreshes the pay switch and mission data,
        // restores and reports watch time, and refreshes the user status.
        LiveEventBus.get(KEY_USER_LOGIN_SUCCESS_KEY, UserInfo.class).observe(this, o -> {
            // 用户登录回调
            GreenAnchorFillerUtil.INSTANCE.queryNotGreenLive();

            UmengUtil.profileSignIn();
            Logan.debug(TAG, "userLoginSuccessObserver message:" + o);
            PushProxyManager.getInstance().postJPRegistrationID();
            ChannelInfoManager.instance.requestPaySwitchInfo();
            MissionManager.getInstance().loadMissionData();
            PointManager.getInstance().restoreWatchTime();
        PointManager.getInstance().reportLogin();
            new LiveHttpApi().refreshUserStatus();
        });

        // Logout is a smaller mirror of the login handler: it re-queries the filter, signs the
        // analytics profile off, re-sends the push id and refreshes the user status.
        LiveEventBus.get(KEY_USER_EXIT_KEY, LogoutEvent.class).observe(this, o -> {
            // 用户退出回调
            GreenAnchorFillerUtil.INSTANCE.queryNotGreenLive();
            UmengUtil.profileSignOff();
            Logan.debug(TAG, "userExitBeanObserver message:" + o);
            PushProxyManager.getInstance().postJPRegistrationID();
            new LiveHttpApi().refreshUserStatus();
        });

        // Waits 300 ms, then selects the tab whose name equals event.type, doing nothing if the
        // name is unknown or the tab is already selected. It then finishes every other activity;
        // that step runs even when the event is null. The try only covers posting the task, not
        // exceptions thrown later inside it.
        LiveEventBus.get(KEY_TASK_INTEGRAL_EVENT_KEY, TaskIntegralEvent.class).observe(this, o -> {
            try {
                mainHandler.postDelayed(() -> {
                    if (o != null) {
                        // type 是 tab 名
                        int index = getIndexByName(o.type);
                        if (index >= 0) {
                            if (index != selector.getCurrentSelected()) {
                                selector.setSelectItem(index);
                            }
                        }
                    }
                    ActivityHelper.finishOthers(BmMainActivity.class);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // The string payload is used as the LiveParams argument. After 300 ms the anchor tab is
        // selected if it exists, the other activities are finished, and the live detail screen is
        // opened from this activity.
        LiveEventBus.get(KEY_MISSION_EVENT_KEY, String.class).observe(this, o -> {
            try {
                mainHandler.postDelayed(() -> {
                    int index = getIndexByName(MainTab.anchor.getName());
                    if (index >= 0) {
                        if (index != selector.getCurrentSelected()) {
                            selector.setSelectItem(index);
                        }
                    }
                    ActivityHelper.finishOthers(BmMainActivity.class);
                    LiveLauncher.startLiveDetail(this, new LiveParams(o));
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // A null payload is ignored; otherwise the live detail screen is started with the given
        // parameters.
        LiveEventBus.get(KEY_START_LIVE_DETAIL_KEY, LiveParams.class).observe(this, new Observer<LiveParams>() {
            @Override
            public void onChanged(LiveParams liveParams) {
                if (liveParams == null) {
                    return;
                }
                LiveLauncher.startLiveDetail(BmMainActivity.this, liveParams);
            }
        });

        // Same pattern as the previous observer, but it opens the match live detail screen with
        // MatchLiveParams.
        LiveEventBus.get(KEY_START_LIVE_MATCH_DETAIL_KEY, MatchLiveParams.class).observe(this, new Observer<MatchLiveParams>() {
            @Override
            public void onChanged(MatchLiveParams liveParams) {
                if (liveParams == null) {
                    return;
                }
                LiveLauncher.startMatchLiveDetail(BmMainActivity.this, liveParams);
            }
        });

        // Reports 0 through the view model, then stops the sensor helper only if
        // AbnormalDeviceUtil has created one.
        LiveEventBus.get(KEY_STOP_SENSOR_KEY, String.class).observe(this, s -> {
            mainVM.report(0);
            if (AbnormalDeviceUtil.getInstance().getSensorManagerHelper() != null)
                AbnormalDeviceUtil.getInstance().getSensorManagerHelper().stop();
        });

        // True gives the tab shadow the h_iq drawable at 4 dp height; false turns it into a 0.5 dp
        // line in the skin colour. The tab click listener sets the 4 dp form again on every click.
        LiveEventBus.get(KEY_MAIN_TAB_SHADOW_KEY, Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                vMainBottomTabShadow.setBackground(SkinCompatResources.getDrawable(this, R.drawable.h_iq));
                vMainBottomTabShadow.getLayoutParams().height = CommondUtil.dpToPx(4);
            } else {
                vMainBottomTabShadow.setBackgroundColor(SkinCompatResources.getColor(this, R.color.skin_E9EDF4_212329));
                vMainBottomTabShadow.getLayoutParams().height = CommondUtil.dp2pxDecimal(0.5);
            }

        });
        // Only a true value reacts: it reports the active status and then turns filtering off on
        // the shared filler instance.
        LiveEventBus.get(KEY_ACTIVE_ANCHOR_NOTICE_KEY, Boolean.class).observe(this, b -> {
            if (b) {
                GreenAnchorFillerUtil instance = GreenAnchorFillerUtil.INSTANCE;
                instance.reportActiveStatus();
                instance.setNeedFilter(false);
            }
        });
    }

    /**
     * Linear search that returns the first position whose tab name equals name. It returns -1 for
     * an empty list, an empty name or no match, and skips null entries. For example, with tabs
     * [match, anchor, user] and the anchor tab's name, the result is 1.
     */
    private int getIndexByName(String name) {
        if (tabs == null || tabs.isEmpty() || TextUtils.isEmpty(name)) {
            return -1;
        }
        for (int i = 0; i < tabs.size(); i++) {
            MainTab tab = tabs.get(i);
            if (tab == null) {
                continue;
            }
            if (name.equals(tab.getName())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // The view model is used later by the stop-sensor observer and by initData to request the
        // match tab list.
        mainVM = getViewModel(MainVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h;
    }

    @Override
    protected void initView() {
        // Views are looked up first because settingSkin and EcupChange read iv_bg, selector,
        // containerVp and the image views.
        containerVp = findView(R.id.vp_main_container);
        selector = findView(R.id.tab_selector);
        iv_bg = findViewById(R.id.iv_bg);
        mV_main_bottom_tab_shadow = findViewById(R.id.v_main_bottom_tab_shadow);
        view_title = findViewById(R.id.view_title);
        mIv_bottom = findViewById(R.id.iv_bottom);
        mIv_top_chatu = findViewById(R.id.iv_top_chatu);
        mRl_main_bottom_tab = findViewById(R.id.rl_main_bottom_tab);
        // MediaPlayer.create can return null, which is why onDestroy checks mPlayer before
        // releasing it.
        mPlayer = MediaPlayer.create(this, R.raw.home_page);
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vMainBottomTabShadow = findView(R.id.v_main_bottom_tab_shadow);
        // settingSkin fills tabs and fragmentList through getTabs, so it must run before
        // initViewPager hands fragmentList to the adapter.
        settingSkin(false);
        initViewPager(fragmentList);
        AppManager.getInstance().setCurrentActivity(this);
        MatchListManager.getInstance().start();
        // upAppStart is deferred by one second on the main thread, so it runs after creation
        // finishes.
        AppUtils.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                upAppStart();
            }
        }, 1000);
        // The launching intent is passed on for push handling once the views exist.
        handlePushBundle(getIntent());

        // Registers for the onFront and onBack callbacks; onDestroy unregisters the listener. The
        // clipboard is checked once now, and again on each return to the foreground.
        FrontBackManager.getInstance().registerListener(this);
        getTextFromClipboard();
    }

    /**
     * 设置底部标签和皮肤
     *
     * @param isOption 是否重新选中当前标签
     */
    private void settingSkin(boolean isOption) {
        // Both views are needed for the layout params cast below, so the method returns early if
        // either is missing.
        if (selector == null) return;
        if (iv_bg == null) return;
        mLayoutParams = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
        mTabLayoutParams = (RelativeLayout.LayoutParams) selector.getLayoutParams();
        // SkinPreference changes are committed before the skin-dependent heights and adapters are
        // built.
        SkinPreference.getInstance().commitEditor();
        tabAdapter = new MainTabAdapter();
        // Default heights of 63 dp for the background and the tab strip. EcupChange may then
        // override them and create a new adapter before the params are applied.
        mLayoutParams.height = (int) AppUtils.getDimension(R.dimen.dp_63);
        mTabLayoutParams.height = (int) AppUtils.getDimension(R.dimen.dp_63);
        // This call must come after both layout param fields are read, because EcupChange writes
        // their heights.
        EcupChange();
        selector.setLayoutParams(mTabLayoutParams);
        iv_bg.setLayoutParams(mLayoutParams);
        // getTabs appends fragments to fragmentList, so building tabs only when the list is empty
        // keeps a skin change from adding a second set of pages.
        if (tabs.isEmpty()) {
            tabs = getTabs();
        }
        //设置底部标签
        tabAdapter.setData(tabs);
        selector.setAdapter(tabAdapter);
        // applySkin passes true so the tab at the stored index is selected again after the adapter
        // is replaced.
        if (isOption) {
            selector.setSelectItem(index);
        }
    }

    private void EcupChange() {
        // With the Ecup skin selected, the background drops to 54 dp and the tab strip wraps its
        // content. The top and bottom images are shown, the shadow is hidden, and the pager gets a
        // -50 dp bottom margin so its content runs under the tab strip. The else branch restores
        // zero margins and the plain shadow.
        if (EcupSkinManager.getInstance().isEcupSkinSelected()) {
            tabAdapter = new MainTabAdapter();
            mLayoutParams.height = (int) AppUtils.getDimension(R.dimen.dp_54);
            mTabLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mIv_top_chatu.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) containerVp.getLayoutParams()).setMargins(0, 0, 0, DisplayUtil.dpToPx(-50));
            containerVp.requestLayout();
            mIv_bottom.setVisibility(View.VISIBLE);
            mV_main_bottom_tab_shadow.setVisibility(View.GONE);
        } else {
            mIv_top_chatu.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) containerVp.getLayoutParams()).setMargins(0, 0, 0, 0);
            containerVp.requestLayout();
            mIv_bottom.setVisibility(View.GONE);
            mV_main_bottom_tab_shadow.setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager(List<Fragment> list) {
        // The adapter takes the shared fragment list, so page i is the fragment getTabs added for
        // tab i.
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), list);
        containerVp.setAdapter(adapter);
        // The offscreen limit equals the page count, so every tab fragment is kept alive while
        // switching tabs.
        containerVp.setOffscreenPageLimit(list.size());
    }

    @Override
    protected void initData() {
        super.initData();


        // Mission data is loaded 3 seconds after startup on the main thread.
        AppUtils.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                MissionManager.getInstance().loadMissionData();
            }
        }, 3000);


        ServiceSettingManager.getInstance().fetchLineService(this);
        SQDialogManager.checkSq(this);

        startESportTimerService();

        // The remaining calls start service-line loading, a dialog check, the timer, the match tab
        // list request, and an activation report sent on a pool thread with the cached base URL
        // and headers.
        mainVM.getMatchTabList();
        UISupportThreadPool.getInstance().submit(() -> ThirdDataReturnManager.reportActivation(BmMainActivity.this,
                DomainCacheManager.getInstance().getBaseUrl(),
                BaseHttpApi.getHeadMap(),
                BaseHttpApi.getAppChannelValue()));
    }


    private void startESportTimerService() {
        // The counter advances by 5 per run. In the foreground, COMMON_TIMER_POST_20 is posted on
        // multiples of 20 and COMMON_TIMER_POST_30 on multiples of 30. For example, counts 20 and
        // 40 post the first event, 30 posts the second, and 60 posts both.
        ThreadManager.getPollProxy().schedule(new Runnable() {
            @Override
            public void run() {
                eSportTimeNum = eSportTimeNum + 5;
                // The counter still advances before this return, so ticks that fall in the
                // background are lost rather than delayed.
                if (!AppContext.isFront()) { // 如果在后台，则不触发计时器事件
                    return;
                }

                if (0 == eSportTimeNum % 20) {
                    LiveEventBus.get("COMMON_TIMER_POST_20", Boolean.class)
                            .post(true);
                }

                if (0 == eSportTimeNum % 30) {
                    LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class)
                            .post(true);
                }

                // The reset sits after the background return. In the foreground the count runs 5
                // to 300, and at 305 it drops to 0. While in the background it keeps growing and
                // is only cut back on the first foreground run above 300.
                if (eSportTimeNum > 300) {
                    eSportTimeNum = 0;
                }
            }
        }, 5);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // onItem handles a user click on a tab; onSelectedItem below handles selection.
        selector.setOnItemClickListener(new TabSelector.OnItemClickListener<MainTab>() {
            @Override
            public void onItem(MainTab item, int position) {
                // With the Ecup skin, each tab name chooses the top image and the title
                // visibility. 我的 and 有料 hide the title, and the other three names show it with
                // their own drawable.
                if (EcupSkinManager.getInstance().isEcupSkinSelected()) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) containerVp.getLayoutParams();
                    switch (item.getName()) {
                        case "赛事":
                            mIv_top_chatu.setBackgroundResource(R.drawable.h_yp);
                            view_title.setVisibility(View.VISIBLE);
                            break;
                        case "直播":
                            mIv_top_chatu.setBackgroundResource(R.drawable.h_yu);
                            view_title.setVisibility(View.VISIBLE);
                            break;
                        case "数据":
                            view_title.setVisibility(View.VISIBLE);
                            mIv_top_chatu.setBackgroundResource(R.drawable.h_yy);
                            break;
                        case "我的":
                        case "有料":
                            view_title.setVisibility(View.INVISIBLE);
                            break;
                    }
                    // 我的 and 有料 hide the top image and use a -40 dp bottom margin. 赛事 uses a 14 dp
                    // top margin and a bottom margin of -73 in pixels, while the rest use 14 dp
                    // and -28 dp, all of these converted from dp.
                    if ("我的".equals(item.getName()) || "有料".equals(item.getName())) {
                        mIv_top_chatu.setVisibility(View.GONE);
                        layoutParams.setMargins(0, DisplayUtil.dpToPx(0), 0, DisplayUtil.dpToPx(-40));
                    } else {
                        mIv_top_chatu.setVisibility(View.VISIBLE);
                        if ("赛事".equals(item.getName())) {
                            layoutParams.setMargins(0, DisplayUtil.dpToPx(14), 0, -73);
                        } else {
                            layoutParams.setMargins(0, DisplayUtil.dpToPx(14), 0, DisplayUtil.dpToPx(-28));
                        }
                    }
                    containerVp.requestLayout();
                } else {
                    view_title.setVisibility(View.INVISIBLE);
                }
                // Each click puts the tab shadow back into its 4 dp drawable form, whatever the
                // shadow event last set.
                vMainBottomTabShadow.setBackground(SkinCompatResources.getDrawable(BmMainActivity.this, R.drawable.h_iq));
                vMainBottomTabShadow.getLayoutParams().height = CommondUtil.dpToPx(4);
                playEffects();
                isFirstInit = false;
                // The field keeps the clicked position for settingSkin(true), and the
                // SharedPreferences entry keeps it under KEY_MAIN_TBA_SELECTED.
                index = position;
                changeStatusBarColor();
                SpUtil.putInt("KEY_MAIN_TBA_SELECTED", position);
                // Only position 0 posts the scroll toast value: 1 on the first such click since
                // the activity started, then 0.
                if (position == 0) {
                    Log.d("打印列表totast提示", "主页底部菜单切换");
                    LiveEventBus.get("KEY_BAR_SCOLL_TOTAST").post(first ? 1 : 0);
                    first = false;
                }

                if (item == null) {
                    return;
                }

                // The pager page matches the clicked position because tabs and fragmentList were
                // built in parallel.
                containerVp.setCurrentItem(position);
                // The user and material tabs track a page name and resume the topic float. The
                // match tab, the anchor tab and any other tab dismiss the float.
                if (MainTab.user.getName().equals(item.getName())) {
                    UmengUtil.trackPageName(getContext(), getString(R.string.d));
                    if (topicFloatManager != null) {
                        topicFloatManager.resumeFloat();
                    }
                } else if (MainTab.material.getName().equals(item.getName())) {
                    UmengUtil.trackPageName(getContext(), getString(R.string.j));
                    if (topicFloatManager != null) {
                        topicFloatManager.resumeFloat();
                    }
                } else if (MainTab.match.getName().equals(item.getName())) {
                    if (topicFloatManager != null) {
                        topicFloatManager.dismissFloat();
                    }
                } else if (MainTab.anchor.getName().equals(item.getName())) {
                    if (topicFloatManager != null) {
                        topicFloatManager.dismissFloat();
                    }
                } else {
                    if (topicFloatManager != null) {
                        topicFloatManager.dismissFloat();
                    }
                }
                // The match data manager is flagged for refresh only when the match tab was
                // clicked, and cleared for every other tab.
                boolean matchFlag = MainTab.match.getName().equals(item.getName());
                Log.d("justin4", "MainTab.match.getName():" + matchFlag);
                MatchHomeDataManager.getInstance().setNeedRefresh(matchFlag);
                Log.d("justin4", "MatchHomeDataManager.getInstance().isClickScore():" + MatchHomeDataManager.getInstance().isNeedRefresh());
            }

            @Override
            public void onSelectedItem(MainTab item, int position) {
                playEffects();

                if (item != null) {
                    if (MainTab.match.getName().equals(item.getName())) {
                        LiveEventBus.get("KEY_DataRefresh", Boolean.class).post(true);
                    } else if (MainTab.anchor.getName().equals(item.getName())) {
                        LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____", Boolean.class).post(true);
                        UmengUtil.trackPageName(getContext(), getString(R.string.d));
                    } else if (MainTab.news.getName().equals(item.getName())) {
                        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).post(true);
                    } else if (MainTab.user.getName().equals(item.getName())) {
                    } else if (MainTab.material.getName().equals(item.getName())) {
                        LiveEventBus.get("KEY_MAIN_MATERIAL_TAB_SELECTED____", Boolean.class).post(true);
                    }
                }
            }
        });

        // The initial selection is the anchor tab if it exists, otherwise the last tab, as
        // getDefaultIndex computes.
        selector.setSelectItem(getDefaultIndex());

        // The update check is delayed 1.5 seconds through the inherited handler, so it starts
        // after the tabs are set up.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 版本更新
                UpdateManager.getInstance().checkUpdate(1);
            }
        }, 1500);

        // This global RxHttp listener reacts only to 9527, 9528 and 9529. isRequesting is read and
        // written on the UI thread, and it makes repeated codes return early while a logout
        // request is pending.
        RxHttp.setResponseCodeListener(new DefaultConfig.ResponseCodeListener() {
            private boolean isRequesting = false;

            @Override
            public void onResult(int code, String msg) {
                if (code == 9527 || code == 9528 || code == 9529) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isRequesting) {
                                return;
                            }
                            isRequesting = true;

                            // LoginHelper is looked up by its ARouter path each time a matching
                            // code arrives.
                            LoginHelper loginHelper = (LoginHelper) ARouter.getInstance().build("/USER/LoginHelper").navigation();

                            // For a logged-in user, a logout request is sent first. Success calls
                            // onFailed with 9527, so closeUserAccount gets errNo 9527 whatever the
                            // original code was. For example, a 9528 response followed by a
                            // successful logout takes the 9527 branch. In every case msg is the
                            // original response message, not errMsg.
                            if (null != LoginManager.getUserInfo()) {
                                if (null != loginHelper) {
                                    loginHelper.requestLogout(new LifecycleCallback<String>(BmMainActivity.this) {
                                        @Override
                                        public void onFailed(int errNo, String errMsg) {
                                            isRequesting = false;
                                            closeUserAccount(errNo, msg, loginHelper);
                                        }

                                        @Override
                                        public void onSuccess(String data) {
                                            onFailed(9527, getString(R.string.y));
                                        }
                                    });
                                }
                            } else {
                                // With no user logged in, the flag is cleared and the original
                                // code goes straight to closeUserAccount.
                                isRequesting = false;
                                closeUserAccount(code, msg, loginHelper);
                            }
                        }
                    });
                }
            }
        });
        // Empty messages are ignored. The MatchFilterToast is created on the first non-empty
        // message and reused afterwards.
        LiveEventBus.get("MAIN_TOAST_TIP", String.class).observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                if (matchFilterToast == null) {
                    matchFilterToast = new MatchFilterToast();
                }
                matchFilterToast.show(this, s);
            }
        });
        // A true value shows the live-model update dialog. Its info is built once, and its
        // listener is set again on every event. Confirming finishes the activity and ends the
        // process with System.exit(0); cancel does nothing. The dialog is shown only if it is not
        // already showing.
        LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    if (mUpdateDialog == null) {
                        PkgInfo info = new PkgInfo();
                        info.setVersion(AppUtils.getVersionName());
                        info.setChannel(AppUtils.getChannel());
                        info.setMsg(getString(R.string.n_i));
                        info.setTitle(getString(R.string.n_j));
                        mUpdateDialog = new UpdateDialog(BmMainActivity.this, info, true);
                    }
                    mUpdateDialog.setSureOrCancelListener(new UpdateDialog.SureOrCancelListener() {
                        @Override
                        public void sure() {
                            finish();
                            System.exit(0);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    if (!mUpdateDialog.isShowing()) {
                        mUpdateDialog.show();
                        mUpdateDialog.setConfirmText(mContext.getString(R.string.n_y));
                    }
                }
            }
        });
        //让首页底部菜单切换到第一个标签
        LiveEventBus.get("MAIN_SELECT_MATCH_TAB", Boolean.class).observe(this, aBoolean -> {
            // Selects position 0, the first built tab, whatever that tab is.
            if (selector != null)
                selector.setSelectItem(0);
        });
        // AbnormalDeviceUtil is initialised 2 seconds after event binding; the stop-sensor
        // observer and onDestroy later stop its sensor helper.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AbnormalDeviceUtil.getInstance().init();
            }
        }, 2000);

        LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    if (mUpdateDialog == null) {
                        PkgInfo info = new PkgInfo();
                        info.setVersion(AppUtils.getVersionName());
                        info.setChannel(AppUtils.getChannel());
                        info.setMsg(getString(R.string.n_i));
                        info.setTitle(getString(R.string.n_j));
                        mUpdateDialog = new UpdateDialog(BmMainActivity.this, info, true);
                    }
                    mUpdateDialog.setSureOrCancelListener(new UpdateDialog.SureOrCancelListener() {
                        @Override
                        public void sure() {
                            finish();
                            System.exit(0);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    if (!mUpdateDialog.isShowing()) {
                        mUpdateDialog.show();
                        mUpdateDialog.setConfirmText(mContext.getString(R.string.n_y));
                    }
                }
            }
        });
    }


    /**
     * Shows msg, or the fallback string when msg is empty, then acts 500 ms later by code. 9527
     * logs out, posts the second-tab task event and sends 全部 on switch_tab_event. 9528 and 9529
     * log out and restart the app. Any other code only shows the toast.
     */
    private void closeUserAccount(final int errNo, final String msg, final LoginHelper loginHelper) {
        showToastMsgLong(TextUtils.isEmpty(msg) ? getString(R.string.g) : msg);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (errNo == 9527) {
                    loginHelper.logout();
                    NavigationUtils.postTaskIntegralEvent(NavigationUtils.MainTab.secondTabTitle);
                    LiveEventBus.get("switch_tab_event", String.class).post("全部");
                } else if (errNo == 9528) {
                    loginHelper.logout();
                    AppManager.getInstance().restartApp(BmMainActivity.this, false);
                } else if (errNo == 9529) {
                    loginHelper.logout();
                    AppManager.getInstance().restartApp(BmMainActivity.this, false);
                }
            }
        }, 500);
    }


    /**
     * The Serie A skin is handled entirely by checkBarOpt. Otherwise night mode gives color_181920
     * and day mode gives white with dark status bar icons. Despite its name, that value colours
     * the navigation bar, and the status bar stays transparent.
     */
    private void changeStatusBarColor() {
        if (checkBarOpt()) {
            return;
        }
        int statusBarColor;

        statusBarColor = SkinUpdateManager.getInstance().isNightMode() ? R.color.color_181920 : R.color.white;
        ImmersionBar.with(this)
                .statusBarDarkFont(!SkinUpdateManager.getInstance().isNightMode())
                .fitsSystemWindows(false).statusBarColor(R.color.transparent)
                .navigationBarColor(statusBarColor).init();
    }

    /**
     * Returns true after applying its own style only when the Serie A skin is active. Dark status
     * bar icons are used only while the selected tab's name equals string u; otherwise light icons
     * are used, with the skin navigation bar colour in both cases.
     */
    private boolean checkBarOpt() {

        if (SkinUpdateManager.getInstance().isSerieASkin()) {

            if (selector != null && selector.getCurrentItem() != null && AppUtils.getString2(R.string.u).equals(selector.getCurrentItem().getName())) {
                ImmersionBar.with(BmMainActivity.this)
                        .statusBarDarkFont(true)
                        .fitsSystemWindows(false)
                        .statusBarColor(R.color.transparent)
                        .navigationBarColorInt(SkinCompatResources.getColor(this, R.color.color_skin_navigationbar))
                        .init();

            } else {
                ImmersionBar.with(BmMainActivity.this)
                        .statusBarDarkFont(false)
                        .fitsSystemWindows(false)
                        .statusBarColor(R.color.transparent)
                        .navigationBarColorInt(SkinCompatResources.getColor(this, R.color.color_skin_navigationbar))
                        .init();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tabs are considered in a fixed order: match, news, anchor, material, user. Each enabled flag
     * adds the tab and its fragment together. For example, with news and material disabled, tabs
     * become [match, anchor, user] and those fragments become pages 0, 1 and 2.
     */
    private List<MainTab> getTabs() {
        List<MainTab> tabs = new ArrayList<>();
        boolean match = MatchConfig.isMatchFeature1();
        boolean news = IndexConfig.isIndexFeature1();
        boolean anchor = AnchorConfig.isAnchorCardEnabled();
        boolean material = MaterialConfig.isMaterialEnabled();
        boolean mine = MineConfig.isMineEnabled();

        if (match) {
            tabs.add(MainTab.match);
            // Fragments other than ProgrammeFragment come from ARouter paths and are cast to their
            // concrete types, so a path that builds a different type fails at this cast.
            MatchHomeFragment matchHomeFragment = (MatchHomeFragment) ARouter.getInstance()
                    .build("/SCORE/MatchHomeFragment").navigation();
            fragmentList.add(matchHomeFragment);
        }

        if (news) {
            tabs.add(MainTab.news);
            HomeInformationFragment HomeInformationFragment = (HomeInformationFragment) ARouter.getInstance()
                    .build("/INFORMATION/HomeInformationFragment").navigation();
            fragmentList.add(HomeInformationFragment);
        }

        if (anchor) {
            tabs.add(MainTab.anchor);
            AnchorHomeFragment fragment = (AnchorHomeFragment) ARouter.getInstance()
                    .build("/LIVE/NewLiveMainFragment").navigation();
            fragmentList.add(fragment);
        }

        if (material) {
            tabs.add(MainTab.material);
            ProgrammeFragment programmeFragment = ProgrammeFragment.newInstance();
            fragmentList.add(programmeFragment);
        }

        if (mine) {
            tabs.add(MainTab.user);
            MineFragment userFragment = (MineFragment) ARouter.getInstance()
                    .build("/USER$USER/AccountFragment").navigation();
            fragmentList.add(userFragment);
        }

        return tabs;
    }

    private int getDefaultIndex() {
        // For example, tabs [match, news, user] with no anchor give 2. Tabs [match, anchor] give
        // 1. An empty or null list gives 0.
        int index = getIndexByName(MainTab.anchor.getName());
        //index 小于0 ，代表不存在， 默认选中最后一个
        if (index < 0) {
            index = 0;
            if (tabs != null && !tabs.isEmpty()) {
                index = tabs.size() - 1;
            }
        }
        return index;
    }

    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Applies the system bar colours once creation is done; each tab click applies them again.
        changeStatusBarColor();
    }

    @Override
    protected void onDestroy() {
        // The handler's pending tasks are removed and the field is nulled. This drops delayed work
        // posted here, such as the update check, the 500 ms clipboard task and the
        // closeUserAccount task.
        ProjectionManger.getInstance().startSearch();
        TagIndexManager.getInstance().clear();
        // 行为上报：释放资源
        BehaviorReportManger.getInstance().release();
        if (null != mainHandler) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        // Hardware resources are released here: the sensor helper if present, the media player,
        // the vibrator, and the float and picture-in-picture windows.
        if (null != AbnormalDeviceUtil.getInstance().getSensorManagerHelper())
            AbnormalDeviceUtil.getInstance().getSensorManagerHelper().stop();
        if (null != mPlayer) mPlayer.release();
        if (null != mVibrator) mVibrator.cancel();
        PIPManager.getInstance().dismiss();
        FloatWindowManager.getInstance().release();


        FrontBackManager.getInstance().unregisterListener(this);
        FrontBackManager.getInstance().release();

        // Shutting down the poll proxy stops the work scheduled by startESportTimerService, and
        // the polling and point reporting are cancelled too.
        ThreadManager.getPollProxy().shutdown();
        PointManager.getInstance().cancelReport();
        PollingTimeHelper.INSTANCE.stopPolling();
        ThirdDataReturnManager.reportEvent(BmMainActivity.this,
                DomainCacheManager.getInstance().getBaseUrl(),
                BaseHttpApi.getHeadMap(),
                BaseHttpApi.getAppChannelValue());
        super.onDestroy();
        // The stop receiver is unregistered after super.onDestroy, mirroring its registration in
        // onCreate.
        NatificationManager.getInstance().unregisterStopReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The suspension window is shown only when overlay permission is granted and it has not
        // been initialised yet. The selector views are hooked again, login is reported, and the
        // skin list is refreshed on every resume.
        if (SuspensionWindow.checkPermission(this) && !SuspensionWindow.getInstance().isInitialized()) {
            SuspensionWindow.getInstance().show(getContext());
            SuspensionWindow.getInstance().showIfAllowed(this);
        }
        VibratorManager.INSTANCE.hookViews(selector);
        PointManager.getInstance().reportLogin();
        SkinUpdateManager.getInstance().requestSkinList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including cancelled ones, is broadcast first so fragments can handle their
        // own request codes. The branches below run only for RESULT_OK.
        LiveEventBus.get("KEY_ON_ACTIVITY_RESULT_EVENT", OnActivityResultEvent.class).post(new OnActivityResultEvent(requestCode, resultCode, data));
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri;
        String filePath;
        // Requests 2000 to 2002 post user icon beans and 2100 to 2102 post authentication beans.
        // 2001 and 2101 carry the returned URI and its file path with type 1; 2000 and 2100 use
        // type 2, and 2002 and 2102 use type 3, both without a URI.
        switch (requestCode) {
            case 2000:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class).post(new PhotoCameraUserIconBean(2, null, ""));
                break;
            case 2001:
                if (data != null) {
                    uri = data.getData();
                    filePath = PhotoUtils.INSTANCE.getFilePathFromUri(this, uri);
                    LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class).post(new PhotoCameraUserIconBean(1, uri, filePath));
                }
                break;
            case 2002:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class).post(new PhotoCameraUserIconBean(3, null, ""));
                break;
            case 2100:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class).post(new PhotoCameraUserAuthenticationBean(2, null, ""));
                break;
            case 2101:
                if (data != null) {
                    uri = data.getData();
                    filePath = PhotoUtils.INSTANCE.getFilePathFromUri(this, uri);
                    LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class).post(new PhotoCameraUserAuthenticationBean(1, uri, filePath));
                }
                break;
            case 2102:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class).post(new PhotoCameraUserAuthenticationBean(3, null, ""));
                break;
            // After 500 ms, 2005 rechecks the overlay permission and shows string s if it is
            // granted, or string l if not.
            case 2005:
                mainHandler.postDelayed(() -> {
                    if (SuspensionWindow.checkPermission(this)) {
                        ToastUtils.show(getString(R.string.s));
                    } else {
                        ToastUtils.show(getString(R.string.l));
                    }
                }, 500);

                break;
            default:
                break;
        }
    }

    private void playEffects() {
        final boolean openMusic = AndroidSpUtils.getBoolean("KEY_TOUCH_SOUND", false);
        final boolean openShake = AndroidSpUtils.getBoolean("KEY_TOUCH_SHOCK", false);
        mIsStartEffects = true;
    }

    private boolean isModeSilent() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Treats both the silent and the vibrate ringer modes as silent.
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
    }

    @Override
    public void onFront() {
        // Each return to the foreground re-reads the clipboard after 500 ms.
        mainHandler.postDelayed(() -> getTextFromClipboard(), 500);

        // A channel number saved from the clipboard is posted again on every foreground return
        // until SP_LAUNCH_POST_CHANNEL_SUCCESS is true.
        String mChannelNumForInstall = SpUtil.getString("SP_CHANNEL_NUM_FOR_INSTALL");
        if (!TextUtils.isEmpty(mChannelNumForInstall) && !SpUtil.getBoolean("SP_LAUNCH_POST_CHANNEL_SUCCESS")) {
            new MainHttpApi().postChannelNum(mChannelNumForInstall);
        }
        Log.e("xxxxx", "前台");
    }

    @Override
    public void onBack() {
        Log.e("xxxxx", "后台");
    }

    private void getTextFromClipboard() {
        String clipBoardText = ClipboardUtil.getClipboardText(getBaseContext());
        // 判断剪贴板是否为空
        if (TextUtils.isEmpty(clipBoardText)) {
            return;
        }

        // 判断剪贴板是否包含标记
        if (!(clipBoardText.contains("$$") || clipBoardText.contains("##"))) {
            return;
        }

        ClipboardUtil.clearClipboard(getBaseContext());
        //提取标语内容
        String promptStr = "";
        // Takes the text between the first and last $$. The startIndex + 2 >= 0 test always
        // passes, so the real guard is endIndex > startIndex + 2. For example, "a$$hi$$" gives
        // start 1 and end 5, so 5 > 3 and the result is "hi". A single $$ gives end equal to
        // start, and "$$$$" gives 2 > 2, which is false, so both leave the text empty.
        int startIndex = clipBoardText.indexOf("$$");
        int endIndex = clipBoardText.lastIndexOf("$$");
        if (startIndex + 2 >= 0 && endIndex > startIndex + 2) {
            promptStr = clipBoardText.substring(startIndex + 2, endIndex);
        }
        //提取Promo信息
        String promoStr = "";
        // The promo text is found between the first and last ## in the same way.
        int startIndex1 = clipBoardText.indexOf("##");
        int endIndex1 = clipBoardText.lastIndexOf("##");
        if (startIndex1 + 2 >= 0 && endIndex1 > startIndex1 + 2) {
            promoStr = clipBoardText.substring(startIndex1 + 2, endIndex1);
        }
        // Nothing happens unless both the prompt and the promo text are non-empty.
        if (!TextUtils.isEmpty(promoStr) && !TextUtils.isEmpty(promptStr)) {
            if (promoStr.contains("-")) {
                // String.split drops trailing empty parts. "AB-123" gives [AB, 123]. "-123" gives
                // [, 123], so no prompt screen opens but the channel is still handled. "-" alone
                // gives an empty array.
                String[] split = promoStr.split("-");
                if (split.length > 0) {
                    //进入弹框页
                    String promoStr1 = split[0];
                    if (!TextUtils.isEmpty(promoStr1)) {
                        DouWordPromptActivity.start(this, promoStr1, promptStr);
                    }
                }

                if (split.length > 1) {
                    //防止重复上传
                    String promoStr2 = split[1];
                    // SP_IS_LAUNCHED_BEFORE makes the install channel post happen once. The number
                    // is also stored so onFront can retry posting it.
                    if (!SpUtil.getBoolean("SP_IS_LAUNCHED_BEFORE")) {
                        SpUtil.putBoolean("SP_IS_LAUNCHED_BEFORE", true);
                        SpUtil.putString("SP_CHANNEL_NUM_FOR_INSTALL", promoStr2);
                        new MainHttpApi().postChannelNum(promoStr2);
                    }
                    // SP_CHANNEL_NUM is written only when the new number differs from the stored
                    // one.
                    if (promoStr2.equals(SpUtil.getString("SP_CHANNEL_NUM"))) {
                        return;
                    }
                    SpUtil.putString("SP_CHANNEL_NUM", promoStr2);
                }
            } else {
                // Promo text without a dash goes to the prompt screen whole.
                if (TextUtils.isEmpty(promoStr)) return;
                //进入弹框页
                DouWordPromptActivity.start(this, promoStr, promptStr);

            }
        }
    }

    @Override
    public void applySkin() {
        // Rebuilds the tab adapter and layout, reselecting the stored index, then reapplies the
        // bar colours and posts an empty string on the skin change key.
        settingSkin(true);
        changeStatusBarColor();
        LiveEventBus.get(KEY_SKIN_CHANGE_KEY).post("");

        try {
            // The anchor fragment is found at the anchor tab's index, which relies on tabs and
            // fragmentList being parallel. A failed cast or lookup is only printed.
            int index = getIndexByName(MainTab.anchor.getName());
            if (index >= 0) {
                AnchorHomeFragment anchorHomeFragment = (AnchorHomeFragment) fragmentList.get(index);
                anchorHomeFragment.refreshSkin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
