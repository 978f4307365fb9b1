/*
 * Starts the app's launch-time data loading and third-party SDK setup. Most static init methods
 * read the persisted "init_thirdsdk_key" flag, which setInitThirdsdkKey writes, and start a
 * component only when it is true. initUmeng runs a pre-init instead when the flag is false.
 * initDataReturn does not read the flag. preInitData issues resource-config requests, and initData
 * fans out the main work three ways: tasks on SingleThreadPool, direct HTTP calls, and
 * main-handler posts delayed by one and three seconds. The preload tasks hand loaders to Preloader
 * and store the returned request ids in manager singletons, so later screens can pick up the
 * results.
 */
package com.bm.live.xmsport.service;

import android.app.Application;
import android.net.http.HttpResponseCache;
import android.os.Handler;

import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataLoader;
import com.bm.live.xmsport.TYDomainProviderConfig;
import com.bm.live.xmsport.httpapi.SplashHttpApi;
import com.bm.live.xmsport.imp.PushProxyManager;
import com.bm.live.xmsport.utils.AppConfig;
import com.bm.live.xmsport.utils.HuaweiAppmarketUtil;
import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.WorldCupDataManager;
import com.bm.live2.baselib.api.data.WorldCupBean;
import com.bm.live2.baselib.provider.ILiveProvider;
import com.bm.live2.baselib.provider.IMatchProvider;
import com.bm.live2.baselib.provider.ISettingProvider;
import com.bm.live2.baselib.provider.RouteProviderManager;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.NewLableDataManager;
import com.bm.live2.common.api.ResourceConfigApi;
import com.bm.live2.common.api.bean.NewLableBean;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.baseapp.AccountConstants;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.baseapp.BaseApplication;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.im.iminterface.IMMessageReceive;
import com.bm.live2.common.im.iminterface.IMUtils;
import com.bm.live2.common.im.iminterface.PushUtils;
import com.bm.live2.common.sharesdk.ShareManager;
import com.bm.live2.common.thirdparty.umeng.UmengUtil;
import com.bm.live2.common.threadpool.SingleThreadPool;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.httpdns.HttpDnsUtils;
import com.bm.live2.information.http.InfoHttpApi;
import com.bm.live2.information.ui.community.CommunityHttpApi;
import com.bm.live2.main.provider.LiveLoadDataManager;
import com.bm.live2.mission.LineServiceData2;
import com.bm.live2.score.data.FollowedHttpApi;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.user.data.UserHttpApi;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.alveren.updata.ThirdDataReturnManager;
import com.alveren.updata.config.DataReturnConfig;

import java.io.File;
import java.util.List;

/**
 * 加载数据管理器
 */
public class InitDataManager {

    /**
     * 启动图片、tab栏配置
     */
    private InfoHttpApi infoHttpApi = new InfoHttpApi();
    private CommunityHttpApi communityHttpApi = new CommunityHttpApi();
    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    private FollowedHttpApi followedHttpApi = new FollowedHttpApi();
    private ResourceConfigApi resourceConfigApi = new ResourceConfigApi();
    private SplashHttpApi splashHttpApi = new SplashHttpApi();
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the delayed runnables in initData run on that thread; construction on a thread without a
     * Looper throws.
     */
    private Handler mHandler = new Handler();

    /**
     * Fires two community requests in sequence: first the community data, then the follow list
     * refresh.
     */
    private void getCommunityData() {
        communityHttpApi.requestCommunityData();
        // 刷新我的关注列表
        communityHttpApi.refreshFollowList();
    }

    /**
     * Returns a two-element pair chosen by build environment. Any environment that is not test,
     * pre or release falls back to the dev pair.
     */
    private static String[] getTYMonitorParams() {
        // Checks run in this order and the first true one wins, so if several environment flags
        // were true the test pair would be returned.
        if (DebugUtils.isTestEnv()) {
            return new String[]{BaseCommonConstant.TY_MONITOR_TEST_KEY, BaseCommonConstant.TY_MONITOR_TEST_SECRET};
        } else if (DebugUtils.isPreEnv()) {
            return new String[]{BaseCommonConstant.TY_MONITOR_PRE_KEY, BaseCommonConstant.TY_MONITOR_PRE_SECRET};
        } else if (DebugUtils.isReleaseEnv()) {
            return new String[]{BaseCommonConstant.TY_MONITOR_RELEASE_KEY, BaseCommonConstant.TY_MONITOR_RELEASE_SECRET};
        } else {
            return new String[]{BaseCommonConstant.TY_MONITOR_DEV_KEY, BaseCommonConstant.TY_MONITOR_DEV_SECRET};
        }
    }

