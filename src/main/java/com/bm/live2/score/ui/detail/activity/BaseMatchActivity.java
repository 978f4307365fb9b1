package com.bm.live2.score.ui.detail.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataListener;
import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.base.manager.PCLiveAnimationFragment;
import com.bm.live2.baselib.data.MatchSurvey;
import com.bm.live2.baselib.data.match.FollowedResultBean;
import com.bm.live2.baselib.entity.BaseBehavior;
import com.bm.live2.baselib.entity.BehaviorEntity;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.widget.FlickerClock;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.cast.engine.OnConnectListener;
import com.bm.live2.cast.engine.ProjectionManger;
import com.bm.live2.common.api.DomainCacheManager;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.base.CommonFragmentLeakStateAdapter;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.dialog.CommonTipSingleDialog;
import com.bm.live2.common.dialog.PromptDialog;
import com.bm.live2.common.im.GrayImHelper;
import com.bm.live2.common.im.iminterface.PushUtils;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.manager.VideoPlayManager;
import com.bm.live2.common.manager.levitation.FloatWindowManager;
import com.bm.live2.common.manager.levitation.FloatWindowManagerMatch;
import com.bm.live2.common.manager.levitation.LivePIPViewMatch;
import com.bm.live2.common.manager.levitation.PIPManagerMatch;
import com.bm.live2.common.manager.levitation.suspension.SuspensionData;
import com.bm.live2.common.manager.levitation.suspension.SuspensionManager;
import com.bm.live2.common.manager.levitation.suspension.SuspensionWindow;
import com.bm.live2.common.thirdparty.umeng.UmengUtil;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NavigationUtils;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.vm.CommonMatchVM;
import com.bm.live2.common.webview.MatchWebView;
import com.bm.live2.common.widget.AppBarLayoutWrapper;
import com.bm.live2.common.widget.CustomBehavior;
import com.bm.live2.common.widget.bubble.EasyPopup;
import com.bm.live2.common.widget.dialog.ChoiceDialog;
import com.bm.live2.common.widget.dialog.VideoDialog;
import com.bm.live2.config.api.CommonApi;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.launcher.entity.MatchLiveParams;
import com.bm.live2.manager.BehaviorReportManger;
import com.bm.live2.manager.PointManager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.routerApi.IReportProvider;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchCollectEvent;
import com.bm.live2.score.common.utils.MatchDetailUtils;
import com.bm.live2.score.component.manager.ScoreAnimationHelper;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.fragment.MatchLiveChatFragment;
import com.bm.live2.score.ui.detail.vm.MatchDetailVM;
import com.bm.live2.score.ui.match.dialog.MatchRelateActivityDialog;
import com.bm.live2.score.ui.match.manager.BasketballDataManager;
import com.bm.live2.score.ui.match.scorelist.vm.FollowedVM;
import com.bm.live2.score.util.WaterMarkMatchManager;
import com.bm.live2.score.util.WeatherBgUtil;
import com.bm.live2.score.utils.StringUtils;
import com.bm.live2.utils.CacheVideoHeightManager;
import com.bm.live2.utils.DpUtil;
import com.bm.live2.utils.PollingCall;
import com.bm.live2.utils.PollingTimeHelper;
import com.bm.live2.utils.TempDataHolder;
import com.bm.live2.utils.TraficcUtil;
import com.dueeeke.videocontroller.LivePIPController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchGestureView;
import com.dueeeke.videocontroller.component.match.MatchLiveControlView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videocontroller.component.match.MatchTitleView;
import com.dueeeke.videocontroller.component.match.MatchWatermarkView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cybergarage.upnp.Device;
import org.jetbrains.annotations.NotNull;

public abstract class BaseMatchActivity extends BaseRefreshActivity {

    protected RelativeLayout detailLayout;

    /**
     * Page titles in pager order. Index lookups for the default tab, the swipe-driven tab stepping
     * and the AI dot all rely on this list matching the adapter's pages one to one.
     */
    protected List<String> tabTitles = new ArrayList<>();
    /**
     * Must be assigned by the subclass inside initFragments; onDataLoaded dereferences it straight
     * after that call to set the adapter and the offscreen limit.
     */
    protected CommonFragmentLeakStateAdapter pagerAdapter;

    protected MatchDetailVM matchDetailVM;
    private FollowedVM followedVM;
    private CommonMatchVM commonMatchVM;
    protected CommonApi commonApi;
    protected ScoreAnimationHelper animationHelper;

    // 默认背景图
    protected ImageView backgroundImage;
    /**
     * Target of the weather SVGA animation started by playWeatherAnim; it keeps its last drawable
     * if decoding fails.
     */
    protected SVGAImageView wealthBgView;

    //tabLayout
    protected SlidingTabLayout tabLayout;
    //viewPager
    protected ViewPager viewPager;
    //placeholder
    protected PlaceholderView placeholderView;
    protected AppBarLayoutWrapper appBarLayout;
    protected CoordinatorLayout coordinatorLayout;
    //折叠属性
    protected CollapsingToolbarLayout collapsingToolbar;
    protected View statusBarView;
    protected View statusBarTopView;
    protected View statusBarView2;

    protected FrameLayout topFrameLayout;
    protected RelativeLayout backLayout, collectLayout;
    private RelativeLayout scrollTopLayout;
    private ImageView reportIconTop;

    /**
     * Last successful vote survey. It stays null until commonMatchVM delivers one, and while it is
     * null isHighlightMatch returns false, so a vote request is sent on click.
     */
    private MatchSurvey matchSurvey;

    /**
     * League fields are copied from the match-info result in observeEvent and forwarded as extras
     * when the related-matches dialog is opened.
     */
    private String leagueId;
    private String leagueLogo;
    private int seasonId;
    private String leagueName;
    /**
     * Related-match JSON from relateMessage or from the dialog-dismiss event; an empty value or
     * the literal "[]" means there is nothing to open.
     */
    private String dataJson;

    //文字背景
    protected LinearLayout headerContainer;

    protected TextView leagueNameView;
    protected TextView hostTitleView;
    protected TextView guestTitleView;
    private TextView hostScoreView;
    private TextView guestScoreView;
    private TextView statusText;
    private FlickerClock statusTagClock;
    protected ImageView backIcon;
    private ImageView collectIcon;

    //视频窗口
    protected RelativeLayout coverLayout;
    protected DKVideoView videoView;
    protected FrameLayout videoContainer;
    protected FrameLayout webViewContainer;
    protected MatchWebView matchWebView;
    private MatchTitleView titleView;
    private MatchWatermarkView watermarkView;
    protected StandardVideoController standbyVideoController;
    private StandardVideoController videoController;
    private MatchLiveControlView liveControlView;

    /**
     * 支持左右View
     */
    protected TextView leftSupportView, rightSupportView;
    /**
     * 比赛队伍比例view
     */
    protected ProgressBar supportProgressBar;
    /**
     * 参与投票顶部view
     */
    private View voteView;

    //关注状态
    protected int focusState = 0;
    /**
     * Taken from the "matchId" extra, or from the parsed live params when that extra is 0, and
     * overwritten with matchItem's id once data loads.
     */
    protected int matchId = 0;
    /**
     * Null until match data arrives, so most handlers check it first; playWebAnim, onFocusResult
     * and initVideoPlayer read it without a check and need it loaded.
     */
    protected MatchItemBean matchItem = null;
    /**
     * Filled by the matchIdValue observer; isSpecialStatus compares it with 1.
     */
    protected int liveStatus = 0;

    /******************直播相关*********************/
    protected LiveRoomParams roomParams;
    /**
     * Launch parameters from the intent; parseLiveParams never returns null. restorePlayback
     * clears this field after its delayed restore so the restore runs only once.
     */
    protected MatchLiveParams liveParams;
    /**
     * 视频备用源
     */
    protected String alternateUrl = null;
    /**
     * Last URL loaded as a web animation. onResume reloads it, and setupPipView passes it to the
     * floating web player.
     */
    private String startAnimUrl;
    /**
     * Built in onDataLoaded by string concatenation of the anchor id (the match id text set in
     * initVM) and the room record id; it keys the picture-in-picture manager in onPause, so it is
     * null if the activity pauses before data loads.
     */
    protected String pipKey;
    private String pipPlayUrl;//画中画的播放地址
    private Map<String, String> pipPlayHeaders;//画中画的播放参数
    /**
     * URL offered to casting devices. initVideoPlayer picks it, and the cast button shows a toast
     * instead of a device list when it is empty.
     */
    private String rtmpPlayUrl;//分享到投屏设备的播放地址

    /**
     * 0 selects the primary stream and 1 the alternate URL; 2 is treated like 0 by
     * isDefaultVideoType and initVideoPlayer, while switchDefinition only ever writes 0 or 1.
     */
    protected int definitionIndex = 0; //直播源的索引
    protected boolean forceFinished; //是否强制关闭界面
    protected boolean isVideoShown = false;
    /**
     * These two flags record which surface was started last. Each play method sets one and clears
     * the other, and onResume uses them to decide whether to resume the video or reload the web
     * animation.
     */
    protected boolean videoStartPending = false;
    protected boolean webStartPending = false;
    protected boolean webFallbackShown = false;
    /**
     * Set when onPause hands the video view to the picture-in-picture manager.
     */
    boolean pipStarted;
    /**
     * Stops startCountdown from registering the polling callback twice; it is cleared when the
     * countdown passes zero or the time view is missing.
     */
    boolean countdownRunning = false;

    /**
     * lastHeight holds the pager height most recently posted, so offset callbacks can skip
     * relayouts when the target has not changed.
     */
    private int lastHeight = 0;
    /**
     * 界面的当前高度
     */
    private int currentHeight = 0;
    /**
     * Pager height with the app bar fully expanded, computed by computeContentHeight; collapsed
     * heights are derived from it by adding the scroll range.
     */
    private int baseHeight = 0;

    /**
     * Tab the pager currently shows, updated by page and tab callbacks and stepped by one when a
     * horizontal swipe collapses the app bar.
     */
    private int currentTab = 0;
    /**
     * Tab to fall back to when the login screen returns without a logged-in user.
     */
    private int selectedTabBeforeLogin = 0;
    /**
     * Set in onNewIntent just before finishing, so the onPause that follows does not open
     * picture-in-picture for a page being replaced.
     */
    protected boolean isRelaunching = false;
    protected boolean kickedOut = false;

    private int statusBarHeight = 0;
    private int pendingIndex = -1;
    protected int screenState = -1;
    /**
     * Shared retry counter: the push-subscription error handler stops after it reaches 3, and the
     * alternate-source retry in initVideoPlayer stops after it reaches 15, and both increment the
     * same value.
     */
    private int retryCount = 0;
    /**
     * Angle last chosen in showAngleDialog: -1 for none, 0 for the flat view and 1 for the stand
     * view; it is passed to the dialog as the checked item.
     */
    private int selectedVideoType = -1;
    /**
     * Set once a web animation URL has been loaded; stopPlayback and onPause use it to tell
     * whether the web view holds something to close or float.
     */
    private boolean hasWebUrl = false;
    /**
     * True when the current web animation is the stand-view (oblique) angle; it is replayed on
     * resume and passed to the floating web player.
     */
    private boolean is45 = false;
    private boolean isAppBarExpanded = true;
    public boolean skipStatusCheck = false;
    /**
     * Set at the end of onPause so onResume knows to reclaim picture-in-picture and restore
     * playback, then cleared there.
     */
    boolean resumedFromPause = false;

    /**
     * The popup is created once on first use and reused; menuBubble is its content group, from
     * which the follow and report buttons are looked up.
     */
    private EasyPopup menuPopup;
    private ViewGroup menuBubble;
    /**
     * Created anew by each startCountdown; countdownPolling sends its tick messages through it, so
     * polling must not be registered before it exists.
     */
    protected LifecycleHandler countdownHandler;

    /**
     * 上次流量值
     */
    private long lastTraffic;
    /**
     * Kickoff time in epoch milliseconds that the countdown counts toward.
     */
    long countdownTarget = 0L;
    /**
     * Set in onStart; onBackPressed ignores back presses within 600 ms of it.
     */
    protected long startTime;
    /**
     * Static, so it is shared by every instance: onBeforeCreate records each launch, and
     * onNewIntent ignores intents arriving within 1300 ms of the last one.
     */
    protected static long launchTime;
    /*滑动切换的上下左右*/
    private float touchDownX = 0.0F;
    private float touchDownY = 0.0F;
    private int swipeDirection = 0; // 0-未确认 1-向右 2-向左
    private IReportProvider reportProvider;
    /**
     * Kept so a later onDataLoaded can remove the previous listener before adding a new one,
     * preventing duplicate callbacks on refresh.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Created with the looper of the thread that builds the activity, the main thread, so every
     * runnable posted here runs on it; onDestroy clears all of its callbacks.
     */
    protected Handler handler = new Handler();