    /**
     * The channel value is put into the shared defaults map before init, so the manager receives a
     * config that already contains it.
     */
    public static void initDataReturn(Application application){
        DataReturnConfig.getDefaults().put("channel", BaseHttpApi.getAppChannelValue());
        ThirdDataReturnManager.init(application, DataReturnConfig.getDefaults());
    }

    public static void initDomainProvider(Application application){
        boolean init = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
        if (init) {
            // Runs only after the third-party SDK flag has been persisted as true; on a fresh
            // install the default false skips it.
            TYDomainProviderConfig.init(application);
        }
    }

    public static void initGDT(Application application){
        AndroidSpUtils.getBoolean("init_thirdsdk_key", false).booleanValue();
    }

    public static void initHttpDns(Application application){
        boolean init = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
        if (init){
            HttpDnsUtils.init(application);
        }
    }

    /**
     * Both IM calls share one try block, so init2 is skipped when initClient throws, and any
     * exception is printed rather than aborting startup.
     */
    public static void initIM(final BaseApplication application){
        boolean init = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
        if (init){
            try {
                IMUtils.getInstance().initClient(AppConfig.getIMType(), application);
                IMMessageReceive.getInstance().init2(AppConfig.getPushRoomId(application),application);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void initPush(final BaseApplication application){
        boolean init = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
        if (init){
            // 推送
            try {
                PushUtils.getInstance().initPush(AppConfig.getPushType(), String.valueOf(AppConfig.getPushRoomId(application)), application);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This call sits outside the try, so it still runs when initPush throws.
            PushProxyManager.getInstance().init(application);
        }
    }

    public static void initShareSDK(Application application){
        boolean init = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
        if (init){
            // 分享
            if (DebugUtils.isTestEnv()){
                ShareManager.setConfig(ShareManager.buildDefaultConfig());
            }else if (DebugUtils.isPreEnv()){
                ShareManager.setConfig(ShareManager.buildAltConfig());
            }else if (DebugUtils.isReleaseEnv()){
                ShareManager.setConfig(ShareManager.buildThirdConfig());
            }else {
                ShareManager.setConfig(ShareManager.buildDefaultConfig());
            }
        }
    }

    public static void initSvga(Application application){
        boolean init = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
        if (init){
            try {
                // The cache is capped at 128 * 1024 * 1024 = 134,217,728 bytes (128 MiB) under the
                // app cache directory; install can throw IOException, which is caught and printed.
                HttpResponseCache.install(new File(application.getCacheDir(), BaseCommonConstant.HTTP_RESPONSE_CACHE_DIR), 128 * 1024 * 1024);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void initTingYun(final Application application) {
        boolean init = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
        if (init){
            getTYMonitorParams();
            if (!DebugUtils.isDebug()){
                DebugUtils.isTestEnv();
            }
        }
    }

    /**
     * Unlike the other gated initializers, both branches reach UmengUtil: full init when the flag
     * is true, otherwise only preInit.
     */
    public static void initUmeng(final Application application) {
        boolean init = AndroidSpUtils.getBoolean("init_thirdsdk_key", false);
        if (init){
            UmengUtil.initUmeng();
        }else {
            UmengUtil.preInit();
        }
    }

    /**
     * 预加载直播数据
     */
    private void preloadLiveData() {
        // The provider is final so the five anonymous loaders can capture it. Each preload returns
        // an int id that is stored in its own LiveLoadDataManager setter. All five ids are set
        // before loadData is called. The setter names do not match the loader names, for example
        // preloadLiveRoom's id goes to setHotMatchRequestId and preloadLiveGift's to
        // setSpecialRequestId.
        final ILiveProvider liveProvider = RouteProviderManager.findProvider(ILiveProvider.class, "/LIVE/live_service");
        int anchorRequestId = Preloader.preload(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return liveProvider.preloadLiveProfile();
            }
        });
        LiveLoadDataManager.getInstance().setAnchorRequestId(anchorRequestId);

        int todayHotRequestId = Preloader.preload(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return liveProvider.preloadLiveList();
            }
        });
        LiveLoadDataManager.getInstance().setTodayHotRequestId(todayHotRequestId);

        int bannerRequestId = Preloader.preload(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return liveProvider.preloadLiveBanner();
            }
        });
        LiveLoadDataManager.getInstance().setBannerRequestId(bannerRequestId);

        int hotMatchRequestId = Preloader.preload(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return liveProvider.preloadLiveRoom();
            }
        });
        LiveLoadDataManager.getInstance().setHotMatchRequestId(hotMatchRequestId);