    /**
     * Posted 30 seconds after the player reaches state 6 or 1 while the match is finished or
     * forceFinished is set; when it runs, it returns the page to its non-playing state unless the
     * activity is finishing.
     */
    private Runnable finishCheckRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (BaseMatchActivity.this == null ||
                        BaseMatchActivity.this.isFinishing()) {
                    return;
                }
                // Because && binds tighter than ||, forceFinished alone is enough to stop
                // playback, even when matchItem is null.
                if (matchItem != null && matchItem.isMatchFinished() || forceFinished) {
                    stopPlayback();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Reports received bandwidth at a fixed interval. It reschedules itself before reporting, so
     * it keeps running until setTrafficPolling or onDestroy removes it, and it sends the change
     * since the last run: with lastTraffic at 10,000 KB and a new total of 10,512 KB it reports
     * 512 and stores 10,512.
     */
    private Runnable trafficRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(BaseMatchActivity.this.trafficRunnable, getPollingInterval());
            long totalByte = TraficcUtil.getTotalRxKb(BaseMatchActivity.this);
            // Reads matchItem without a check, so polling must only start once match data is
            // loaded.
            commonApi.reportBandwidth(1, 0, matchItem.getMatchId(), matchItem.getLeagueId(), totalByte - lastTraffic);
            lastTraffic = totalByte;
        }
    };

    /**
     * Keeps the cast icon in the video title bar in step with the projection engine; the icon is
     * selected only while the reported play mode is 2, or while a disconnect callback still says
     * the device is connected.
     */
    private OnConnectListener castConnectListener = new OnConnectListener() {
        @Override
        public void onDeviceChanged(Device device, int playMode) {
            if (titleView != null && titleView.getShareSreenView() != null)
                titleView.getShareSreenView().setSelected(playMode == 2);
        }

        @Override
        public void onDisconnected(LelinkServiceInfo lelinkServiceInfo) {
            if (titleView != null && titleView.getShareSreenView() != null)
                titleView.getShareSreenView().setSelected(lelinkServiceInfo.isConnect());
        }
    };

    //开赛倒计时，每秒刷新一次
    PollingCall countdownPolling = new PollingCall() {
        @Override
        public void onTick(long currentTime) {
            // Whole seconds left until kickoff, formatted as zero-padded hours, minutes and
            // seconds: 3725 s gives hours 1 ("01"), remainder 125, minutes 2 ("02"), seconds 5
            // ("05"), so "01:02:05". Hours are not capped, so more than 99 hours prints three
            // digits.
            long timeLeft = (countdownTarget - new Date().getTime()) / 1000L;
            if (timeLeft >= 0L) {
                long hours = timeLeft / 3600L;
                String hoursText = hours < 10L ? "0" + hours : String.valueOf(hours);
                long minus = timeLeft - hours * 60L * 60L;
                long minutes = minus / 60L;
                String minutesText = minutes < 10L ? "0" + minutes : String.valueOf(minutes);
                long seconds = minus - minutes * 60L;
                String secondsText = seconds < 10L ? "0" + seconds : String.valueOf(seconds);
                Handler timeHandler = countdownHandler;
                timeHandler.sendMessage(timeHandler.obtainMessage(1, hoursText + ":" + minutesText + ":" + secondsText));
            } else {
                // Once the target has passed, the countdown unregisters itself, clears the running
                // flag and sends message 2, on which the handler hides the countdown and shows the
                // score layout again.
                stopCountdownPolling();
                countdownRunning = false;
                Handler timeHandler = countdownHandler;
                timeHandler.sendMessage(timeHandler.obtainMessage(2, null));
            }
        }

        @Override
        public int getPeriod() {
            // The polling helper calls onTick at this period; the countdown text is recomputed
            // from the wall clock on every tick, so a skipped tick does not make it drift.
            return 1;
        }
    };

    /**
     * Looks up the vote bar and league name views. These fields stay null until this runs, and
     * bindEvent plus every play method dereference them.
     */
    protected void findSupportViews() {
        leftSupportView = (TextView) findViewCompat(R.id.tx_left_support);
        rightSupportView = (TextView) findViewCompat(R.id.tx_right_support);
        supportProgressBar = (ProgressBar) findViewCompat(R.id.progress_bar_support);

        leagueNameView = (TextView) findViewCompat(R.id.tvMatchLeagueName);
        // Clears any drawable on the league name so the related-match arrow appears only after
        // relateMessage or the dialog-dismiss event reports data.
        leagueNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        voteView = findViewCompat(R.id.voteView);
    }

    /**
     * 初始化TabList
     */
    protected abstract void initFragments();

    /**
     * Picks the starting tab from the "tabName" extra: with titles ["Intro", "Chat"] and tabName
     * "Chat" it returns 1; an absent or unknown name returns 0.
     */
    protected int getDefaultTabIndex() {
        String tabName = getIntent().getStringExtra("tabName");
        if (!TextUtils.isEmpty(tabName) && tabTitles.contains(tabName)) {
            return tabTitles.indexOf(tabName);
        }
        return 0;
    }

    /**
     * Final, so every sport shares one root layout; subclasses add their own header through
     * getHeaderLayoutId instead.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.h_96;
    }

    /**
     * 获取Toolbar的layoutId
     */
    protected abstract int getHeaderLayoutId();

    /**
     * 获取头部设置背景图
     */
    protected abstract int getBackgroundResId();

    /**
     * Placeholder team and score texts shown by refreshHeaderInfo until a subclass overrides these
     * getters with real match data.
     */
    protected String getHostTitle() {
        return "0";
    }

    protected String getGuestTitle() {
        return "0";
    }

    protected String getHostScoreText() {
        return "-";
    }

    protected String getGuestScoreText() {
        return "-";
    }

    /**
     * Container that holds the player; setVideoViewHeights resizes it to 16:9 along with the
     * player and the web view.
     */
    protected abstract RelativeLayout getMatchVideoLayout();

    /**
     * 获取体育类型
     */
    public abstract int getSportType();

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Unboxes the value, so a null status throws here.
     */
    public void setLiveStatus(Integer status) {
        this.liveStatus = status;
    }

    /**
     * Records the launch moment that onNewIntent uses to ignore intents arriving straight after a
     * launch.
     */
    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        launchTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Shows a web animation page in the top area. It hides the vote bar, lazily creates the web
     * view and reattaches it, configures the angle switch, pins the header through
     * prepareVideoLayout, and loads the URL with a cache-busting timestamp. matchItem must already
     * be loaded because it is read without a check.
     */
    protected void playWebAnim(String animUrl, boolean isSide) {
        voteView.setVisibility(View.GONE);
        webViewContainer.setVisibility(View.VISIBLE);
        if (matchWebView == null)
            matchWebView = new MatchWebView(this);
        // Detaching first lets a reused web view be added again; attachView below also removes it
        // from any other parent.
        webViewContainer.removeView(matchWebView);
        matchWebView.showBackButton();

        // The angle switch is offered only when both the flat and the stand-view URLs are
        // non-empty; otherwise the signal label is hidden and tapping it does nothing.
        final boolean flag = !StringUtils.nullToEmpty(matchItem.getAnimUrl()).equals("") && !StringUtils.nullToEmpty(matchItem.getObliqueAnimUrl()).equals("");
        if (flag) {
            matchWebView.setSignalVisible(true);
        } else {
            matchWebView.setSignalVisible(false);
        }

        matchWebView.setSignalName(isSide ? "看台视角" : "平面视角");
        matchWebView.setOnSwitchListener(new MatchWebView.OnSwitchListener() {
            @Override
            public void onSwitch(TextView signalNameView) {
                if (matchItem == null) return;
                if (flag) showAngleDialog();
            }
        });
        matchWebView.setAutoRotate(true, this);
        attachView(webViewContainer, matchWebView);
        if (getWebView() == null) return;

        prepareVideoLayout();
        setHeaderVisible(false);
        getWebView().setVisibility(View.VISIBLE);
        setStatusBarVisible(true);

        // appendTimestamp returns "" for an empty input, so this test amounts to animUrl being
        // non-empty; with an empty URL nothing loads, but the pending flags below are still set.
        if (!TextUtils.isEmpty(appendTimestamp(animUrl))) {
            hasWebUrl = true;
            getWebView().setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            matchWebView.setPageErrorRetryListener(v -> retryVideoPage(animUrl, isSide, v));
            is45 = isSide;
            this.startAnimUrl = animUrl;
            getWebView().loadPageVisible(appendTimestamp(animUrl), getSportType(), isSide);
        }
        // Marks the web animation as the surface to restore in onResume, replacing any pending
        // video restore.
        webStartPending = true;
        videoStartPending = false;
    }

    /**
     * Reloads the failed page with a fresh timestamp, so the retry is not served the same cached
     * URL.
     */
    private void retryVideoPage(String nativeUrl, boolean is45, View view) {
        if (matchWebView == null)
            return;
        getWebView().loadPageVisible(appendTimestamp(nativeUrl), getSportType(), is45);
    }

    /**
     * Starts the native player for the current definitionIndex. It returns without playing when
     * the match is not loaded, checkMatchCanPlay rejects it, or the selected source is absent.
     */
    protected void playNativeVideo() {
        // Passing false does not stop reporting: setTrafficPolling restarts the bandwidth reporter
        // with a fresh baseline when the source type and stored config allow it, and cancels it
        // otherwise.
        setTrafficPolling(false);

        voteView.setVisibility(View.GONE);
        if (this.matchItem == null)
            return;

        // checkMatchCanPlay shows its own toast for finished, cancelled or unstarted matches, so
        // this return needs no message of its own.
        if (!checkMatchCanPlay(this.matchItem)) return;
        if (null != coverLayout) {
            coverLayout.setVisibility(View.GONE);
        }

        videoContainer.setVisibility(View.VISIBLE);
        if (videoView == null)
            videoView = new DKVideoView<>(AppContext.getContext());

        videoContainer.removeView(videoView);
        attachView(videoContainer, videoView);
        if (getVideoView() == null || getVideoView() == null)
            return;
        //获取播放源
        boolean bool = false;
        // Source availability per definition: index 0 asks for a live URL, with an exception
        // counting as none, and index 1 asks for a vid URL; any other index leaves bool false and
        // ends with the no-source toast.
        if (definitionIndex == 0) {
            try {
                bool = this.matchItem.isHasVideoLiveUrl();
            } catch (Exception ex) {
                ex.printStackTrace();
                bool = false;
            }
        } else if (definitionIndex == 1) {
            bool = this.matchItem.isHasVideoVidUrl();
        }

        if (!bool) {
            showToastMsgShort(getString(R.string.b_8));
            return;
        }

        // Layout changes happen before initVideoPlayer so the player starts inside the pinned,
        // header-less top area.
        isVideoShown = true;
        prepareVideoLayout();
        setVisibility(getVideoView(), true);
        setHeaderVisible(false);

        // initVideoPlayer chooses the URL and player engine from definitionIndex, alternateUrl and
        // the match's stream fields.
        initVideoPlayer();

        videoStartPending = true;
        webStartPending = false;
    }

    /**
     * 收到备用播放源后在主线程播放
     *
     * @param url 播放地址，为空时提示无播放源
     */
    public void showVideoError(final String url) {
        // runOnUiThread runs the body immediately when already on the main thread and posts it
        // otherwise, so the LiveData observers and any background caller all reach
        // onVideoUrlReceived on the main thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onVideoUrlReceived(url);
            }
        });
    }

    /**
     * A non-empty URL becomes alternateUrl and playback restarts; initVideoPlayer uses
     * alternateUrl only while definitionIndex is 1, and for index 0 it may also serve as the cast
     * URL.
     */
    private void onVideoUrlReceived(String url) {
        if (!TextUtils.isEmpty(url)) {
            alternateUrl = url;
            playNativeVideo();
        } else {
            showToastMsgShort(getString(R.string.b_8));
        }
    }

    /**
     * Clearing the scroll flags pins the collapsing toolbar, so the player area cannot scroll
     * away; initView calls this so the header stays fixed until onDataLoaded enables scrolling.
     */
    protected void disableScroll() {
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        //禁止滚动
        lp.setScrollFlags(0);
        collapsingToolbar.setLayoutParams(lp);
    }

    protected void enableScroll() {
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // Scroll collapses the toolbar down to its minimum height and snap settles it fully open
        // or fully closed when the finger lifts.
        lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        collapsingToolbar.setLayoutParams(lp);
    }

    /***********************************滑动切换功能start**********************************************/

    public void expandAppBar() {
        // Expands without animation and sets isAppBarExpanded at once, not waiting for the state
        // callback, so the next touch already sees the new state.
        appBarLayout.setExpanded(true, false);
        appBarLayout.setActivated(true);
        isAppBarExpanded = true;
    }

    /**
     * Collapses without animation; the state callback that follows applies any pending swipe
     * direction to the current tab.
     */
    public void collapseAppBar() {
        appBarLayout.setExpanded(false, false);
        appBarLayout.setActivated(false);
        isAppBarExpanded = false;
    }

    /**
     * Turns a finger lift into header gestures. A lift counts only when the finger moved up, the
     * app bar is expanded and the touch began below 246 dp plus the status bar. At density 3,
     * where 30 dp is 90 px and 6 dp is 18 px, a lift from (100, 900) to (200, 750) records
     * direction 1 (dx 100 > 90) and, being mostly vertical with dy 150 > 18, collapses the bar,
     * and the collapse then moves one tab back.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = ev.getX();
                float upY = ev.getY();

                // Any lift that is not upward, starts in the header zone or happens while
                // collapsed clears the direction and passes through.
                if (touchDownY <= upY || !isAppBarExpanded || touchDownY <= DensityUtil.dp2px(246.0F) + statusBarHeight) {
                    swipeDirection = 0;
                    break;
                }
                // 滑动方向
                if (upX - touchDownX > DensityUtil.dp2px(30.0F)) {
                    swipeDirection = 1; // 向右
                } else if (touchDownX - upX > DensityUtil.dp2px(30.0F)) {
                    swipeDirection = 2; // 向左
                } else {
                    swipeDirection = 0; // 未确定
                }

                //竖向的轻微上滑直接消费掉
                if (touchDownY - upY < DensityUtil.dp2px(6.0F) && Math.abs(upX - touchDownX) < Math.abs(touchDownY - upY)) {
                    // Returning true here and below consumes the event before super, so child
                    // views never receive this lift.
                    return true;
                }

                //当前是展开状态，且向上滑动，则折叠
                if (touchDownY - upY > DensityUtil.dp2px(6.0F) && Math.abs(upX - touchDownX) < Math.abs(touchDownY - upY)) {
                    // A clear, mostly vertical upward swipe collapses the header instead of
                    // scrolling the content.
                    collapseAppBar();
                    return true;
                }

                if (!(upY - touchDownY > DensityUtil.dp2px(6.0F)) && !(touchDownX - upX > DensityUtil.dp2px(6.0F))) {
                    DensityUtil.dp2px(6.0F);
                }
                break;
        }
        // ACTION_DOWN and every non-consumed lift still reach the normal dispatch, so taps and
        // pager swipes keep working.
        return super.dispatchTouchEvent(ev);
    }
    /***********************************滑动切换功能end**********************************************/

    private void postComputeHeight() {
        // Posting to the tab layout defers measurement until after layout, when the tab, header
        // and content heights are non-zero.
        tabLayout.post(this::computeContentHeight);
    }

    /**
     * Pager height equals the content area minus the header frame and the tab strip: 2000 px
     * content, a 500 px header and 120 px tabs give 1380 px. The header is only subtracted when
     * the subclass supplies a header layout.
     */
    private void computeContentHeight() {
        //viewpager的显示高度为内容区域高度-头部高度-页签（tab）高度
        int tabHeight = tabLayout.getHeight();
        int headerHeight = 0;
        if (getHeaderLayoutId() > 0) {
            headerHeight = topFrameLayout.getHeight();
        }

        int contentHeight = findViewById(android.R.id.content).getHeight();
        int contentToolBarHeight = contentHeight - headerHeight;
        int newHeight = contentToolBarHeight - tabHeight;

        // All three heights restart from the new base, so the offset listener's next comparison
        // starts clean.
        baseHeight = newHeight;
        lastHeight = baseHeight;
        currentHeight = baseHeight;
        postPagerHeight(baseHeight);
    }

    /**
     * Offset callbacks call this often; routing through runOnUiThread keeps the layout change on
     * the main thread.
     */
    private void postPagerHeight(int height) {
        runOnUiThread(() -> setPagerHeight(height));
    }

    private void setPagerHeight(int height) {
        // The height applies only when the pager's parent is a LinearLayout; under any other
        // parent the call is ignored.
        if (viewPager.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.height = height;
            viewPager.setLayoutParams(layoutParams);
        }
    }

    private void setViewHeight(View view) {
        try {
            if (view == null) {
                Log.e("BaseMatchActivity", "setViewHeight: view is null");
                return;
            }
            // Height follows a 16:9 ratio with integer division done first: a 1080 px wide screen
            // gives 1080 / 16 = 67, times 9 = 603 px, not 607.5. Any exception, such as missing
            // layout params, is swallowed and leaves the view unchanged.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            //按16:9设置播放区域高度
            layoutParams.height = DisplayUtil.getScreenWidth(mContext) / 16 * 9;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
    }

    /**
     * The player and web view are usually still null when initData calls this, so setViewHeight
     * logs and skips them; only the subclass video layout is sized then.
     */
    private void setVideoViewHeights() {
        try {
            setViewHeight(getMatchVideoLayout());
            setViewHeight(getVideoView());
            setViewHeight(getWebView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup order: size the video areas, register event-bus and VM observers, size the status bar
     * spacers, start loading match data, reset the cached video height, report the page view
     * through the routed provider, and request the vote survey. The observers are registered
     * before loading starts so they are in place when results arrive.
     */
    @Override
    @CallSuper
    protected void initData() {
        setVideoViewHeights();

        addLiveEventBusObserve();

        initStatusBars();
        loadPreloadedData();

        CacheVideoHeightManager.setVideoHeight(0);

        // The provider is resolved by route path at runtime and may come back null, so every use
        // is guarded.
        reportProvider = (IReportProvider) ARouter.getInstance()
                .build("/INFORMATION/ireport_provider")
                .navigation();
        if (null != reportProvider) {
            reportProvider.reportPageView(this);
        }

        commonMatchVM.loadMatchSurvey(String.valueOf(matchId));
    }

    /**
     * Match data comes either from the preloader result named by the "preloader_id" extra or, if
     * there is none or it failed, from MatchDetailVM. Page retry and screen unlock reuse this same
     * path.
     */
    protected void loadPreloadedData() {
        int preloaderId = getIntent().getIntExtra("preloader_id", 0);
        if (preloaderId > 0) {
            Preloader.listenData(preloaderId, new DataListener<PreloaderResult<MatchItemBean>>() {
                @Override
                public void onData(PreloaderResult<MatchItemBean> preloaderResult) {
                    if (null != preloaderResult && preloaderResult.isSuccess()) {
                        matchItem = preloaderResult.getData();
                        BaseMatchActivity.this.onDataLoaded();
                    } else {
                        // A failed or empty preloader result falls back to the network load, so
                        // the page still fills.
                        matchDetailVM.loadMatchInfo(matchId);
                    }
                }
            });
        } else {
            matchDetailVM.loadMatchInfo(matchId);
        }
    }

    /**
     * Builds the page once match data is present: marks the match read for sport types 1 and 2,
     * registers test rooms with the gray IM helper, creates the tab fragments, wires pager and tab
     * listeners, sizes the team titles, refreshes the header and push, selects a tab and schedules
     * the start animation. It also runs again on the finished event, so every listener is replaced
     * or set afresh rather than stacked.
     */
    protected void onDataLoaded() {
        if (getSportType() == 1 || getSportType() == 2) {
            commonMatchVM.markMatchRead(String.valueOf(matchId));
        }
        swipeDirection = 0;
        if (this.matchItem.isTest()) {
            GrayImHelper.getInstance().addRoomSetting(String.valueOf(getMatchId()), String.valueOf(this.matchItem.getShowImType()));
        }
        //实例化各Tab的Fragment
        initFragments();

        tabLayout.setSnapOnTabClick(true);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive: with 5 tabs the limit is 4, so switching tabs never rebuilds a
        // fragment.
        this.viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        pagerAdapter.setTitles(tabTitles);
        // Removing the previous listener keeps a refresh from doubling onPageSelected calls.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                openDetailPage(position);
                if (position >= pagerAdapter.getCount()) return;
                //是否显示动画
                if (tabTitles != null && position < tabTitles.size()) {
                    // The live animation container is shown only while the "聊球" tab is selected.
                    findView(R.id.fl_match_live_animation).setVisibility(tabTitles.get(position).equals("聊球") ? View.VISIBLE : View.GONE);
                }
                // Switching to the chat fragment lets it join its room once it is ready, rather
                // than at creation.
                Fragment fragment = pagerAdapter.getItem(position);
                if (fragment instanceof MatchLiveChatFragment) {
                    ((MatchLiveChatFragment) fragment).enterRoomIfReady();
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The check reads currentTab before it is updated below: when that recorded tab has the
        // StringChartEncrypt.pt title and the user is logged out, the login screen opens with
        // request 3888888; otherwise the new position is saved for restoring after a login.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //聊球的Tab没有登录需要先登录
                if (tabTitles.get(currentTab).equals(StringChartEncrypt.pt) && !LoginManager.isLogin()) {
                    navigateToLogin();
                } else {
                    selectedTabBeforeLogin = position;
                }
                currentTab = position;
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The tab strip is bound only after the adapter and titles are set, so it draws the final
        // tab list.
        tabLayout.setViewPager(viewPager, tabTitles);
        if (matchItem != null) matchId = matchItem.getMatchId();

        //页面滑动设置
        enableScroll();
        // Host and guest titles each get half the screen minus 120 dp: a 1080 px screen at density
        // 3 gives (1080 - 360) / 2 = 360 px each.
        int centerWidth = (ScreenUtils.getScreenWidth(this) - DensityUtil.dp2px(120.0F)) / 2;
        ((RelativeLayout.LayoutParams) hostTitleView.getLayoutParams()).width = centerWidth;
        ((RelativeLayout.LayoutParams) guestTitleView.getLayoutParams()).width = centerWidth;

        refreshHeaderInfo();
        hidePageLoading();

        refreshPushStatus();

        // Posted so tab selection runs after the tab strip has taken in the new pager.
        runOnUiThread(this::selectCurrentTab);
        handler.postDelayed(this::loadStartAnim, 100L);

        // roomParams is created in initVM, so this needs initVM to have run before data arrives.
        pipKey = roomParams.getAnchorId() + roomParams.getRoomRecordId();
        reportBehavior(1);
    }

    /**
     * Sends a tab-selection tracking event with the tab title, match id and sport type.
     */
    private void openDetailPage(int position) {
        if (tabTitles.size() < position) {
            return;
        }
        MatchDetailUtils.trackTabSelected(mContext, tabTitles.get(position), matchId, getSportType());
    }

    /**
     * Header text comes from the overridable getters, so a subclass changes what is shown by
     * overriding them, not by touching the views.
     */
    protected void refreshHeaderInfo() {
        hostTitleView.setText(getHostTitle());
        guestTitleView.setText(getGuestTitle());
        hostScoreView.setText(getHostScoreText());
        guestScoreView.setText(getGuestScoreText());
        updateStatusText();
        // The flashing clock is visible only while isShowTimeTag returns true, which is never for
        // this class's own implementation.
        statusTagClock.setVisibility(isShowTimeTag() ? View.VISIBLE : View.GONE);
        statusTagClock.setFlickering(isShowTimeTag());
    }

    protected boolean isShowTimeTag() {
        return false;
    }

    /**
     * Hook run whenever the refresh-score event arrives; empty here, for subclasses to reload
     * scores.
     */
    protected void onTimeRefresh() {
    }

    /**
     * Subscribes the match room for push only when live push is enabled and the match has a room
     * id; unregisterPush applies the same test when leaving.
     */
    protected void refreshPushStatus() {
        if (matchItem != null && PushUtils.getInstance().isLiveEnabled() && !TextUtils.isEmpty(matchItem.getRoomId())) {
            matchDetailVM.subscribeRoomPush(matchItem);
        }
    }

    /**
     * Observers are bound to this activity's lifecycle, so they stop delivering once it is
     * destroyed; subclasses that override must call super to keep them.
     */
    @CallSuper
    protected void addLiveEventBusObserve() {
        //接收关联赛事弹窗关闭时的Json串
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).observe(this, json -> setDataJson(json));

        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
            @Override
            public void onChanged(TimeToRefreshScoreDataEvent event) {
                onTimeRefresh();
            }
        });

        //监听备用视频源地址
        matchDetailVM.videoSourceUrl.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String url) {
                showVideoError(url);
            }
        });

        // 比赛介绍-参与投票
        commonMatchVM.intResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int code, String errorMsg) {
                hideDialogLoading();
                showToastMsgShort(errorMsg);
            }

            @Override
            public void onSuccess(Integer integer) {
                hideDialogLoading();
                //刷新界面数据
                commonMatchVM.loadMatchSurvey(String.valueOf(matchId));
            }
        });

        matchDetailVM.pushResult.observe(this, new LiveDataObserver<Boolean>() {
            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                try {
                    if (isFinishing()) return;
                    // Error 415 ends retries at once. Other errors resubscribe up to three times:
                    // retryCount 0, 1 and 2 each retry, and 3 stops, though the video retry path
                    // also raises the same counter.
                    if (code == 415) {
                        // 不需要重试
                        return;
                    }
                    if (retryCount < 3) {
                        retryCount = retryCount + 1;
                    } else {
                        return;
                    }
                    refreshPushStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                try {
                    // A successful subscription tells the push layer that this detail page joined
                    // the room; unregisterPush sends the matching leave with false.
                    PushUtils.getInstance().notifyDetailRoomJoin(matchDetailVM.parseRoomId(matchItem).intValue(), matchItem.matchId, matchItem.sportId, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs when the related-match dialog closes: stores its JSON for the next open, mirrors it
     * into TempDataHolder and restores the league name's arrow drawable.
     */
    private void setDataJson(String json) {
        dataJson = json;
        TempDataHolder.setValue(json);
        leagueNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.q_i, 0);
    }

    /**
     * 初始化TitleBar，展开或折叠的背景
     */
    @Override
    protected void initView() {
        // Looks up the shared header, pager and status views, adds the subclass header, and
        // attaches an app bar listener that fades the header and resizes the pager as it
        // collapses. It ends with scrolling disabled, so the header stays pinned until match data
        // arrives.
        animationHelper = new ScoreAnimationHelper(this);
        // Read first because initStatusBars and the swipe threshold in dispatchTouchEvent both
        // depend on it.
        statusBarHeight = getStatusHeight();
        topFrameLayout = (FrameLayout) findViewCompat(R.id.frameLayout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewCompat(R.id.collapsingToolbarLayout);
        coordinatorLayout = (CoordinatorLayout) findViewCompat(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayoutWrapper) findViewCompat(R.id.appBarLayoutWrapper);

        scrollTopLayout = (RelativeLayout) findViewCompat(R.id.rl_scroll_top_layout);

        backLayout = (RelativeLayout) findViewCompat(R.id.ivBackLayout2);//返回
        collectLayout = (RelativeLayout) findViewCompat(R.id.ivCollectLayout2);//关注

        reportIconTop = (ImageView) findViewCompat(R.id.iv_report_icon_top_1);//自定义浮窗

        statusBarView = findViewCompat(R.id.statusView);
        statusBarTopView = findViewCompat(R.id.statusView0);
        statusBarView2 = findViewCompat(R.id.statusView2);

        hostTitleView = (TextView) findViewCompat(R.id.tvTitle2Host);
        guestTitleView = (TextView) findViewCompat(R.id.tvTitle2Guest);
        hostScoreView = (TextView) findViewCompat(R.id.tv_header_host_score);
        guestScoreView = (TextView) findViewCompat(R.id.tv_header_guest_score);
        statusText = (TextView) findViewCompat(R.id.tv_header_status);
        statusTagClock = (FlickerClock) findViewCompat(R.id.tv_header_status_tag);
        backIcon = (ImageView) findViewCompat(R.id.vtBackIv2);

        //文字背景
        headerContainer = findViewById(R.id.headerLayout);
        backgroundImage = findViewById(R.id.ivMatchBackGround);
        wealthBgView = findViewById(R.id.ivWealthBg);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        placeholderView = findViewById(R.id.placeholder);
        detailLayout = (RelativeLayout) findViewCompat(R.id.rlDetailLayout);

        // A non-positive resource id keeps the layout's default background.
        if (getBackgroundResId() > 0) {
            backgroundImage.setImageResource(getBackgroundResId());
        }
        // No visible effect yet, because collectIcon is only created when the menu popup first
        // opens.
        setFocusState(focusState);

        if (getHeaderLayoutId() > 0) {
            // Inflated with a null parent, so the header root's layout_ attributes are not applied
            // and the container's default layout params are used.
            View headerView = getLayouInflater().inflate(getHeaderLayoutId(), null);
            headerContainer.addView(headerView);
        }

        if (getPlaceholderView() != null) {
            getPlaceholderView().setPageErrorRetryListener(v -> onPageRetry(v));
        }
        // The cast listener is registered here before the engine is disconnected at the end of
        // this method, so the icon reflects that state change too.
        ProjectionManger.getInstance().addOnConnectListener(castConnectListener);
        //计算内容区域的高度
        this.postComputeHeight();

        // Replacing the default behaviour changes how the app bar reacts to nested scrolling in
        // the coordinator layout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        //替换掉系统默认的Behavior
        params.setBehavior(new CustomBehavior());
        appBarLayout.setLayoutParams(params);

        //页面滑动监听，控制头部透明度与ViewPager高度
        appBarLayout.setAppBarStateChangeListener(new AppBarLayoutWrapper.AppBarStateChangeListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                super.onOffsetChanged(appBarLayout, verticalOffset);
                if (isFinishing()) return;
                //totalScrollRange可以理解成拖动的最大范围，verticalOffset理解成拖动过程中已经拖动了多少距离
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Header opacity follows how far the bar has collapsed: a 600 px scroll range at
                // offset -150 gives 450 / 600 = 0.75, so the top frame shows at 0.75 and the
                // collapsed bar at 0.25.
                float alpha = 1.0F;
                if (verticalOffset != 0) {
                    alpha = (float) (verticalOffset + totalScrollRange) / totalScrollRange;
                }
                topFrameLayout.setAlpha(alpha);
                scrollTopLayout.setAlpha(1 - alpha);
                // 收缩高度
                if (verticalOffset == 0 && currentHeight != lastHeight) {
                    // Back at full expansion the pager returns to its base height, but only if the
                    // last posted height differed.
                    currentHeight = baseHeight;
                    postPagerHeight(baseHeight);
                    lastHeight = currentHeight;
                } else if (Math.abs(verticalOffset) >= totalScrollRange) {
                    // Fully collapsed, the pager grows by the whole scroll range to fill the space
                    // the header gave up.
                    currentHeight = baseHeight + totalScrollRange;
                    if (currentHeight != lastHeight) {
                        postPagerHeight(currentHeight);
                        lastHeight = currentHeight;
                    }
                } else {
                    // In between, the offset is negative, so subtracting it grows the pager: a
                    // base of 1380 px at offset -150 gives 1530 px.
                    currentHeight = baseHeight - verticalOffset;
                    if (Math.abs(currentHeight - lastHeight) > 0) {
                        postPagerHeight(currentHeight);
                        lastHeight = currentHeight;
                    }
                }
            }

            // COLLAPSED and IDLE both clear the expanded flag, refresh the header and apply any
            // pending swipe: direction 1 steps one tab back, direction 2 one forward, within the
            // list bounds.
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    isAppBarExpanded = true;
                } else if (state == State.COLLAPSED || state == State.IDLE) {
                    isAppBarExpanded = false;
                    refreshHeaderInfo();
                    runOnUiThread(() -> {
                        //横滑界面切换
                        if (swipeDirection == 1) {
                            // 向右滑 -> 上一个 tab
                            if (currentTab > 0) {
                                currentTab--;
                            }
                        } else if (swipeDirection == 2) {
                            // 向左滑 -> 下一个 tab
                            if (tabTitles != null && currentTab < tabTitles.size() - 1) {
                                currentTab++;
                            }
                        }
                        try {
                            tabLayout.setCurrentTab(currentTab);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        });
        //默认关闭页面收缩
        disableScroll();

        // Shares the current match id with the basketball data manager; it reads the matchId
        // parsed from the intent.
        BasketballDataManager.getInstance().matchId = getMatchId();

        // Drops any existing cast connection when a match page opens; onDestroy starts device
        // search again.
        ProjectionManger.getInstance().disconnect();
    }

    /**
     * The retry button on the placeholder reloads through the same preloader-or-network path.
     */
    private void onPageRetry(View view) {
        loadPreloadedData();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(getNavigationBarColor()).init();
    }

    /**
     * Creates the view models and the live-room parameters. The anchor id captures matchId as it
     * stands when this runs, and the live UUID comes from this instance's hash code, so the
     * kick-out event key in bindEvent targets only this activity.
     */
    @Override
    protected void initVM() {
        super.initVM();
        matchDetailVM = getViewModel(MatchDetailVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
        commonMatchVM = getViewModel(CommonMatchVM.class);

        roomParams = new LiveRoomParams();
        roomParams.setAnchorId("" + matchId);
        roomParams.setLiveUUID(hashCode());
        roomParams.setRandomUserId(matchDetailVM.getRandomId());
        roomParams.setScreenWidth(com.bm.live2.base.ScreenUtils.getScreenWidth(this));
        commonApi = new CommonApi();
    }

    //流量信息上报
    public void setTrafficPolling(boolean stop) {
        // Reporting runs only for the primary source types (index 0 or 2), with the stored switch
        // on and a non-zero interval; every other case, or stop set to true, just cancels it.
        if (stop || !isDefaultVideoType()
                || !isFlowConfigEnabled() || getPollingInterval() == 0) {
            handler.removeCallbacks(trafficRunnable);
        } else {
            // Removing before posting keeps exactly one reporter pending, and the baseline is
            // reset so the first report covers only the time since now.
            handler.removeCallbacks(trafficRunnable);
            lastTraffic = TraficcUtil.getTotalRxKb(this);
            handler.postDelayed(trafficRunnable, getPollingInterval());
        }
    }

    private boolean isDefaultVideoType() {
        return definitionIndex == 0 || definitionIndex == 2;
    }

    /**
     * Both settings come from shared preferences and default to off and 0, so reporting stays
     * disabled until they are stored.
     */
    private boolean isFlowConfigEnabled() {
        return SpUtil.getBooleanOrDefault("flow_config_switch", false);
    }

    private int getPollingInterval() {
        return SpUtil.getIntOrDefault("flow_config_up_Intervals", 0);
    }

    /**
     * 检查比赛是否可播放
     *
     * @param item
     * @return true 可以播放，false 比赛已结束、已取消或未开始
     */
    protected boolean checkMatchCanPlay(MatchItemBean item) {
        // When the status check is skipped, playback is allowed whatever the match state.
        if (skipStatusCheck) return true;
        try {
            // A null item, a live match or an unrecognised non-live state all fall through to
            // true; only finished, cancelled and unstarted matches are refused, each with its own
            // toast.
            if (item != null && !item.isMatchLiving()) {
                if (item.isMatchFinished()) {
                    showToastMsgShort(getString(R.string.r_g));
                    return false;
                } else if (item.isMatchCanceled()) {
                    showToastMsgShort(getString(R.string.r_u));
                    return false;
                } else if (item.isMatchUnStarted()) {
                    showToastMsgShort(getString(R.string.r_y));
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // An exception while reading the status also allows playback.
        return true;
    }

    /**
     * 直播间URL防盗链标识
     *
     * @return
     */
    protected String getRefererUrl() {
        // This value is sent as the Referer header with every native stream request built in
        // initVideoPlayer.
        return DomainCacheManager.getInstance().getFallbackUrl();
    }

    /**
     * Common layout for any playing surface: dark status bar, hidden match header and a pinned app
     * bar. Subclasses that override must call super.
     */
    @CallSuper
    protected void prepareVideoLayout() {
        statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ff141B1D));
        setHeaderVisible(false);
        disableScroll();
    }

    /**
     * Returns early while either the player or the web view is visible; it only goes further when
     * the player exists but neither surface is showing.
     */
    protected void checkPlayerVisible() {
        if (getVideoView() != null) {
            if (getVideoView() != null && getVideoView().getVisibility() == View.VISIBLE) {
                return;
            }
            if (getWebView() != null && getWebView().getVisibility() == View.VISIBLE) {
                return;
            }
            restoreLiveStatus();
        }
    }

    //启动页面加载的动画
    private void loadStartAnim() {
        // Preloads the match animation into an existing but hidden web view with loadPage, not
        // loadPageVisible, so nothing appears until a play method shows it.
        if (matchItem == null) {
            return;
        }
        if (matchItem.getAnimUrl() == null || matchItem.getAnimUrl().isEmpty()) {
            return;
        }
        if (getWebView() != null && getWebView().getVisibility() != View.VISIBLE) {
            getWebView().loadPage(appendTimestamp(matchItem.getAnimUrl()), getSportType(), false);
        }
    }

    /**
     * Adds a millisecond "_tt" parameter so each load is a distinct URL: "/p" becomes "/p?_tt=123"
     * and "/p?a=1" becomes "/p?a=1&_tt=123". URI.create throws IllegalArgumentException for
     * malformed input such as unescaped spaces.
     */
    private String appendTimestamp(String originUrl) {
        if (TextUtils.isEmpty(originUrl)) {
            return "";
        }
        URI uri = URI.create(originUrl);
        String query = uri.getQuery();
        if (TextUtils.isEmpty(query)) {
            //不包含任何参数
            return originUrl + "?_tt=" + System.currentTimeMillis();
        } else {
            //包含至少一个参数
            return originUrl + "&_tt=" + System.currentTimeMillis();
        }
    }

    /**
     * Returns the page from playback to the match view: vote bar, transparent status bar, header,
     * scrolling, and the optional overlay and floating views. Because it acts only while the vote
     * bar is hidden, a second call does nothing.
     */
    private void showMatchView() {
        if (voteView.getVisibility() == View.GONE) {
            voteView.setVisibility(View.VISIBLE);
            //转成透明色
            statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            setStatusBarVisible(false);
            setHeaderVisible(true);

            restoreLiveStatus();
            enableScroll();
            // Tells the shared play manager that nothing is playing, which matters for its
            // countdown and screen handling.
            VideoPlayManager.getInstance().setPlaying(false);
            if (getOverlayView() != null)
                getOverlayView().setVisibility(View.VISIBLE);
            if (getFloatingView() != null) {
                getFloatingView().setVisibility(View.VISIBLE);
                webFallbackShown = true;
            }
        }
    }

    protected void restoreLiveStatus() {
        if (matchItem != null && matchItem.isMatchLiving()) { //进行中
            if (getWebView() != null && getWebView().getVisibility() == View.VISIBLE) {
                return;
            }
            if (getVideoView() != null) {
                getVideoView().getVisibility();
            }
        }
    }

    /**
     * Leaves playback for the match view: restores the vote bar, header and scrolling, exits full
     * screen, turns off orientation following and releases the player. Subclasses must call super.
     */
    @CallSuper
    protected void stopPlayback() {
        voteView.setVisibility(View.VISIBLE);

        //转成透明色
        statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        setStatusBarVisible(false);
        setHeaderVisible(true);

        restoreLiveStatus();
        enableScroll();
        VideoPlayManager.getInstance().setPlaying(false);
        // When the player was never created but a web animation is loaded, the web view is closed
        // through onBackPressed instead.
        if (getVideoView() != null) {
            if (getVideoView().getVisibility() == View.VISIBLE) {
                getVideoView().setVisibility(View.GONE);
                setStatusBarVisible(false);
            }
            try {
                if (getVideoView().isFullScreen()) {
                    if (videoController != null) {
                        videoController.toggleFullScreen(this);
                    }
                }
                this.videoController.setEnableOrientation(false);
                getVideoView().release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (getWebView() != null && hasWebUrl) {
            onBackPressed();
        }
    }

    /**
     * Null until the menu popup has been opened once, which is why callers check it.
     */
    protected ImageView getCollectIcon() {
        return this.collectIcon;
    }

    /**
     * 设置点击事件与数据监听
     */
    @Override
    protected void bindEvent() {
        // Clicks on these views all go to processClick through this activity as the listener.
        leftSupportView.setOnClickListener(this);
        rightSupportView.setOnClickListener(this);

        backLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        scrollTopLayout.setOnClickListener(this);
        reportIconTop.setOnClickListener(this);

        // The related-match result decides whether the collapsed bar tap can open anything: empty
        // or "[]" removes the arrow and disables it, and real data enables it and shows the arrow.
        matchDetailVM.relateMessage.observe(this, messageResult -> {
            if (messageResult.isSuccessed()) {
                dataJson = messageResult.getData();
                TempDataHolder.setValue(dataJson);
                if (TextUtils.isEmpty(dataJson) || "[]".equals(dataJson)) {
                    leagueNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    //没有数据的情况
                    scrollTopLayout.setEnabled(false);
                } else {
                    //获取到了有效数据
                    scrollTopLayout.setEnabled(true);
                    leagueNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.q_i, 0);
                }
            } else {
                ToastUtils.showToast(messageResult.getErrorMsg());
            }
        });
        // The key includes this instance's live UUID, so only the activity that was kicked out
        // shows the toast and finishes.
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + roomParams.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showToastMsgShort("您已被踢出房间");
                kickedOut = true;
                finish();
            }
        });

        LiveEventBus.get("key_cast_connect_state", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (titleView != null && titleView.getShareSreenView() != null) {
                    titleView.getShareSreenView().setSelected(aBoolean);
                }
            }
        });
        LiveEventBus.get("KEY_MATCH_AI_STATUS", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The dot goes on whichever tab has the StringChartEncrypt.pt title and is skipped
                // when no such tab exists; the value arrives from markReadState, which posts the
                // inverse of the read result.
                int tabIndex = tabTitles.indexOf(StringChartEncrypt.pt);
                if (tabIndex != -1) {
                    if (aBoolean) {
                        tabLayout.showDot(tabIndex);
                        tabLayout.setMsgMargin(tabIndex, 10.0F, 0.0F);
                    } else {
                        tabLayout.hideMsg(tabIndex);
                    }
                }
            }
        });
    }

    /**
     * 跳转到登录
     */
    private void navigateToLogin() {
        // Request code 3888888 is what onActivityResult matches to restore the tab after login.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this, 3888888);
    }

    /**
     * 登录页返回后根据登录结果选中对应的Tab
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login keeps the tab the user picked; otherwise the pager falls back to the
        // tab saved before the login was needed.
        if (requestCode == 3888888) {
            if (LoginManager.isLogin()) {
                tabLayout.setCurrentTab(currentTab);
            } else {
                tabLayout.setCurrentTab(selectedTabBeforeLogin);
            }
        }
    }

    //选中显示的Tab
    private void selectCurrentTab() {
        // A remembered tab above 0 and within range is kept; otherwise, including 0, the tab named
        // by the intent is used.
        if (currentTab < tabTitles.size() && currentTab > 0) {
            tabLayout.setCurrentTab(currentTab);
        } else {
            tabLayout.setCurrentTab(getDefaultTabIndex());
        }
    }

    protected void initStatusBars() {
        //设置状态栏高度
        setStatusHeight(statusBarView);
        setStatusHeight(statusBarTopView);
        setStatusHeight(statusBarView2);
    }

    /**
     * The spacer must have LinearLayout.LayoutParams; any other parent type throws
     * ClassCastException here.
     */
    protected void setStatusHeight(View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = statusBarHeight;
        view.setLayoutParams(params);
    }

    /**
     * 是否是特殊状况比赛
     *
     * @return
     */
    protected boolean isSpecialStatus() {
        return 1 == liveStatus;
    }

    /**
     * 关注/取消关注的结果处理
     */
    public void onFocusResult(int code, boolean focusState) {
        // Only code 200 changes state; the follow and unfollow error observers pass their own
        // codes, so failures leave the icon and matchItem as they were.
        if (code == 200) {
            if (focusState) {
                this.focusState = 1;
                // Following an unstarted match (status 1) that starts more than 300000 ms (5
                // minutes) from now shows the resource message for sport types 1 and 2, and the
                // plain success text for others.
                if ((matchItem.getMatchStatus() == 1) && (matchItem.getMatchTime() - System.currentTimeMillis()) > 300000L) {
                    if (getSportType() == 1 || getSportType() == 2) {
                        ToastUtils.showToast(getString(R.string.g_r));
                    } else {
                        ToastUtils.showToast("关注成功");
                    }
                } else {
                    ToastUtils.showToast("关注成功");
                }
            } else {
                this.focusState = 0;
                ToastUtils.showToast("取消关注");
            }
            // The new state is written to matchItem and broadcast with MatchCollectEvent only when
            // the collect icon exists.
            matchItem.setFocus(this.focusState);
            if (getCollectIcon() != null) {
                getCollectIcon().setSelected(focusState);
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(matchId, matchItem.getFocus(), matchItem.sportId));
            }
        }
    }

    /**
     * 关注或取消关注，未登录则跳转登录
     */
    protected void onFollowClicked() {
        // Not logged in: opens login with request code 3003 when the match is unfollowed and 3004
        // when it is followed; logged in: adds or cancels the follow through FollowedVM, whose
        // results come back through onFocusResult.
        if (matchItem == null) {
            return;
        }
        if (LoginManager.getUserInfo() == null) {
            //让用户登录
            ARouter.getInstance().build("/USER/LoginRegisterActivity")
                    .navigation(this, focusState == 0 ? 3003 : 3004);
        } else {
            if (focusState == 0) {
                followedVM.addFollowed(getMatchId(), matchItem.getSportId(), matchItem.leagueId, matchItem.matchTime, matchItem.matchStatus);
            } else {
                followedVM.cancelFollowed(getMatchId(), matchItem.getSportId());
            }
        }
    }

    /**
     * Passes -1, which never matches 200 or 100200, so the page error always shows an empty
     * message.
     */
    public void showDataError(String errorMsg) {
        showRequestError(-1, errorMsg);
    }

    /**
     * Only codes 200 and 100200 carry their message into the error page; every other code shows it
     * with an empty message.
     */
    protected void showRequestError(int code, String message) {
        if (code == 200 || code == 100200) {
            showPageError(message);
        } else {
            showPageError("");
        }
    }

    /**
     * Rebuilds the whole page from the current matchItem when the finished event arrives; nothing
     * happens before data has loaded.
     */
    public void onMatchRefreshed() {
        if (matchItem != null) {
            onDataLoaded();
        }
    }

    //当拉取比赛数据成功后，调用
    public void onMatchUpdated(MatchItemBean result) {
        // Replaces the match data but refreshes only the status texts; scores and tabs are left
        // until the next full rebuild.
        matchItem = result;
        //更新状态
        updateStatusText();
    }

    /**
     * Does nothing until the menu popup has created collectIcon, so the stored focusState is not
     * changed by calls made before then.
     */
    protected void setFocusState(int focusState) {
        if (getCollectIcon() != null) {
            this.focusState = focusState;
            getCollectIcon().setSelected(focusState == 1);
            if ((matchItem == null || matchItem.getMatchStatus() < 3) && matchItem != null) {
                if (getWebView() != null && getWebView().getVisibility() == View.VISIBLE
                        || getWebView() != null && getVideoView().getVisibility() == View.VISIBLE) {
                    return;
                }
                if (getVideoView() != null) {
                    getVideoView().isPlaying();
                }
            }
        }
    }

    @Override
    protected void getIntentData() {
        // matchId comes from the "matchId" extra, falling back to the parsed live params' id when
        // the extra is missing or 0.
        matchId = getIntent().getIntExtra("matchId", 0);
        focusState = getIntent().getIntExtra("focus", 0);
        MatchLiveParams params = parseLiveParams(getIntent());
        liveParams = params;
        if (params != null && matchId == 0) {
            matchId = params.getMatchId();
        }
    }

    /**
     * Always returns an object: an intent without parsable params yields an empty MatchLiveParams.
     */
    private MatchLiveParams parseLiveParams(Intent intent) {
        MatchLiveParams liveParams = ParamsUtil.getParams(intent, MatchLiveParams.class);
        if (liveParams == null) {
            liveParams = new MatchLiveParams();
        }
        return liveParams;
    }

    /**
     * Plays a given URL, used when taking back a picture-in-picture video. The URL and headers
     * reach the player only through pipPlayUrl and pipPlayHeaders: initVideoPlayer substitutes
     * them while liveParams still describe a type 1 restore for this match, and otherwise uses the
     * match's own source. Unlike playNativeVideo, it does not check source availability.
     */
    protected void playVideoUrl(String url, Map<String, String> headers) {
        pipPlayUrl = url;
        pipPlayHeaders = headers;

        // The vote bar is hidden before the null and status checks, so it stays hidden even when
        // those checks return early.
        voteView.setVisibility(View.GONE);
        if (this.matchItem == null)
            return;

        if (!checkMatchCanPlay(this.matchItem)) return;
        if (null != coverLayout) {
            coverLayout.setVisibility(View.GONE);
        }

        videoContainer.setVisibility(View.VISIBLE);
        if (videoView == null)
            videoView = new DKVideoView<>(AppContext.getContext());
        videoContainer.removeView(videoView);
        attachView(videoContainer, videoView);

        if (getVideoView() == null || getVideoView() == null)
            return;
        isVideoShown = true;
        prepareVideoLayout();
        setVisibility(getVideoView(), true);
        setHeaderVisible(false);

        // Same start sequence as playNativeVideo, including the pending flags that onResume reads.
        initVideoPlayer();

        videoStartPending = true;
        webStartPending = false;
    }

    protected int getMatchId() {
        return matchId;
    }

    @Override
    protected void processClick(View v) {
        // The back area calls the superclass back handling directly, skipping this class's
        // debounce, floating-window prompt and playback teardown.
        if (v.getId() == R.id.ivBackLayout2) {
            super.onBackPressed();
        } else if (v.getId() == R.id.ivCollectLayout2) {
            showMenuPopup(v);
        } else if (v.getId() == R.id.iv_report_icon_top_1) {
            //自定义浮窗
            if (!SuspensionWindow.requestPermission(this)) return;
            if (matchItem == null) return;
            // Toggles this match in the floating-window list. Removing only updates the icon;
            // adding is refused with a dialog once 5 entries exist, and otherwise the entry is
            // added, a behaviour report is sent and the page finishes so the floating window takes
            // over.
            if (SuspensionManager.getInstance().contains(String.valueOf(matchItem.matchId))) {
                SuspensionManager.getInstance().remove(String.valueOf(matchItem.matchId));
                reportIconTop.setImageResource(R.drawable.o_ry);
            } else {
                if (SuspensionManager.getInstance().count() >= 5) {
                    CommonTipSingleDialog singleDialog = new CommonTipSingleDialog(this, "浮窗已满，清理后继续新增");
                    singleDialog.setCloseListener(new CommonTipSingleDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            SuspensionWindow.getInstance().openDetail();
                        }
                    });
                    singleDialog.show();
                } else {
                    // The entry packs host and guest names, scores, match time and status codes
                    // into the general-purpose fields of SuspensionData.
                    SuspensionData floatBean = new SuspensionData(String.valueOf(matchItem.matchId),
                            matchItem.getHostTeamLogo(),
                            matchItem.getHostTeamFullName() + " VS " + matchItem.getGuestTeamFullName(),
                            getSportTypeFromClass(),
                            System.currentTimeMillis()
                    );

                    floatBean.setSource(matchItem.getHostTeamFullName());
                    floatBean.setAvatar(matchItem.getGuestTeamFullName());
                    floatBean.setJumpUrl(String.valueOf(matchItem.getHostTeamScore()));
                    floatBean.setDesc(String.valueOf(matchItem.getGuestTeamScore()));
                    floatBean.setLastUpdateTime(matchItem.getMatchTime());
                    floatBean.setSourceType(String.valueOf(matchItem.getMatchStatus()));
                    floatBean.setStatus(String.valueOf(matchItem.getMatchStatusCode()));
                    SuspensionManager.getInstance().add(floatBean);
                    reportBehavior(2);
                    reportIconTop.setImageResource(R.drawable.o_ru);
                    finish();
                }
            }
        } else if (v.getId() == R.id.rl_scroll_top_layout) {
            // A tap on the collapsed bar first expands it; a tap while expanded opens the
            // related-matches dialog, but only when dataJson holds real data.
            if (!isAppBarExpanded) {
                expandAppBar();
            } else {
                //打开相关赛事
                if (!TextUtils.isEmpty(dataJson) && !"[]".equals(dataJson)) {
                    leagueNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.q_j, 0);
                    Intent intent = new Intent(this, MatchRelateActivityDialog.class);
                    intent.putExtra("leagueId", leagueId);
                    intent.putExtra("leagueLogo", leagueLogo);
                    intent.putExtra("leagueName", leagueName);
                    intent.putExtra("seasonId", seasonId);
                    intent.putExtra("sportType", getSportType());
                    startActivity(intent);
                }
            }
        } else if (v.getId() == R.id.tx_left_support) {
            if (LoginManager.isLogin()) {
                // Voting is allowed while the match is unstarted (status 1) or unknown; once
                // isHighlightMatch reports an existing vote it only shows a toast. 1 votes for the
                // host and 2 for the guest; other statuses get showMatchStatusToast.
                if (matchItem == null || matchItem.getMatchStatus() == 1) {
                    if (isHighlightMatch()) {
                        ToastUtils.showToast("你已经投过票啦");
                    } else {
                        showDialogLoading("主队投票中...");
                        commonMatchVM.reportMatchType(String.valueOf(matchId), 1);
                    }
                } else {
                    showMatchStatusToast(matchItem.getMatchStatus());
                }
            } else {
                NavigationUtils.openLogin(this);
            }
        } else if (v.getId() == R.id.tx_right_support) {
            if (LoginManager.isLogin()) {
                if (matchItem == null || matchItem.getMatchStatus() == 1) {
                    if (isHighlightMatch()) {
                        ToastUtils.showToast("你已经投过票啦");
                    } else {
                        showDialogLoading("客队投票中...");
                        commonMatchVM.reportMatchType(String.valueOf(matchId), 2);
                    }
                } else {
                    showMatchStatusToast(matchItem.getMatchStatus());
                }
            } else {
                NavigationUtils.openLogin(this);
            }
        }
    }

    /**
     * Sport code for floating-window entries, taken from the concrete class: 3 for baseball, 2 for
     * tennis, 1 for basketball and 0 for any other subclass; it is independent of getSportType.
     */
    private int getSportTypeFromClass() {
        if (this instanceof BaseballMatchActivity)
            return 3;
        if (this instanceof TennisballMatchActivity)
            return 2;
        if (this instanceof BasketballMatchActivity)
            return 1;
        return 0;
    }

    private void showMenuPopup(View anchor) {
        // The popup is built once; the follow icon is looked up again and its state synced on
        // every show, so it reflects the latest matchItem.
        if (menuPopup == null) {
            menuPopup = EasyPopup.create()
                    .setContentView(this, R.layout.h_z)
                    .setAnimationStyle(R.style.AnimationArrowRight)
                    .setFocusAndOutsideEnable(true)
                    .apply();
            View bubbleRoot = menuPopup.getContentView();
            menuBubble = (ViewGroup) bubbleRoot.findViewById(R.id.menu_bubble);
        }
        collectIcon = (ImageView) menuBubble.findViewById(R.id.ivCollect);
        collectIcon.setOnClickListener(this::onCollectClicked);
        if (matchItem != null && matchItem.focus == 1) {
            collectIcon.setSelected(true);
        } else {
            collectIcon.setSelected(false);
        }

        menuBubble.findViewById(R.id.iv_report).setOnClickListener(this::onReportClicked);

        // Offsets centre the popup arrow on the anchor: at density 3 with a 90 x 90 px anchor, x
        // is 54 - 45 = 9 px and y is (105 - 90) / 2 = 7 px after integer division.
        int xOffsetPx = DpUtil.dp2px(18.0F) - anchor.getWidth() / 2;

        int yOffsetPx = (DpUtil.dp2px(35.0F) - anchor.getHeight()) / 2;

        menuPopup.showAtAnchorView(anchor, 2, 4, xOffsetPx, yOffsetPx);
    }

    /**
     * Ignores taps before match data loads; otherwise it follows or unfollows.
     */
    private void onCollectClicked(View view) {
        if (matchItem == null) {
            return;
        }
        onFollowClicked();
    }

    /**
     * Reports this match through the routed provider with event code 7; nothing happens when no
     * provider was found.
     */
    private void onReportClicked(View view) {
        if (reportProvider != null) {
            reportProvider.reportEvent("" + matchId, 7);
        }
    }

    /**
     * With toggle set, index 0 becomes 1 and any other value becomes 0; without it the primary
     * source is forced. Switching only happens when the match has more than one source.
     */
    protected void switchDefinition(boolean toggle) {
        if (toggle) {
            definitionIndex = (definitionIndex == 0) ? 1 : 0;
        } else {
            definitionIndex = 0;
        }

        // 多个源的情况才切换
        if (matchItem != null && matchItem.getVideoSources() > 1) {
            // The alternate source needs a URL: a stored one plays at once, and otherwise the VM
            // fetches it and the result returns through showVideoError into playNativeVideo.
            if (definitionIndex == 1) {
                if (!TextUtils.isEmpty(alternateUrl)) {
                    playNativeVideo();
                } else {
                    if (matchItem != null)
                        matchDetailVM.loadVideoPlayUrl(matchItem.getVid(), matchItem.getM3u8Uri());
                }
            } else {
                playNativeVideo();
            }
        }
        // The definition label is updated even when no switch happened, as long as there are
        // several sources.
        if (liveControlView != null) {
            if (matchItem != null && matchItem.getVideoSources() > 1) {
                liveControlView.setDefinitionTxt(getDefinitionText(definitionIndex));
            }
        }
    }

    /**
     * Index 1 gets the alternate label; 0 and any other index get the primary label.
     */
    public String getDefinitionText(int position) {
        if (position == 0)
            return getString(R.string.y_o);
        else if (position == 1)
            return getString(R.string.y_0);
        return getString(R.string.y_o);
    }

    /**
     * An enabled watermark loads the remote image with the default drawable as placeholder; a
     * disabled one shows the default drawable directly.
     */
    public void updateWatermark(boolean status, String waterMark) {
        if (watermarkView == null) return;
        if (status) {
            ImgLoadUtil.loadWithPlaceholderId(getContext(), waterMark, watermarkView.getWatermarkIv(), R.drawable.ic_living_water_mark_match);
        } else {
            watermarkView.getWatermarkIv().setImageResource(R.drawable.ic_living_water_mark_match);
        }
    }

    /**
     * Shows the vote split: host 60 and guest 40 display "60%" and "40%", and the bar's primary
     * progress of 60 over a secondary of 100 leaves the remaining 40 in the secondary colour. The
     * side icons pick one of three pairs from type and isHight.
     */
    private void updateSurvey(LiveDataResult result) {
        if (result.isSuccessed()) {
            matchSurvey = (MatchSurvey) result.getData();
            int hostPercent = matchSurvey.getHomeTeam(); // 主队百分比
            int guestPercent = matchSurvey.getAwayTeam(); // 客队百分比
            leftSupportView.setText(hostPercent + "%");
            rightSupportView.setText(guestPercent + "%");
            supportProgressBar.setProgress(hostPercent);
            supportProgressBar.setSecondaryProgress(100);
            int type = matchSurvey.getType();
            int hight = matchSurvey.getIsHight();
            if ((type == 1) && hight == 1) {
                leftSupportView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.o_l, 0, 0, 0);
                rightSupportView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.o_j, 0);
            } else if ((type == 2) && hight == 1) {
                rightSupportView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.o_d, 0);
                leftSupportView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.o_3, 0, 0, 0);
            } else {
                leftSupportView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.o_3, 0, 0, 0);
                rightSupportView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.o_j, 0);
            }
        } else {
            ToastUtils.showToast(result.getErrorMsg());
        }
    }

    /**
     * True when isHight is 1 and type is 1 or 2; processClick treats that as an existing vote and
     * does not send another.
     */
    private boolean isHighlightMatch() {
        if (matchSurvey == null) {
            return false;
        }
        return (matchSurvey.getType() == 1 && matchSurvey.getIsHight() == 1) || (matchSurvey.getType() == 2 && matchSurvey.getIsHight() == 1);
    }

    /**
     * Toasts only for statuses 2, 3 and 4; any other status is silent.
     */
    private void showMatchStatusToast(int status) {
        switch (status) {
            case 2: // 开赛
                ToastUtils.showToast("比赛已经开始啦");
                break;
            case 3: // 结束
                ToastUtils.showToast("比赛已经结束啦");
                break;
            case 4: // 取消
                ToastUtils.showToast("比赛已经取消啦");
                break;
        }
    }

    protected MatchWebView getWebView() {
        return matchWebView;
    }

    protected DKVideoView getVideoView() {
        return videoView;
    }

    /**
     * A view with a parent cannot be added elsewhere (addView throws IllegalStateException), so
     * the child is first removed from its current parent.
     */
    protected void attachView(ViewGroup parent, View child) {
        if ((parent == null) || (child == null)) return;
        ViewParent parent1 = child.getParent();
        if ((parent1 != null) && (parent1 instanceof ViewGroup)) {
            ((ViewGroup) parent1).removeView(child);
        }
        parent.addView(child);
    }

    /**
     * 当前比赛是否未开赛且比分为0-0
     *
     * @return
     */
    boolean isMatchNotStarted() {
        // True only for an unstarted (status 1) match still at 0-0.
        return matchItem != null && matchItem.matchStatus == 1 && matchItem.getHostTeamScore() == 0 && matchItem.getGuestTeamScore() == 0;
    }

    void setStatusText(String string) {
        setText((TextView) findView(R.id.matchStatusTv), string);
    }

    /**
     * Both status views get the status description, then the small status label is shortened:
     * status 1 at 0-0 shows "未", status 3 "完" and status 4 "取消"; other statuses keep the
     * description.
     */
    void updateStatusText() {
        if (matchItem != null) {
            setText((TextView) findView(R.id.matchStatusTv), matchItem.getMatchStatusDesc());
            setText(statusText, matchItem.getMatchStatusDesc());
            if (matchItem.matchStatus == 1 && matchItem.getHostTeamScore() == 0 && matchItem.getGuestTeamScore() == 0) {
                setText((TextView) findView(R.id.matchStatusTv), "未");
            } else {
                switch (matchItem.matchStatus) {
                    case 3:
                        //完场
                        setText((TextView) findView(R.id.matchStatusTv), "完");
                        break;
                    case 4:
                        //取消
                        setText((TextView) findView(R.id.matchStatusTv), "取消");
                        break;
                }
            }
        }
    }

    /**
     * Wires the VM results to the page: updated match data, live status, the finished event,
     * follow and unfollow results, the alternate stream URL, match info for related matches, the
     * vote survey and the read state.
     */
    @Override
    protected void observeEvent() {
        super.observeEvent();
        matchDetailVM.followedMatch.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                showDataError(errorMsg);
            }

            @Override
            public void onSuccess(MatchItemBean result) {
                onMatchUpdated(result);
            }
        });
        matchDetailVM.matchIdValue.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer status) {
                setLiveStatus(status);
            }
        });
        matchDetailVM.finished.observe(this, new LiveDataObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean matchFinished) {
                onMatchRefreshed();
            }
        });
        // Both success and error feed onFocusResult; only code 200 changes anything, so an error
        // code leaves the follow state untouched.
        followedVM.followedLiveData.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onError(int code, @Nullable String errorMsg) {
                onFocusResult(code, true);
            }

            @Override
            public void onSuccess(FollowedResultBean result) {
                onFocusResult(200, true);
            }
        });
        followedVM.cancelLiveData.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int code, @Nullable String errorMsg) {
                onFocusResult(code, false);
            }

            @Override
            public void onSuccess(Integer result) {
                onFocusResult(200, false);
            }
        });
        //监听直播源
        matchDetailVM.getVideoPlayUrl().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                showVideoError(null);
            }

            @Override
            public void onSuccess(String url) {
                showVideoError(url);
            }
        });

        // Match info triggers the related-match request and stores the league fields the related
        // dialog needs.
        matchDetailVM.getMatchInfo().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                matchDetailVM.loadMatchRelate(matchItemBean.getLeagueId(), matchId, getSportType());

                leagueId = matchItemBean.leagueId;
                seasonId = matchItemBean.seasonId;
                leagueLogo = matchItemBean.getLeagueLogo();
                leagueName = matchItemBean.getLeagueName();
            }
        });

        //主客投票
        commonMatchVM.matchSurvey.observe(this, result -> updateSurvey(result));

        commonMatchVM.markReadState.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> booleanLiveDataResult) {
                // The read result is inverted before posting, so marking the match read clears the
                // AI dot on its tab.
                LiveEventBus.get("KEY_MATCH_AI_STATUS", Boolean.class).post(!booleanLiveDataResult.getData().booleanValue());
            }
        });
    }

    /**
     * Full screen is exited first. A visible video is paused unless it is about to float, and when
     * floating is allowed it gets a picture-in-picture controller (play type 1 with the stored URL
     * and headers) and is shown under pipKey. Otherwise a loaded web animation floats as play type
     * 2 when floating windows are enabled.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The web animation branch is reached only when no player has ever been created.
        if (getVideoView() != null) {
            if (ViewUtils.instance.isVisible(getVideoView())) {
                if (getVideoView().isFullScreen()) {
                    if (videoController != null) {
                        videoController.toggleFullScreen(this);
                    }
                }
                // Pausing is skipped when the video is handed to the floating player, so playback
                // continues in the small window.
                if (!shouldUsePip() || getVideoView().isFullScreen()) {
                    getVideoView().pause();
                }
            }
            //切到后台时以小窗继续播放
            if (shouldUsePip() && getVideoView() != null && !getVideoView().isFullScreen()) {
                // Application context is used so the floating controller and view do not hold on
                // to this activity.
                BaseVideoController pipVideoController = new LivePIPController(AppUtils.getApplication());
                pipVideoController.disableOrientation();
                LivePIPViewMatch livePIPView = new LivePIPViewMatch(AppUtils.getApplication());
                livePIPView.setMatchAndSport(getMatchId(), getSportType());
                livePIPView.setPlayType(1);
                livePIPView.setMap(pipPlayHeaders);
                livePIPView.setPlayUrl(pipPlayUrl);
                pipVideoController.addControlComponent(livePIPView);
                getVideoView().setVideoController(pipVideoController);
                PIPManagerMatch.getInstance().showPlayer(pipKey, getVideoView());
                pipStarted = true;
                backLayout.setVisibility(View.GONE);
            }
        } else if (getWebView() != null && hasWebUrl && FloatWindowManagerMatch.getInstance().isEnabled(getBaseContext())) {
            getWebView().setVisibility(View.VISIBLE);
            setupPipView();
        }
        // Tells onResume to reclaim the floating player and restore playback.
        resumedFromPause = true;
        // Pairs with scheduleDelayedUpload in onResume, so delayed behaviour uploads run only
        // while the page is in front.
        BehaviorReportManger.getInstance().removeScheduledMessages(BaseBehavior.BehaviorType.MATCH_DETAIL);
    }

    /**
     * Moves the web animation into the floating window as play type 2, passing its start URL and
     * angle so it can be rebuilt on return.
     */
    private void setupPipView() {
        BaseVideoController pipVideoController = new LivePIPController(AppUtils.getApplication());
        pipVideoController.disableOrientation();
        LivePIPViewMatch livePIPView = new LivePIPViewMatch(AppUtils.getApplication());
        livePIPView.setMatchAndSport(getMatchId(), getSportType());
        livePIPView.setPlayType(2);
        livePIPView.setStartAnimUrl(startAnimUrl);
        livePIPView.setIs45(is45);
        pipVideoController.addControlComponent(livePIPView);
        getWebView().setVideoController(pipVideoController);
        PIPManagerMatch.getInstance().showWebView(pipKey, getWebView());
    }

    /**
     * Floating playback needs a playable, currently playing video, no pending relaunch or
     * kick-out, and floating windows enabled.
     */
    protected boolean shouldUsePip() {
        return isVideoPlayable() && !isRelaunching && !kickedOut && FloatWindowManagerMatch.getInstance().isEnabled(getBaseContext());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MatchLiveParams newParams = parseLiveParams(intent);
        long curTime = System.currentTimeMillis();
        // An intent arriving within 1300 ms of the last launch is ignored; at launch plus 800 ms
        // it is dropped, and at launch plus 2000 ms the page relaunches.
        if (curTime > launchTime && curTime - launchTime < 1300L) {
            return;
        }
        launchTime = curTime;
        //重新打开直播间
        isRelaunching = true;
        // The page finishes and a new match live page is started with the new parameters, rather
        // than reusing this one.
        finish();
        LiveLauncher.startMatchLive(this, newParams);
    }

    /**
     * Releases everything tied to this page: the gray IM room setting, page tracking, every
     * handler callback, the push room, the shared play manager, the watermark listener, the
     * preloader entry and the countdown, and it restarts cast device search.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        GrayImHelper.getInstance().removeRoomSetting(String.valueOf(getMatchId()));
        if (matchItem != null) {
            UmengUtil.trackPage(mContext, "" + matchItem.getMatchId(), matchItem.sportId, "match");
        }
        if (handler != null && finishCheckRunnable != null) {
            handler.removeCallbacks(finishCheckRunnable);
        }
        // Passing null removes every pending callback and message, including the traffic reporter
        // and the delayed picture-in-picture restore.
        handler.removeCallbacksAndMessages(null);
        unregisterPush();
        VideoPlayManager.getInstance().release();
        ProjectionManger.getInstance().startSearch();
        WaterMarkMatchManager.INSTANCE.clearStatusListener();
        int preloaderId = getIntent().getIntExtra("preloader_id", 0);
        if (preloaderId > 0) {
            Preloader.destroy(preloaderId);
        }
        stopCountdownPolling();

        if (null != reportProvider) {
            reportProvider.onDestroy();
        }
    }

    /**
     * Also shows the status toast when the match cannot play, since checkMatchCanPlay is reused
     * here.
     */
    private boolean isVideoPlayable() {
        return checkMatchCanPlay(matchItem)
                && getVideoView() != null && getVideoView().isPlaying();
    }

    /**
     * Uses the same conditions as refreshPushStatus, so only a subscribed room is left and
     * reported as exited.
     */
    private void unregisterPush() {
        if (matchItem != null && PushUtils.getInstance().isLiveEnabled() && !TextUtils.isEmpty(matchItem.getRoomId())) {
            PushUtils.getInstance().leaveChatRoom(String.valueOf(matchItem.getRoomId()), null);
            PushUtils.getInstance().notifyDetailRoomJoin(matchDetailVM.parseRoomId(matchItem).intValue(), matchItem.matchId, matchItem.sportId, false);
        }
    }

    /**
     * A returning connection resubscribes push for the room.
     */
    @Override
    public void onNetworkChanger(boolean connected) {
        if (connected && !isFinishing()) refreshPushStatus();
    }

    @Override
    public void userPresent() {
        super.userPresent();
        // Reloads when the screen was turned off or on before this unlock. onScreenOff and
        // onScreenOn set 0 and 1, and the starting value is -1.
        if (screenState == 0 || screenState == 1) {
            // 从系统息屏解锁回到前台
            loadPreloadedData();
        }
        // Setting 2 afterwards means a later unlock with no screen event in between does not
        // reload again.
        screenState = 2;
    }

    @Override
    public void onScreenOff() {
        super.onScreenOff();
        screenState = 0;
    }

    @Override
    public void onScreenOn() {
        super.onScreenOn();
        screenState = 1;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Back presses within 600 ms of this moment are ignored.
        startTime = System.currentTimeMillis();
    }

    /**
     * Back is handled in steps: ignore presses right after onStart, leave full screen, show the
     * floating-window prompt once when the overlay permission is missing, then tear down the video
     * or web view. When the vote bar is already showing the page finishes; otherwise it returns to
     * the match view.
     */
    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        // The check requires the current time to be after startTime, so a clock moved backwards
        // does not block back.
        if (curTime > startTime && curTime - startTime < 600L) {
            return;
        }
        if (getVideoView() != null && getVideoView().isFullScreen()) {
            toggleFullScreen();
            return;
        }
        // The prompt appears only until its dismissal stores the preference flag; while it is
        // shown, this back press does nothing else.
        if (!SpUtil.getBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT") && !FloatWindowManager.getInstance().hasPermission(this)) {
            BaseDialogFragment promptDialog = new PromptDialog().setTitle("开启悬浮窗权限可使用\n小屏播放功能")
                    .setConfirmText("去设置")
                    .setCancelText("我知道了")
                    .setOnConfirmClickListener(() -> onFloatWindowPermissionGranted());
            promptDialog.setOnDismissListener(() -> onFloatWindowPromptDismiss());
            promptDialog.showDialog(getSupportFragmentManager());
        } else {
            // Playback teardown mirrors stopPlayback: the player is released and orientation
            // following turned off.
            setHeaderVisible(true);
            if (getWebView() != null) {
                getWebView().setVisibility(View.GONE);
            }
            if (getVideoView() != null) {
                if (getVideoView().getVisibility() == View.VISIBLE) {
                    getVideoView().setVisibility(View.GONE);
                    setStatusBarVisible(false);
                }
                try {
                    if (getVideoView().isFullScreen()) {
                        if (videoController != null) {
                            videoController.toggleFullScreen(this);
                        }
                    }
                    this.videoController.setEnableOrientation(false);
                    getVideoView().release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // A visible vote bar means the page is already in match view, so back leaves the
                // page; otherwise it first goes back to the match view.
                if (voteView.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    showMatchView();
                }
                return;
            }
            if (getWebView() != null) {
                getWebView().setVisibility(View.GONE);
                if (voteView.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    showMatchView();
                }
                return;
            }

            // With neither player nor web view created, back goes to the superclass.
            super.onBackPressed();
        }
    }

    /**
     * Runs on the prompt's confirm button: asks for the overlay permission; whether it was granted
     * is not checked here.
     */
    private void onFloatWindowPermissionGranted() {
        FloatWindowManager.getInstance().requestOverlayPermission(getContext());
        setHeaderVisible(false);
    }

    /**
     * Stores the flag so the floating-window prompt is not shown again.
     */
    private void onFloatWindowPromptDismiss() {
        SpUtil.putBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT", true);
        setHeaderVisible(false);
    }

    /**
     * When returning from a pause, the floating player is dismissed and whichever surface was last
     * started is restarted, the web animation reloaded or the video resumed, before
     * restorePlayback fixes up the layout. Follow and floating-window icons are refreshed on every
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayManager.getInstance().onScreenChanged();
        if (resumedFromPause) {
            if (PIPManagerMatch.getInstance().isActive()) {
                PIPManagerMatch.getInstance().dismiss();
            }
            // Removing the floating controller hands the web view back to the page before the
            // animation is reloaded.
            if (getWebView() != null && ViewUtils.instance.isVisible(getWebView()) && webStartPending) {
                getWebView().setVideoController(null);
                playWebAnim(startAnimUrl, is45);
            }
            // The floating controller is removed before resuming, so the player is not still
            // driven by the picture-in-picture controller.
            if (getVideoView() != null && ViewUtils.instance.isVisible(getVideoView()) && videoStartPending) {
                getVideoView().setVideoController(null);
                getVideoView().resume();
            }
            restorePlayback();
            resumedFromPause = false;
        }
        refreshFocusState();
        BehaviorReportManger.getInstance().scheduleDelayedUpload(BaseBehavior.BehaviorType.MATCH_DETAIL);
    }

    /**
     * Brings the surfaces in line with the match state: a finished match with an idle player goes
     * back to the match view, and a still-relevant video is restarted from the right source. It
     * also re-adds the live animation fragment and, 500 ms later, takes back playback described by
     * the launch parameters.
     */
    protected void restorePlayback() {
        if (getWebView() != null && getWebView().getVisibility() == View.VISIBLE) {
            if (matchItem != null && matchItem.isMatchFinished()) {
                if (getVideoView() != null && !getVideoView().isPlaying()) {
                    stopPlayback();
                }
            } else {
                prepareVideoLayout();
            }
        }

        if (getVideoView() != null && getVideoView().getVisibility() == View.VISIBLE) {
            // A finished match whose player has stopped is torn down; otherwise playback restarts
            // from the primary source, the stored alternate URL, or a freshly fetched one.
            if (matchItem != null && matchItem.isMatchFinished() && !getVideoView().isPlaying()) {
                stopPlayback();
                getVideoView().setVisibility(View.GONE);
                setStatusBarVisible(false);
                try {
                    getVideoView().release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                prepareVideoLayout();
                if (definitionIndex == 0) {
                    playNativeVideo();
                } else if (!TextUtils.isEmpty(alternateUrl)) {
                    playNativeVideo();
                } else {
                    if (matchItem != null)
                        matchDetailVM.loadVideoPlayUrl(matchItem.getVid(), matchItem.getM3u8Uri());
                }
            }
        }
        // The animation fragment is replaced, not stacked, each time this runs; replaceFragment
        // removes any fragment with the same tag first.
        replaceFragment(PCLiveAnimationFragment.newInstance(roomParams), R.id.fl_match_live_animation, PCLiveAnimationFragment.class.getName());

        //从小窗回到页面时，继续小窗中的播放
        if (liveParams != null) {
            // Restores from the launch parameters once: type 1 replays the floating video's URL
            // and headers, type 2 reloads the floating web animation, both only for this match.
            // The parameters are then cleared.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (liveParams != null && liveParams.getPlayType() == 1 && liveParams.getMatchId() == getMatchId()) {
                        PIPManagerMatch.getInstance().dismiss();
                        playVideoUrl(liveParams.getPlayUrl(), liveParams.getMap());
                    } else if (liveParams != null && liveParams.getPlayType() == 2 && liveParams.getMatchId() == getMatchId()) {
                        PIPManagerMatch.getInstance().dismiss();
                        playPipAnim(liveParams.getStartAnimUrl(), liveParams.isIs45());
                    }
                    liveParams = null;
                }
            }, 500L);
        }

        refreshFocusState();
    }

    /**
     * Syncs the follow icon with matchItem and picks one of three floating-window icons: this
     * match already listed, list full at 5 entries, or room to add.
     */
    private void refreshFocusState() {
        if (collectIcon != null) {
            if (matchItem != null && matchItem.focus == 1) {
                collectIcon.setSelected(true);
            } else {
                collectIcon.setSelected(false);
            }
        }

        if (matchItem != null && SuspensionManager.getInstance().contains(String.valueOf(matchItem.matchId))) {
            reportIconTop.setImageResource(R.drawable.o_ru);
        } else if (SuspensionManager.getInstance().count() >= 5) {
            reportIconTop.setImageResource(R.drawable.o_rp);
        } else {
            reportIconTop.setImageResource(R.drawable.o_ry);
        }
    }

    /**
     * Reopens a web animation coming back from the floating window; it returns at once for an
     * empty URL, always shows the angle switch, and decides on tap whether both angles exist.
     */
    protected void playPipAnim(String startAnimUrl, boolean is45) {
        if (TextUtils.isEmpty(startAnimUrl)) return;
        voteView.setVisibility(View.GONE);
        webViewContainer.setVisibility(View.VISIBLE);
        if (matchWebView == null)
            matchWebView = new MatchWebView(this);
        webViewContainer.removeView(matchWebView);
        matchWebView.showBackButton();
        matchWebView.setSignalVisible(true);
        matchWebView.setSignalName(is45 ? "看台视角" : "平面视角");
        matchWebView.setOnSwitchListener(new MatchWebView.OnSwitchListener() {
            @Override
            public void onSwitch(TextView signalNameView) {
                if (matchItem == null) return;
                final boolean flag = !StringUtils.nullToEmpty(matchItem.getAnimUrl()).equals("") && !StringUtils.nullToEmpty(matchItem.getObliqueAnimUrl()).equals("");
                if (flag) showAngleDialog();
            }
        });
        matchWebView.setAutoRotate(true, this);
        attachView(webViewContainer, matchWebView);
        if (getWebView() == null) return;

        prepareVideoLayout();
        setHeaderVisible(false);
        getWebView().setVisibility(View.VISIBLE);
        setStatusBarVisible(true);

        if (!TextUtils.isEmpty(appendTimestamp(startAnimUrl))) {
            hasWebUrl = true;
            getWebView().setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            matchWebView.setPageErrorRetryListener(v -> retryWebPage(startAnimUrl, is45, v));
            this.is45 = is45;
            this.startAnimUrl = startAnimUrl;
            getWebView().loadPageVisible(appendTimestamp(startAnimUrl), getSportType(), is45);
        }
        // hasWebUrl is set here whatever happened above, so stopPlayback and onPause treat the web
        // view as loaded.
        hasWebUrl = true;
        webStartPending = true;
        videoStartPending = false;
    }

    /**
     * Reloads the failed page with a fresh timestamp, using the URL and angle captured when the
     * listener was set.
     */
    private void retryWebPage(String animUrl, boolean is45, View v) {
        if (matchWebView == null)
            return;
        getWebView().loadPageVisible(appendTimestamp(animUrl), getSportType(), is45);
    }

    /**
     * Plays a weather background from an SVGA asset chosen by the weather code; an empty asset
     * name leaves the background unchanged, and a decode error is ignored.
     */
    public void playWeatherAnim(int weather) {
        String url = WeatherBgUtil.INSTANCE.getWeatherSvga(weather);
        if (TextUtils.isEmpty(url)) return;
        SVGAParser.Companion companion = SVGAParser.Companion;
        SVGAParser parser = companion.shareParser();
        // The shared parser is initialised with the application context before decoding, as it
        // needs a context to read assets.
        companion.shareParser().init(AppContext.getContext());
        parser.decodeFromAssets(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                wealthBgView.setImageDrawable(drawable);
                wealthBgView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * The header is looked up on every call; layouts without it are ignored.
     */
    private void setHeaderVisible(boolean b) {
        if (findViewById(R.id.ll_match_header_layout) != null)
            findViewById(R.id.ll_match_header_layout).setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void setStatusBarVisible(boolean b) {
        if (statusBarView != null) {
            statusBarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a behaviour record for logged-in users only: target 1 as a match detail view and 2 as
     * a floating-window open; any other target leaves the behaviour type unset.
     */
    private void reportBehavior(int target) {
        if (matchItem == null || !LoginManager.isLogin()) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("matchId", "" + matchItem.getMatchId());
        param.put("sportsId", "" + matchItem.getSportId());
        // The league id is skipped when empty or the literal text "null".
        if (!TextUtils.isEmpty(matchItem.getLeagueId()) && !matchItem.getLeagueId().equalsIgnoreCase("null")) {
            param.put("tournamentIds", "" + matchItem.getLeagueId());
        }
        param.put("operateStatus", "1");
        BehaviorEntity entity = new BehaviorEntity();
        entity.setUserId("" + LoginManager.getUid2());
        entity.setReservedField1("" + matchItem.getMatchId());
        entity.setParam(param);
        switch (target) {
            case 1:
                entity.setBehaviorType(BaseBehavior.BehaviorType.MATCH_DETAIL.getType());
                break;
            case 2:
                entity.setBehaviorType(BaseBehavior.BehaviorType.FLOAT_WINDOW_OPEN.getType());
                break;
        }
        BehaviorReportManger.getInstance().report(entity);
    }

    /**
     * Builds the player controller once and reuses it, then on every call picks the stream URL,
     * cast URL, Referer header and player engine, and starts playback. It also registers the state
     * listener that retries the alternate source and closes playback after a finished match.
     */
    protected void initVideoPlayer() {
        if (getVideoView() != null) {
            if (videoController == null) {
                videoController = new StandardVideoController(this) {
                    @Override
                    public void setPlayState(int playState) {
                        super.setPlayState(playState);
                    }
                };
                videoController.setEnableOrientation(true);
                videoController.setAdaptCutout(true);
                videoController.setCanChangePosition(false);

                MatchPrepareView prepareView = new MatchPrepareView(this);
                MatchErrorView errorView = new MatchErrorView(this);
                liveControlView = new MatchLiveControlView(this);
                titleView = new MatchTitleView(this);

                titleView.setOnBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                CompleteView completeView = new CompleteView(this);
                MatchGestureView gestureView = new MatchGestureView(this);
                watermarkView = new MatchWatermarkView(this);
                // Watermark changes from the manager are applied to this page's watermark view
                // through updateWatermark; onDestroy clears the listener.
                WaterMarkMatchManager.INSTANCE.setStatusListener(new WaterMarkMatchManager.StatusChance() {
                    @Override
                    public void onStatusChanged(boolean isWatermarkEnabled, @Nullable String waterMarkUrl) {
                        updateWatermark(isWatermarkEnabled, waterMarkUrl);
                    }
                });
                videoController.addControlComponent(watermarkView, prepareView, errorView,
                        liveControlView, titleView, completeView, gestureView);
                getVideoView().setVideoController(videoController);
                getVideoView().setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                    // Prevents posting a second delayed finish check while one is already pending.
                    private boolean finishPosted;

                    @Override
                    public void onPlayStateChanged(int i) {
                        // The watermark and point managers are enabled only while the player
                        // reports that it is playing.
                        WaterMarkMatchManager.INSTANCE.setEnabled(getVideoView().isPlaying());
                        PointManager.getInstance().setEnabled(getVideoView().isPlaying());
                        //备用源播放出错时重新获取播放地址
                        if (i == 5) {
                            // On state 5 with the alternate source selected, a live match and a
                            // vid present, the URL is fetched again up to 15 times using the
                            // shared retryCount.
                            if (matchItem != null && !matchItem.isMatchFinished() && definitionIndex == 1 && retryCount < 15 && !TextUtils.isEmpty(matchItem.getVid())) {
                                retryCount++;
                                matchDetailVM.loadVideoPlayUrl(matchItem.getVid(), matchItem.getM3u8Uri());
                                handler.removeCallbacksAndMessages(trafficRunnable);
                            }
                        }
                        // For a finished or force-closed match: states 5 and -1 cancel pending
                        // checks and stop playback at once, states 6 and 1 schedule a single
                        // 30-second check, and any other state cancels the pending check.
                        if (matchItem != null && matchItem.isMatchFinished() || forceFinished) {
                            if (i != 5 && i != -1) {
                                if (i != 6 && i != 1) {
                                    if (handler != null && finishCheckRunnable != null) {
                                        handler.removeCallbacks(finishCheckRunnable);
                                        handler.removeCallbacksAndMessages(trafficRunnable);
                                        finishPosted = false;
                                    }
                                } else {
                                    //30秒后检查是否需要关闭播放
                                    if (handler != null && finishCheckRunnable != null && !finishPosted) {
                                        handler.postDelayed(finishCheckRunnable, 30000L);
                                        finishPosted = true;
                                    }
                                }
                            } else {
                                if (handler != null && finishCheckRunnable != null) {
                                    handler.removeCallbacks(finishCheckRunnable);
                                    handler.removeCallbacks(trafficRunnable);
                                    finishPosted = false;
                                }
                                stopPlayback();
                            }
                        }
                    }

                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        // Player state 11 refreshes the shared play manager and hides the floating
                        // suspension window when allowed; every other player state shows it again
                        // when allowed.
                        if (11 == playerState) {
                            VideoPlayManager.getInstance().onScreenChanged();
                            SuspensionWindow.getInstance().hideIfAllowed(BaseMatchActivity.this);
                        } else {
                            SuspensionWindow.getInstance().showIfAllowed(BaseMatchActivity.this);
                        }
                    }
                });
                // The title bar shows the league name when one is known.
                if (titleView != null) {
                    if (matchItem != null && !TextUtils.isEmpty(matchItem.getLeagueName())) {
                        titleView.setTitle(matchItem.getLeagueName());
                    }
                }
                setupShareScreen();
            }

            if (titleView != null) {
                if (matchItem != null && matchItem.getVideoSources() > 1) {
                    titleView.showSignalNameView(false);
                } else {
                    titleView.showSignalNameView(false);
                }

                if (liveControlView != null) {
                    if (matchItem != null && matchItem.getVideoSources() > 1) {
                        liveControlView.setDefinitionTxt(getDefinitionText(definitionIndex));
                    }
                }

                liveControlView.setSelectDefinitionListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchDefinition(true);
                    }
                });

                titleView.setOnSwitchListener(new MatchTitleView.OnSwitchListener() {
                    @Override
                    public void onSwitch(TextView signalNameView) {
                        switchDefinition(true);
                    }
                });
            }

            // Orientation following is turned back on for each start, as stopPlayback and
            // onBackPressed turn it off.
            videoController.setEnableOrientation(true);
            if (getVideoView().getVideoController() == null)
                getVideoView().setVideoController(videoController);

            // URL choice: index 0 or 2 plays the match's video URL and casts its RTMP URL, falling
            // back to alternateUrl; index 1 plays and casts alternateUrl. Otherwise the URL stays
            // empty.
            String url = "";
            if (definitionIndex == 0 || definitionIndex == 2) {
                if (!TextUtils.isEmpty(this.matchItem.getVideoUrl())) {
                    url = this.matchItem.getVideoUrl();
                    rtmpPlayUrl = this.matchItem.getRtmpUrl();
                    if (TextUtils.isEmpty(rtmpPlayUrl)) {
                        rtmpPlayUrl = alternateUrl;
                    }
                }
            } else if (definitionIndex == 1 && !TextUtils.isEmpty(alternateUrl)) {
                // 备用源
                url = alternateUrl;
                rtmpPlayUrl = url;
                if (TextUtils.isEmpty(rtmpPlayUrl)) {
                    if (matchItem != null)
                        rtmpPlayUrl = matchItem.getRtmpUrl();
                }
            }

            //如果不是同一个播放地址，则释放后重新加载
            String videoUrl = (getVideoView().getmUrl() == null) ? "" : getVideoView().getmUrl();
            // The player is released only when the URL changes, so restarting the same stream
            // keeps its current player.
            if (TextUtils.isEmpty(videoUrl) || !videoUrl.equals(url)) {
                getVideoView().release();
            }

            //防盗链Header
            Map<String, String> header = new HashMap<>();
            // Every native request carries the Referer from getRefererUrl.
            header.put("Referer", getRefererUrl());

            // Engine choice: the alternate source uses ExoMediaPlayerFactory, a match with an FLV
            // URL uses IjkPlayerFactory, one with an RTMP URL uses ExoMediaPlayerFactory, and
            // anything else uses IjkPlayerFactory.
            if (!TextUtils.isEmpty(url) && definitionIndex == 1) {
                getVideoView().setPlayerFactory(ExoMediaPlayerFactory.create());
            } else if (!TextUtils.isEmpty(this.matchItem.getLiveFlvUrl())) {
                getVideoView().setPlayerFactory(IjkPlayerFactory.create());
            } else if (!TextUtils.isEmpty(this.matchItem.getRtmpUrl())) {
                getVideoView().setPlayerFactory(ExoMediaPlayerFactory.create());
            } else {
                getVideoView().setPlayerFactory(IjkPlayerFactory.create());
            }
            //从小窗恢复时沿用小窗的播放地址
            if (liveParams != null && liveParams.getPlayType() == 1 && liveParams.getMatchId() == getMatchId()) {
                // While restoring a floating video for this match, its URL and headers replace the
                // ones chosen above.
                url = pipPlayUrl;
                header = pipPlayHeaders;
            }
            // Recording what is actually playing lets a later onPause float the same URL and
            // headers.
            pipPlayUrl = url;
            pipPlayHeaders = header;
            getVideoView().setUrl(url, header);
            getVideoView().start();

            // Registers this player with the shared play manager and restarts its countdown on
            // every start.
            VideoPlayManager.getInstance().init(BaseMatchActivity.this, getSupportFragmentManager(), getVideoView(), false);
            VideoPlayManager.getInstance().setPlaying(true);
            VideoPlayManager.getInstance().restartCountdown();
        }
    }

    /**
     * Offers the flat and stand-view angles; any floating player is dismissed first so the chosen
     * animation plays in the page.
     */
    protected void showAngleDialog() {
        if (PIPManagerMatch.getInstance().isActive()) {
            PIPManagerMatch.getInstance().dismiss();
        }
        VideoDialog dialog = new VideoDialog(this);
        dialog.setDialogTitle("请选择动画直播间");
        // Preselects the angle chosen last, or nothing while it is -1.
        dialog.setCheckedItem(selectedVideoType);
        dialog.setItemOne("平面视角", () -> onSelectFlatView(dialog));
        dialog.setItemTwo("看台视角", () -> onSelectObliqueView(dialog));
        dialog.setCancelButton(AppUtils.getString2(R.string.n_g), new VideoDialog.onOnclickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Plays the flat animation URL and remembers the choice as 0; the stand-view handler below
     * does the same with the oblique URL and 1.
     */
    private void onSelectFlatView(VideoDialog dialog) {
        selectedVideoType = 0;
        playWebAnim(matchItem.getAnimUrl(), false);
        dialog.dismiss();
    }

    private void onSelectObliqueView(VideoDialog dialog) {
        selectedVideoType = 1;
        playWebAnim(matchItem.getObliqueAnimUrl(), true);
        dialog.dismiss();
    }

    /**
     * Removes a fragment with the same tag in its own commit, then adds the new one.
     * commitAllowingStateLoss does not throw after the state is saved, but such a change can be
     * lost if the activity is recreated.
     */
    private void replaceFragment(Fragment newFragment, int resId, String fragmentTag) {
        try {
            FragmentManager sm = getSupportFragmentManager();
            Fragment existing = sm.findFragmentByTag(fragmentTag);
            FragmentTransaction ft = sm.beginTransaction();
            if (existing != null) {
                ft.remove(existing);
                ft.commitAllowingStateLoss();
                ft = sm.beginTransaction();
            }
            ft.add(resId, newFragment, fragmentTag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hooks for subclasses; showMatchView shows these views again when they are non-null.
     */
    public View getOverlayView() {
        return null;
    }

    public View getFloatingView() {
        return null;
    }

    /**
     * Starts the kickoff countdown once: it hides the VS mark and score, shows the countdown,
     * stores the target and creates the handler before registering the polling callback that sends
     * ticks through it.
     */
    public void startCountdown(long toTimestamp) {
        if (countdownRunning) return;
        countdownRunning = true;
        findViewCompat(R.id.vsMatch).setVisibility(View.INVISIBLE);
        findViewCompat(R.id.coutDownLayout).setVisibility(View.VISIBLE);
        findViewCompat(R.id.coutDownLayout).setVisibility(View.VISIBLE);
        if (findViewCompat(R.id.tvMatchScoreLayout) != null)
            findViewCompat(R.id.tvMatchScoreLayout).setVisibility(View.INVISIBLE);
        countdownTarget = toTimestamp;
        countdownHandler = new LifecycleHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                if (BaseMatchActivity.this.isFinishing() || BaseMatchActivity.this.isDestroyed())
                    return;
                // If the time view is gone, the countdown stops itself instead of updating a
                // missing view.
                if (findViewCompat(R.id.txtTime) == null) {
                    stopCountdownPolling();
                    countdownRunning = false;
                    return;
                }
                // Message 1 carries the formatted time text; message 2 ends the countdown and
                // shows the score and VS views again.
                if (msg.what == 1) {
                    ((TextView) findViewCompat(R.id.txtTime)).setText(msg.obj.toString());
                } else if (msg.what == 2) {
                    if (findViewCompat(R.id.coutDownLayout) != null)
                        findViewCompat(R.id.coutDownLayout).setVisibility(View.INVISIBLE);
                    if (findViewCompat(R.id.tvMatchScoreLayout) != null)
                        findViewCompat(R.id.tvMatchScoreLayout).setVisibility(View.VISIBLE);
                    if (findViewCompat(R.id.vsMatch) != null)
                        findViewCompat(R.id.vsMatch).setVisibility(View.VISIBLE);
                }
            }
        };
        PollingTimeHelper.INSTANCE.register(countdownPolling);
    }

    protected void stopCountdownPolling() {
        PollingTimeHelper.INSTANCE.unregister(countdownPolling);
    }

    /**
     * Hides the cast button and selects it only when the projection engine is connected to this
     * match; its click handler either offers to stop casting or lists devices for rtmpPlayUrl.
     */
    private void setupShareScreen() {
        if (titleView == null || titleView.getShareSreenView() == null) return;
        titleView.getShareSreenView().setVisibility(View.GONE);
        titleView.getShareSreenView().setSelected(
                ProjectionManger.getInstance().isConnected()
                        && ProjectionManger.getInstance().isConnectedTo(
                        "" + matchId));
        titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {

                    private long lastClickTime;

                    @Override
                    public void onClick(View v) {
                        //防止重复点击
                        if (System.currentTimeMillis() - lastClickTime < 800L) {
                            // Taps within 800 ms of the previous one are ignored.
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // Full screen is left before any dialog, so the dialog is shown in the
                        // normal layout.
                        toggleFullScreen();
                        if (titleView.getShareSreenView().isSelected()) {
                            final ChoiceDialog dialog = new ChoiceDialog(
                                    BaseMatchActivity.this, "关闭投屏?");
                            dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                                @Override
                                public void cancel() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void sure() {
                                    dialog.dismiss();
                                    ProjectionManger.getInstance().stopSearch();
                                }
                            });
                            dialog.show();
                        } else {
                            // Without a cast URL, a toast is shown instead of the device list.
                            if (TextUtils.isEmpty(rtmpPlayUrl)) {
                                ToastUtils.showToastRes(R.string.d_y);
                                return;
                            }
                            ProjectionManger.getInstance().showDeviceList(
                                    rtmpPlayUrl,
                                    "" + matchId,
                                    getSupportFragmentManager());
                        }
                    }
        });
    }

    //退出全屏
    private void toggleFullScreen() {
        // Leaves full screen only; when the player is not in full screen nothing changes, and
        // exceptions from the controller are logged.
        if (getVideoView() != null) {
            try {
                if (videoController != null && getVideoView().isFullScreen()) {
                    videoController.toggleFullScreen(this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