        int specialRequestId = Preloader.preload(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return liveProvider.preloadLiveGift();
            }
        });
        LiveLoadDataManager.getInstance().setSpecialRequestId(specialRequestId);

        LiveLoadDataManager.getInstance().loadData();
    }

    /**
     * 预加载赛事数据
     */
    private void preloadMatchData() {
        // Runs first, so the sport setting singletons are filled from preferences before the match
        // provider is cleared, synced and refreshed below.
        loadBallSettings();

        final IMatchProvider matchProvider = RouteProviderManager.findProvider(IMatchProvider.class, "/MATCH/match_service");
        // The order is clear, then start sync, then refresh, so the refresh works on an emptied
        // match set.
        matchProvider.clearMatches();
        matchProvider.startMatchSync();
        matchProvider.refreshMatches();
        // The match-list preload id is handed to MatchHomeDataManager through setSelectedIndex.
        int matchRequestId = Preloader.preload(new DataLoader<PreloaderResult>() {
            @Override
            public PreloaderResult loadData() {
                return matchProvider.preloadMatchList();
            }
        });
        MatchHomeDataManager.getInstance().setSelectedIndex(matchRequestId);

    }

    /**
     * 保存是否初始化第三方SDK的标志
     */
    public static void setInitThirdsdkKey(boolean key){
        // Only calls to the init methods made after this write see the new value; components
        // already started or skipped are not changed.
        AndroidSpUtils.put("init_thirdsdk_key", key);
    }

    /**
     * 初始化加载数据
     */
    public void initData() {
        // Live preloading is queued on the pool, so it runs off the calling thread while the
        // requests below are issued here.
        SingleThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                preloadLiveData();
            }
        });
        infoHttpApi.prefetchTabEntity(); // 预加载tab数据
        infoHttpApi.requestLaunchImages(AppContext.getContext()); // 预加载启动图片

        // Stores the two flags only on a non-null success. A null body or a failure leaves the
        // previously saved values untouched.
        infoHttpApi.getEchatUrl2(new ApiCallback<LineServiceData2>() {
            @Override
            public void onSuccess(LineServiceData2 data) {
                if (data != null) {
                    SpUtil.putBoolean("riskFlag", data.getRiskFlag());
                    SpUtil.putBoolean("showLiveCover", data.getShowLiveCover());
                }
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });

        getCommunityData();
        // A fresh UserHttpApi is created per call rather than kept as a field like the other APIs.
        new UserHttpApi().updateUserInfo(); // 拉取用户数据
        matchHttpApi.fetchOdsBookList(null); // 初始化请求足彩赔率公司历史数据
        // Match preloading, including loadBallSettings, also runs on the pool rather than on the
        // caller's thread.
        SingleThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                preloadMatchData();
            }
        });

        // Runs 1000 ms later on the handler's thread. The sort flag picks the id: true gives 1 and
        // false gives 2. On a fresh install "f_matchSort" defaults to true, so the request is
        // matchAttention(1, 1, 1). The flag is read when the runnable fires, not when initData is
        // called.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This initial value is overwritten in both branches below.
                int id = 1;
                boolean matchSort = Constants.ScoreSetConstant.instance.getMatchSort();
                if (matchSort) {
                    id = 1;
                } else {
                    id = 2;
                }
                followedHttpApi.matchAttention(1, 1, id);
            }
        }, 1 * 1000);

        // Registration-id upload waits 3000 ms, and any exception is caught so the handler thread
        // keeps running.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    PushProxyManager.getInstance().postJPRegistrationID();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3 * 1000);

        // 拉取世界杯列表
        SingleThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // The cast requires AppContext.getContext() to return an Application instance; any
                // other Context would throw ClassCastException here on the pool thread.
                HuaweiAppmarketUtil.getTrackId(AppContext.getContext().getPackageName(), (Application) AppContext.getContext());
                // Type 1 fills setDatas and type 2 fills setMaterials. Both store null rather than
                // an empty list when the result is null or empty, so readers only need a null
                // check. A failure leaves the previous value.
                matchHttpApi.fetchWorldCupList(1, new ApiCallback<List<WorldCupBean>>() {
                    @Override
                    public void onSuccess(List<WorldCupBean> data) {
                        if (data != null && data.size() > 0) {
                            WorldCupDataManager.getInstance().setDatas(data);
                        } else {
                            WorldCupDataManager.getInstance().setDatas(null);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });
                matchHttpApi.fetchWorldCupList(2, new ApiCallback<List<WorldCupBean>>() {
                    @Override
                    public void onSuccess(List<WorldCupBean> data) {
                        if (data != null && data.size() > 0) {
                            WorldCupDataManager.getInstance().setMaterials(data);
                        } else {
                            WorldCupDataManager.getInstance().setMaterials(null);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });
                // 拉取新赛事标签列表
                matchHttpApi.getNewLableList(new ApiCallback<List<NewLableBean>>() {
                    @Override
                    public void onSuccess(List<NewLableBean> data) {
                        if (data != null && data.size() > 0) {
                            NewLableDataManager.getInstance().setLabelBeans(data);
                        } else {
                            NewLableDataManager.getInstance().setLabelBeans(null);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });
            }

        });
    }


    /**
     * 初始化设置信息
     */
    void loadBallSettings() {
        // The setting provider is looked up by route path, then applied with the arguments 1, 2, 5
        // and 3 in that order, before the preference-backed fields below are set.
        ISettingProvider settingProvider = RouteProviderManager.findProvider(ISettingProvider.class, "/MATCH/setting");
        settingProvider.applySetting(1);
        settingProvider.applySetting(2);
        settingProvider.applySetting(5);
        settingProvider.applySetting(3);

        // Each sport reads its own enabled and mode keys. Baseball and tennis default to disabled,
        // basketball to enabled, and all three modes default to 1.
        Constants.ScoreBaseballSet.Companion baseballSetC = Constants.ScoreBaseballSet.instance;
        baseballSetC.setEnabled(SpUtil.getBooleanOrDefault("base_t_matchSort_Base", false));
        baseballSetC.setMode(SpUtil.getIntOrDefault("base_t_language_Base", 1));

        Constants.ScoreTennisballSet.Companion tennisSet = Constants.ScoreTennisballSet.instance;
        tennisSet.setEnabled(SpUtil.getBooleanOrDefault("t_matchSort_tenis", false));
        tennisSet.setMode(SpUtil.getIntOrDefault("t_language_tenis", 1));

        Constants.ScoreBasketballSet.Companion instance = Constants.ScoreBasketballSet.instance;
        instance.setEnabled(SpUtil.getBooleanOrDefault("b_matchSort_basket", true));
        instance.setMode(SpUtil.getIntOrDefault("b_language_basket", 1));
        instance.setMatchRankShow(SpUtil.getBooleanOrDefault("b_matchRankShow_basket", false));

        Constants.ScoreSetConstant.Companion scoreSet = Constants.ScoreSetConstant.instance;
        // Every football setting falls back to its default when the key is absent. A fresh install
        // gets score model 0, language 1, remind 3, odds type "1" and book id 31, and matchSort
        // true, which the delayed attention request in initData reads.
        scoreSet.setCountB(SpUtil.getIntOrDefault("f_score_model", 0));
        scoreSet.setMatchSort(SpUtil.getBooleanOrDefault("f_matchSort", true));
        scoreSet.setMatchRankShow(SpUtil.getBooleanOrDefault("f_matchRankShow", false));
        scoreSet.setMatchRedYellowShow(SpUtil.getBooleanOrDefault("f_matchRedYellowShow", true));
        scoreSet.setCountR(SpUtil.getIntOrDefault("f_language", 1));
        scoreSet.setRedcardPopups(SpUtil.getBooleanOrDefault("f_redcardPopups", true));
        scoreSet.setScoreVoice(SpUtil.getBooleanOrDefault("f_scoreVoice", false));
        scoreSet.setScorePromptRange(SpUtil.getBooleanOrDefault("f_scorePromptRange", true));
        scoreSet.setCornerKickWarn(SpUtil.getBooleanOrDefault("f_cornerkick_warn", true));
        scoreSet.setFootballMatchRemind(SpUtil.getIntOrDefault("f_football_match_remind", 3));
        scoreSet.setOddsType(SpUtil.getStringOrDefault("f_index_type", "1"));
        scoreSet.setBookId(SpUtil.getIntOrDefault("f_odd_company_id", 31));

        // Writes a plain static field, so the dark-style value is visible to any code that reads
        // it after this method has run.
        AccountConstants.AccountSetConstant.darkStyleEnabled = SpUtil.getBooleanOrDefault(AccountConstants.AccountSetConstant.personStyle, false);


    }

    /**
     * Issues four resource-config requests one after another. Unlike the static init methods, it
     * does not read the third-party SDK flag.
     */
    public void preInitData() {
        resourceConfigApi.requestServerTime();
        resourceConfigApi.requestDomainConfig();
        resourceConfigApi.requestSignKey();
        resourceConfigApi.refreshImServerUrls(); // 更新im域名

    }

}
