/*
 * Hosts the live home screen: a tab strip and pager of live-listing pages built from server anchor
 * groups, plus a flipping search hint, banners, a register-activity entry, notifications, a QR
 * scanner entry and an appointment badge. initView finds the views and initVM gets AnchorHomeVM.
 * bindEvent wires the listeners and the LiveData and LiveEventBus observers, then calls
 * requestData, whose results come back through those observers. tabTitles, fragments and
 * anchorGroups are parallel lists indexed by pager position; initTabs fills them and the
 * page-change listener reads them. cashAdds is set when register-activity data arrives, and until
 * then tab changes do not update the register entry or banner visibility.
 */
package com.bm.live2.main.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bm.live2.baselib.data.RegisterMoneyActivities;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.UserWealth;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.data.entity.AnchorGroup;
import com.bm.live2.baselib.data.live.data.entity.LiveSearchPopular;
import com.bm.live2.baselib.data.live.data.entity.Notification;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.HomePlaceholderView;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.activity.FullApkDialogActivity;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.manager.levitation.FloatWindowManager;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.common.thirdparty.umeng.UmengUtil;
import com.bm.live2.common.utils.BannerClickManager;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.viewpager.NoScrollViewPager;
import com.bm.live2.config.anchor.AnchorConfig;
import com.bm.live2.config.api.ChannelApkManager;
import com.bm.live2.config.api.SwitchOpenEvent;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.R;
import com.bm.live2.main.home.vm.AnchorHomeVM;
import com.bm.live2.main.manager.LivePushManager;
import com.bm.live2.main.search.activity.LiveSearchActivity;
import com.bm.live2.main.ui.activity.MyAnchorListActivity;
import com.bm.live2.main.ui.activity.QrCodeActivity;
import com.bm.live2.main.ui.activity.RegisterInfoWebActivity;
import com.bm.live2.main.ui.adapter.AdvertisingAdapter;
import com.bm.live2.main.ui.dialog.NotificationDialog;
import com.bm.live2.main.ui.dialog.RegisterMoneyDialog;
import com.bm.live2.main.ui.dialog.RegisterMoneyDialog1;
import com.bm.live2.main.ui.fragment.AnchorMatchFrament;
import com.bm.live2.main.ui.fragment.BaseAnchorFragment;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.mission.LineServiceData2;
import com.bm.live2.routerApi.IAnchorApplyProvider;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registered as an ARouter route, so other modules can create this fragment by path without a
 * compile-time reference.
 */
@Route(path = "/LIVE/NewLiveMainFragment")
public class AnchorHomeFragment extends BaseRefreshFragment {
    public static final String CLASS_SIMPLE_NAME = AnchorHomeFragment.class.getSimpleName();
    /**
     * Page fragments in pager order. Index i is the page for tabTitles.get(i), and
     * CommonFragmentStateAdapter and getCurrentFragment both use this same list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Tab titles in pager order. Lookups by title use indexOf, both for the recommend-tab literal
     * and for switch_tab_event names, so if two titles are the same the first one wins.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private View containerBg;
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private HomePlaceholderView placeholderView;
    private ConstraintLayout skinBgLayout;
    private RelativeLayout followLayout;
    private CommonFragmentStateAdapter pagerAdapter;
    /**
     * Edge fade masks on the tab strip. The scroll listener in bindEvent only ever hides them.
     */
    private ImageView maskLeft, maskRight;
    private GifImageView applyAnchorButton;
    private ImageView registerImage;
    private ImageView fullApkImage;
    private ImageView codeScanButton;
    private ViewFlipper searchFlipper;
    private LinearLayout searchLayout;
    private GifImageView notificationButton;
    private RecyclerView advertisingRecyclerView;
    private AdvertisingAdapter advertisingAdapter;
    /**
     * httpApi serves the user-wealth request. liveApi is a second instance and is used only to
     * load user resources in initData.
     */
    private LiveHttpApi httpApi = new LiveHttpApi();
    LiveHttpApi liveApi = new LiveHttpApi();
    private IAnchorApplyProvider applyProvider;
    private TextView appointmentText;
    // MyAnchorListActivity 的请求码，返回时清除预约红点
    private int appointmentRequestCode = 10000;
    /**
     * Request code for QrCodeActivity. onActivityResult turns a RESULT_OK result with this code
     * into a live-room launch.
     */
    private final int qrCodeRequestCode = 15;
    /**
     * Groups that line up one-to-one with tabTitles. When the recommend page is shown, a blank
     * placeholder sits at index 0. onPageSelected reads tournament ids from this list by page
     * position.
     */
    private List<AnchorGroup> anchorGroups;
    /**
     * Texts shown by searchFlipper. The list starts with the local hint added in initView, and
     * only a non-empty server list replaces it.
     */
    private List<LiveSearchPopular> popularSearches = new ArrayList<>();
    private RegisterMoneyDialog registerMoneyDialog;
    private RegisterMoneyDialog1 registerMoneyDialog1;
    /**
     * Set by the KEY_MATCH_HOTS_ANCHOR event and passed on to RegisterInfoWebActivity. It stays
     * empty until that event arrives.
     */
    private String matchHots = "";

    private NotificationDialog notificationDialog;
    /**
     * Latch for register-activity results. Once it is true, registerMoneyLiveData updates are
     * ignored until the logout observer resets it to false.
     */
    private boolean registerDialogShown = false;
    /**
     * Bottom margins in pixels for the floating button container, read from dp_90 and dp_24 in
     * initVM.
     */
    private int bottomMarginLarge = 0;
    /**
     * Handler bound to the looper of the thread that constructs the fragment. It delays setting
     * the pager's offscreen limit.
     */
    private Handler handler = new Handler();
    private int bottomMarginSmall = 0;
    private AnchorHomeVM viewModel;
    /**
     * Subscription for the unread-count poll. While it is non-null, requestData does not start a
     * second poll.
     */
    private Disposable timerDisposable;
    /**
     * Set true by each showTabGuide and cleared on the first onRemoved, so guide1_remove is posted
     * at most once per guide shown.
     */
    private boolean guidePending = true;

    /**
     * Builds the tabs from server groups. Example: video, hot enabled, follow disabled, groups [id
     * "1" leaf, id "9" with children, id "2" leaf]. tabTitles becomes [recommend, title 1, title
     * 9]. fragments becomes [AnchorRecommendFragment, AnchorMatchFrament, PopularFragment].
     * anchorGroups becomes [placeholder, group 1, group 9]. Group 2 adds nothing. A null list
     * leaves all three lists untouched.
     */
    private void initTabs(List<AnchorGroup> groups) {
        if (groups != null) {
            if (AnchorConfig.isAnchorVideoEnabled()) {
                tabTitles.add("\u5168\u90e8");
                fragments.add(AnchorRecommendFragment.newInstance());
            }
            List<String> classifyTabIds = Arrays.asList("14", "4", "67", "66", "68", "69", "58");
            anchorGroups = new ArrayList<>();

            for (AnchorGroup group : groups) {
                // Title count before this group. Comparing it with the count afterwards shows
                // whether the group produced a tab, so anchorGroups receives only the groups that
                // did.
                int tabCount = tabTitles.size();
                String groupId = group.getLiveGroupId();
                String title = group.getLiveGroupName();
                // A group with children becomes one PopularFragment tab that holds the children
                // list. The cast requires getChildren to return an ArrayList; any other list type
                // throws ClassCastException.
                if (group.getChildren() != null && !group.getChildren().isEmpty()) {
                    tabTitles.add(title);
                    ArrayList<AnchorGroup> children = new ArrayList<>();
                    if (group.getChildren() != null) {
                        children = (ArrayList<AnchorGroup>) group.getChildren();
                    }
                    PopularFragment dyTopFragment = PopularFragment.newInstance(children);
                    fragments.add(dyTopFragment);
                } else {
                    // Leaf groups with ids "1", "2", "7", "5" and "3" get a tab only when their
                    // matching AnchorConfig switch is on. Any other id always gets a tab.
                    if ("1".equals(groupId)) {
                        if (AnchorConfig.isAnchorHotEnabled()) {
                            tabTitles.add(title);
                            AnchorMatchFrament fragment = AnchorMatchFrament.newInstance(groupId, title);
                            fragments.add(fragment);
                        }
                    } else if ("2".equals(groupId)) {
                        if (AnchorConfig.isAnchorFollowEnabled()) {
                            tabTitles.add(title);
                            AnchorMatchFrament fragment = AnchorMatchFrament.newInstance(groupId, title);
                            fragments.add(fragment);
                        }
                    } else if ("7".equals(groupId)) {
                        if (AnchorConfig.isAnchorGiftEnabled()) {
                            tabTitles.add(title);
                            AnchorMatchFrament fragment = AnchorMatchFrament.newInstance(groupId, title);
                            fragments.add(fragment);
                        }
                    } else if ("5".equals(groupId)) {
                        if (AnchorConfig.isAnchorGroupFiveEnabled()) {
                            tabTitles.add(title);
                            AnchorMatchFrament fragment = AnchorMatchFrament.newInstance(groupId, title);
                            fragments.add(fragment);
                        }
                    } else if ("3".equals(groupId)) {
                        if (AnchorConfig.isAnchorRankEnabled()) {
                            tabTitles.add(title);
                            AnchorMatchFrament fragment = AnchorMatchFrament.newInstance(groupId, title);
                            fragments.add(fragment);
                        }
                    } else {
                        tabTitles.add(title);
                        // A leaf group that has a tournament id opens AnchorLiveFragment for that
                        // tournament. Without one it uses the same AnchorMatchFrament as the
                        // switch-gated ids.
                        if (TextUtils.isEmpty(group.getTournamentId())) {
                            AnchorMatchFrament fragment = AnchorMatchFrament.newInstance(groupId, title);
                            fragments.add(fragment);
                        } else {
                            AnchorLiveFragment fragment = AnchorLiveFragment.create(group.getTournamentId(), false, title);
                            fragments.add(fragment);
                        }
                    }
                }
                if (tabTitles.size() > tabCount) {
                    anchorGroups.add(group);
                }
            }
            if (AnchorConfig.isAnchorVideoEnabled()) {
                // The placeholder group goes in at index 0 so that anchorGroups lines up with the
                // recommend page prepended to tabTitles and fragments. onPageSelected indexes
                // anchorGroups by page position. The list passed in is not changed.
                anchorGroups.add(0, new AnchorGroup());
            }
        }
    }

    /**
     * Reloads the screen's data. It shows the loading state, asks the view model for groups,
     * popular searches, register activity (with true) and banners, and fetches wealth only when
     * logged in. Results arrive through the observers registered in bindEvent, which calls this
     * last; the error-page retry calls it again.
     */
    private void requestData() {
        showPageLoading();
        viewModel.loadAnchorGroups();
        if (LoginManager.isLogin()) {
            fetchUserWealth();
        } else {
            // When logged out, a RegisterMoneyDialog1 is only constructed here, not shown.
            // onDestroy dismisses it if it is showing.
            registerMoneyDialog1 = new RegisterMoneyDialog1(mContext);
        }
        viewModel.loadSearchPopular();
        viewModel.loadRegisterMoney(true);
        viewModel.loadBanners();
        // The poll starts once per fragment: this null check stops a retry from adding a second
        // timer, and onDestroy disposes the timer and clears the field. The initial delay of 0
        // makes the first unread check run right away.
        if (timerDisposable == null) {
            // 每 60 秒刷新一次未读消息
            timerDisposable = Observable.interval(0, 60, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // RxJava's interval emits on its computation scheduler, so
                            // loadUnreadCount is called off the main thread.
                            viewModel.loadUnreadCount();
                        }
                    });
        }
    }

    /**
     * Refreshes the wealth cached in LoginManager. The LifecycleCallback is tied to the view
     * lifecycle owner. A null body keeps the old value, and a failure shows the server message in
     * a long toast.
     */
    private void fetchUserWealth() {
        httpApi.getUserWealth(new LifecycleCallback<UserWealth>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserWealth o) {
                if (o != null) {
                    LoginManager.setUserWealth(o);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                showToastMsgLong(message);
            }
        });
    }

    /**
     * Shows or hides the full-APK entry according to ChannelApkManager.canShowDialog, and loads
     * its animated image only when the entry is visible. The click listener that opens
     * FullApkDialogActivity is set in both cases.
     */
    private void showFullApkEntry() {
        boolean canShow = ChannelApkManager.getInstance().canShowDialog();
        fullApkImage.setVisibility(canShow ? View.VISIBLE : View.GONE);
        if (canShow) {
            Glide.with(this).asGif().listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    resource.startFromFirstFrame();
                    resource.setLoopCount(2);
                    resource.stop();
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    return false;
                }
            }).load(R.drawable.n_zo).into(fullApkImage);
        }
        fullApkImage.setOnClickListener(view -> {
            FullApkDialogActivity.start(getActivity());
        });
    }

    //对于tabs进行分类
    private void onAnchorGroupsLoaded(List<AnchorGroup> response) {
        // A null list shows the empty-data error instead of tabs. Otherwise the tabs are built
        // here on the calling thread, and the pager is set up in doInUIThread after a background
        // step that only returns an empty string.
        if (response != null) {
            initTabs(response);
            RxJavaUtils.executeAsync(new RxAsyncTask<List<AnchorGroup>, String>(response) {
                @Override
                public void doInUIThread(String result) {
                    // The pager opens on the recommend tab when that title exists, and on page 0
                    // otherwise.
                    int index = 0;
                    if (tabTitles != null && tabTitles.contains("\u5168\u90e8")) {
                        index = tabTitles.indexOf("\u5168\u90e8");
                    }

                    // Needs at least one title and one fragment. When either list is empty, the
                    // empty-data error is shown instead of the pager.
                    if (tabTitles != null && tabTitles.size() != 0 && fragments.size() != 0) {
                        pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
                        viewPager.setAdapter(pagerAdapter);
                        viewPager.setCurrentItem(index);
                        tabLayout.setViewPager(viewPager, tabTitles);

                        tabLayout.onPageSelected(index);
                        // setCurrentItem(0) on the new pager selects no page, so the register entry
                        // (hidden while there were no tabs) is shown here when its data came first
                        if (!TextUtils.isEmpty(cashAdds)) {
                            updateTabVisibility(index);
                        }
                        VibratorManager.instance.hookViews(tabLayout);
                        // Raising the offscreen limit to the page count keeps every page alive
                        // once created. It is applied 500 ms later, not at the same time as the
                        // adapter.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.setOffscreenPageLimit(fragments.size());
                            }
                        }, 500);
                    } else {
                        showPageError("\u6682\u65e0\u6570\u636e");
                    }
                }

                @Override
                public String doInThread(List<AnchorGroup> type) {
                    return "";
                }

            });

        } else {
            showPageError("\u6682\u65e0\u6570\u636e");
        }
    }

    private static void handleChannelInfo(LineServiceData2 data) {
        data.getShowLive().booleanValue();
    }

    private void onNotificationClick(View view) {
        // Only asks the view model to load notifications. The dialog opens from the
        // notificationLiveData observer when the result arrives.
        viewModel.loadNotifications();
    }

    private String targetTabName;

    /**
     * 切换到 targetTabName 对应的 Tab
     */
    private void switchToTab(String tabName) {
        // Unlike the switch_tab_event observer, this keeps the name in targetTabName even when it
        // is empty or matches no tab. A match moves both the tab strip and the pager; an unknown
        // name does nothing.
        targetTabName = tabName;
        if (TextUtils.isEmpty(targetTabName)) {
            return;
        }
        if (tabTitles != null && tabTitles.contains(targetTabName)) {
            int index = tabTitles.indexOf(targetTabName);
            if (index > -1) {
                tabLayout.onPageSelected(index);
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * 刷新预约状态
     */
    private void refreshAppointmentState(Intent intent) {
        // Adjusts the badge by one. With badge "3", state true shows "4". With "1", state false
        // gives 0, which clears and hides the badge. The resulting text, which may be empty, is
        // saved under the per-user key that initView and the login observer restore. A null intent
        // or any other failure is caught and printed.
        try {
            boolean state = intent.getBooleanExtra("key_appointment_match_state", false);
            String notRred = appointmentText.getText().toString();
            int count = StringParser.parseInt(notRred);
            if (state) {
                count++;
            } else {
                count--;
            }
            if (count > 0) {
                appointmentText.setText(String.valueOf(count));
                appointmentText.setVisibility(View.VISIBLE);
            } else {
                appointmentText.setText("");
                appointmentText.setVisibility(View.GONE);
            }
            SpUtil.putString("key_appointment_not_red_" + LoginManager.getUid2(), appointmentText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCodeScanClick(View view) {
        if (getActivity() == null) {
            return;
        }
        // Without camera permission it asks EasyPermissions with request code 1120 instead of
        // opening the scanner. With permission it hides any floating window, opens QrCodeActivity,
        // and disables the button so a second tap cannot relaunch it until onResume re-enables it.
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
            if (FloatWindowManager.getInstance().isShowing()) {
                FloatWindowManager.getInstance().hide();
            }
            startActivityForResult(new Intent(getActivity(), QrCodeActivity.class), qrCodeRequestCode);
            codeScanButton.setEnabled(false);
        } else {
            EasyPermissions.requestPermissions(this, "\u626b\u7801\u9700\u8981\u76f8\u673a\u6743\u9650", 1120, Manifest.permission.CAMERA);
        }
    }

    private void onSearchClick(View view) {
        LiveSearchActivity.start(this);
    }

    /**
     * Null or failed results and empty lists keep the current hints, so the placeholder hint stays
     * until a non-empty list arrives.
     */
    private void onPopularSearchResult(LiveDataResult<List<LiveSearchPopular>> result) {
        if (result == null || !result.isSuccessed()) {
            return;
        }
        List<LiveSearchPopular> searches = result.getData();
        if (searches != null && !searches.isEmpty()) {
            popularSearches = searches;
            refreshSearchFlipper();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Register-activity text set by the registerMoneyLiveData observer. A non-empty value means
     * that data has arrived, which lets page changes update the register entry and banners. It is
     * also passed to RegisterInfoWebActivity.
     */
    private String cashAdds;
    /**
     * Frame around notificationButton. onPageSelected shows it only on the recommend tab.
     */
    private FrameLayout notificationFrame;

    /**
     * Wires every listener and observer, then calls requestData last so the LiveData observers
     * exist before the loads that feed them start. Observers registered with this fragment as
     * owner are bound to its lifecycle.
     */
    @Override
    protected void bindEvent() {
        // 监听Banner点击
        advertisingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object obj = adapter.getItem(position);
                if (obj instanceof CommonBannerInfo) {
                    CommonBannerInfo bannerInfo = (CommonBannerInfo) obj;
                    // Marks the banner to show the web view's right view before BannerClickManager
                    // routes the click.
                    bannerInfo.setShowWebViewRightView(true);
                    BannerClickManager.handleBannerClick(getActivity(), bannerInfo);
                }
            }
        });

        // 频道信息
        LiveEventBus.get("key_channel_info", LineServiceData2.class).observe(this, data -> handleChannelInfo(data));
        LiveEventBus.get("KEY_IMLoginCompleteObserver", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // After an IM login completes, the push manager is restarted: stopped first, then
                // started.
                LivePushManager.getInstance().stop();
                LivePushManager.getInstance().start();
            }
        });

        // 首页活动
        LiveEventBus.get("KEY_MATCH_HOTS_ANCHOR", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                matchHots = s;
            }
        });

        // 监听滑动状态
        LiveEventBus.get("key_slide_up", Float.class).observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                // A positive slide value shows the dimming view at that alpha and locks paging.
                // Zero or less hides it and unlocks paging. Example: 0.4 shows containerBg at
                // alpha 0.4 with swipes disabled.
                if (aFloat > 0) {
                    containerBg.setVisibility(View.VISIBLE);
                    viewPager.setScroll(false);
                } else {
                    containerBg.setVisibility(View.GONE);
                    viewPager.setScroll(true);
                }
                containerBg.setAlpha(aFloat);
            }
        });

        containerBg.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Tapping the dimmed background posts key_slide_view_close so the sliding view
                // closes.
                LiveEventBus.get("key_slide_view_close", Integer.class).post(0);
            }
        });

        // 申请主播
        applyAnchorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginManager.isLogin()) {
                    applyProvider.unbindLifecycle(AnchorHomeFragment.this);
                } else {
                    // A logged-out tap opens the login route with request code 3000 through
                    // navigateLogin.
                    navigateLogin();
                }
            }
        });

        // 消息通知
        notificationButton.setOnClickListener(view -> onNotificationClick(view));

        registerImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // When logged in, opens the register-activity page with matchHots and cashAdds.
                // When logged out, opens login with channel extra 1 and request code 3000.
                if (LoginManager.isLogin()) {
                    RegisterInfoWebActivity.start(getActivity(), matchHots, cashAdds, false);
                } else {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").withInt("GO_USER_LOGIN_CHANNEL", 1).navigation(getActivity(), 3000);
                }
            }
        });

        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginManager.isLogin()) {
                    MyAnchorListActivity.start(AnchorHomeFragment.this, appointmentRequestCode);
                } else {
                    navigateLogin();
                }
                // The follow entry is disabled after any tap, including the login path, and
                // onResume re-enables it, so a double tap cannot start two activities.
                followLayout.setEnabled(false);
            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry from the error placeholder repeats the whole requestData cycle,
                // including the loading state.
                requestData();
            }
        });
        // All three callbacks only hide the masks; nothing in this class shows them again.
        tabLayout.setOnScrollListener(new SlidingTabLayout.OnScrollListener() {
            @Override
            public void onScrollToStart(View v, int direction) {
                maskLeft.setVisibility(View.GONE);
            }

            @Override
            public void onScroll(View v, int direction) {
                maskLeft.setVisibility(View.GONE);
                maskRight.setVisibility(View.GONE);
            }

            @Override
            public void onScrollToEnd(View v, int direction) {
                maskRight.setVisibility(View.GONE);
            }

        });
        // 外部切换Tab
        LiveEventBus.get("switch_tab_event", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tabName) {
                // Same title lookup as switchToTab, but no name is stored, and any exception from
                // the strip or the pager is caught and printed.
                try {
                    if (TextUtils.isEmpty(tabName)) {
                        return;
                    }
                    if (tabTitles != null && tabTitles.contains(tabName)) {
                        int index = tabTitles.indexOf(tabName);
                        if (index > -1) {
                            tabLayout.onPageSelected(index);
                            viewPager.setCurrentItem(index);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // 新手引导切换 Tab
        LiveEventBus.get("switch_tab_event_rookie", String.class).observe(this, tabName -> switchToTab(tabName));

        // Runs on every page selection, including programmatic ones from setCurrentItem and the
        // tab-switch events. It reports the page, drives the tournament guide and the main tab
        // shadow, sets the floating container margin, and toggles the notification, register and
        // banner views. Any exception inside is caught and printed.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Reports the page to Umeng as a fixed prefix plus the tab title.
                    UmengUtil.trackPageName(getContext(), "\u9996\u9875-\u76f4\u64ad-" + tabTitles.get(position));
                    // 赛事 Tab 显示引导
                    if (!TextUtils.isEmpty(anchorGroups.get(position).getTournamentId())) {
                        // Tournament tabs post false to KEY_MAIN_TAB_SHADOW and show the tab guide
                        // 500 ms later; other tabs post true. The placeholder group at index 0 has
                        // no tournament id, so the recommend page takes the else branch.
                        LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean.class).post(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showTabGuide(position);
                            }
                        }, 500);
                    } else {
                        LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean.class).post(true);
                    }
                    // Every selection also posts its title on tab_select.
                    LiveEventBus.get("tab_select", String.class).post(tabTitles.get(position));
                    boolean showClassicalChannel = false;
                    boolean allTab = false;
                    if (tabTitles != null) {
                        boolean hasClassicalChannel = tabTitles.contains("\u5206\u7c7b");
                        // showClassicalChannel is true only on the page whose title equals the
                        // classify-channel literal. allTab is true only on the recommend-title
                        // page.
                        showClassicalChannel = hasClassicalChannel && position == tabTitles.indexOf("\u5206\u7c7b");

                        boolean hasAllChannel = tabTitles.contains("\u5168\u90e8");
                        allTab = hasAllChannel && position == tabTitles.indexOf("\u5168\u90e8");
                    }

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) floatingBtnContainer.getLayoutParams();
                    // The classify page shows the apply-anchor button with the large margin; every
                    // other page hides it with the small margin.
                    if (showClassicalChannel) {
                        applyAnchorButton.setVisibility(View.VISIBLE);
                        lp.bottomMargin = bottomMarginLarge;
                    } else {
                        applyAnchorButton.setVisibility(View.GONE);
                        lp.bottomMargin = bottomMarginSmall;
                    }
                    // The margin chosen above is then overwritten. It is 24dp for the recommend
                    // tab, for a null anchorGroups, or for a group without a tournament id; only
                    // tournament tabs get 70dp. Example: on a tournament tab the container sits
                    // 70dp from the bottom whatever showClassicalChannel chose.
                    if (tabTitles.get(position).equals("\u5168\u90e8") || anchorGroups == null || TextUtils.isEmpty(anchorGroups.get(position).getTournamentId())) {
                        lp.bottomMargin = CommondUtil.dpToPxInt(24);
                    } else {
                        lp.bottomMargin = CommondUtil.dpToPxInt(70);
                    }
                    floatingBtnContainer.setLayoutParams(lp);
                    floatingBtnContainer.requestLayout();

                    if (allTab) {
                        notificationFrame.setVisibility(View.VISIBLE);
                    } else {
                        notificationFrame.setVisibility(View.GONE);
                    }

                    // Skipped until register data has set cashAdds. When that data arrives, its
                    // observer calls updateTabVisibility for the current page itself.
                    if (!TextUtils.isEmpty(cashAdds)) {
                        updateTabVisibility(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // 刷新预约状态
        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).observe(this, intent -> refreshAppointmentState(intent));

        // 扫码
        codeScanButton.setOnClickListener(view -> onCodeScanClick(view));
        searchLayout.setOnClickListener(view -> onSearchClick(view));

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // After login, the saved badge for the new uid is restored and the register
                // activity is reloaded with false. An empty saved value leaves the badge as it is.
                String notRed = SpUtil.getString("key_appointment_not_red_" + LoginManager.getUid2());
                if (!TextUtils.isEmpty(notRed)) {
                    appointmentText.setText(notRed);
                    appointmentText.setVisibility(View.VISIBLE);
                }
                // 重新加载注册活动
                if (viewModel != null) {
                    viewModel.loadRegisterMoney(false);
                }
            }
        });

        // 注册活动页
        LiveEventBus.get("KEY_INTENT_H5_ACTIVITIES", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Opens the register page whatever the boolean value or login state.
                RegisterInfoWebActivity.start(getActivity(), matchHots, cashAdds, false);
            }
        });

        // 注销
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                // Saves the badge under the key built from getUid2 at that moment, then clears the
                // badge. It also resets the register latch so the next register result is handled
                // again.
                SpUtil.putString("key_appointment_not_red_" + LoginManager.getUid2(), appointmentText.getText().toString());
                appointmentText.setText("");
                appointmentText.setVisibility(View.GONE);
                registerDialogShown = false;
            }
        });

        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // 活动弹窗回调
                viewModel.loadRegisterMoney(false);
            }
        });

        // Tab 信息
        viewModel.anchorGroupsLiveData.observe(this, new Observer<LiveDataResult<List<AnchorGroup>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AnchorGroup>> result) {
                // Loading is hidden for any result, even null. Success builds the tabs through
                // onAnchorGroupsLoaded; failure shows the network error page.
                hidePageLoading();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    onAnchorGroupsLoaded(result.getData());
                } else {
                    showPageError("\u7f51\u7edc\u51fa\u4e86\u5c0f\u5dee\uff0c\u8fde\u63a5\u5931\u8d25~");
                }

            }
        });

        // 搜索热词
        viewModel.searchPopularLiveData.observe(this, result -> onPopularSearchResult(result));

        viewModel.registerMoneyLiveData.observe(this, new Observer<LiveDataResult<RegisterMoneyActivities>>() {
            @Override
            public void onChanged(LiveDataResult<RegisterMoneyActivities> result) {
                // Ignored once registerDialogShown has latched. Success stores cashAdds and
                // updates visibility for the current page. The latch is set only for logged-out
                // users whose result has isShow true. A failed result or null data hides
                // registerImage.
                if (registerDialogShown) {
                    return;
                }
                if (result.isSuccessed() && result.getData() != null) {
                    cashAdds = result.getData().getCashAdds();
                    if (!LoginManager.isLogin() && result.getData().isShow()) {
                        registerDialogShown = true;
                    }

                    updateTabVisibility(viewPager.getCurrentItem());
                } else {
                    registerImage.setVisibility(View.GONE);
                }
            }
        });

        // Banner
        viewModel.bannerLiveData.observe(this, new Observer<LiveDataResult<List<CommonBannerInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommonBannerInfo>> result) {
                // The banner list is copied into the adapter and the recycler is scrolled to the
                // last item. Example: with 3 banners it scrolls to position 2.
                if (result.isSuccessed()) {
                    List<CommonBannerInfo> banners = new ArrayList<>(result.getData());
                    advertisingAdapter.setNewData(banners);
                    advertisingRecyclerView.scrollToPosition(banners.size() - 1);
                }
            }
        });

        // The full-APK entry is refreshed on each switch event, and once right away if the switch
        // is already open.
        LiveEventBus.get("KEY_SwitchOpenEvent", SwitchOpenEvent.class).observe(this, new Observer<SwitchOpenEvent>() {
            @Override
            public void onChanged(SwitchOpenEvent switchOpenEvent) {
                showFullApkEntry();
            }
        });

        if (ChannelApkManager.getInstance().isSwitchOpenShow()) {
            showFullApkEntry();
        }

        // Forwards the selection only to the current page. The key is suffixed with that
        // fragment's hashCode, so only an observer of that exact key receives it. A current page
        // that is not a BaseAnchorFragment gets nothing.
        LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean selected) {
                Fragment fragment = getCurrentFragment();
                if (fragment instanceof BaseAnchorFragment) {
                    LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____" + fragment.hashCode(), Boolean.class).post(true);
                }
            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                // Reselecting the current tab sends the same per-page signal as the main-tab
                // event. A first selection does nothing here.
                Fragment fragment = getCurrentFragment();
                if (fragment instanceof BaseAnchorFragment) {
                    LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____" + fragment.hashCode(), Boolean.class).post(true);
                }
            }

            @Override
            public void onTabSelect(int position) {

            }
        });

        // 未读消息
        viewModel.unreadCountLiveData.observe(this, new Observer<LiveDataResult<Integer>>() {
            @Override
            public void onChanged(LiveDataResult<Integer> result) {
                // The notification button is visible only while the latest unread poll succeeded;
                // the count itself is not shown here.
                if (result.isSuccessed()) {
                    notificationButton.setVisibility(View.VISIBLE);
                } else {
                    notificationButton.setVisibility(View.GONE);
                }
            }
        });

        // 通知
        viewModel.notificationLiveData.observe(this, new Observer<LiveDataResult<List<Notification>>>() {
            @Override
            public void onChanged(LiveDataResult<List<Notification>> result) {
                // Each successful load builds a new dialog unless one is already showing. Ids that
                // the dialog reports as read are passed to markNotificationsRead. A failure shows
                // the error message in a short toast.
                if (result.isSuccessed()) {
                    if (notificationDialog != null && notificationDialog.isDialogShowing()) {
                        return;
                    }
                    notificationDialog = new NotificationDialog(result.getData());
                    notificationDialog.showDialog(getFragmentManager());
                    notificationDialog.setListener(new NotificationDialog.OnReadFinishListener() {
                        @Override
                        public void onReadFinished(List<String> ids) {
                            // 全部标记为已读
                            viewModel.markNotificationsRead(ids);
                        }
                    });
                } else {
                    showToastMsgShort(result.getErrorMsg());
                }
            }
        });
        requestData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.k_p;
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Only loads user resources through liveApi. Tab and page data come from requestData
        // instead.
        liveApi.loadUserResources();
    }

    @Override
    public void initVM() {
        // The null checks recreate the lists if they are missing. getDimension returns a float in
        // pixels that the cast truncates; for example, 270.5 becomes 270.
        viewModel = getViewModel(AnchorHomeVM.class);
        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        bottomMarginLarge = (int) getResources().getDimension(R.dimen.dp_90);
        bottomMarginSmall = (int) getResources().getDimension(R.dimen.dp_24);
    }

    /**
     * Holds the floating buttons; onPageSelected sets its bottom margin for each tab.
     */
    private LinearLayout floatingBtnContainer;

    @Override
    public void initView() {
        // Finds views and sets up the search hint, header sizing, apply provider, appointment
        // badge, push manager and banner adapter. bindEvent reads these fields, including
        // advertisingAdapter and notificationButton, so they must be assigned before it runs.
        applyPermission();
        skinBgLayout = (ConstraintLayout) findViewById(R.id.rl_anchor_skin_bg);
        tabLayout = (SlidingTabLayout) findView(R.id.xtablayout_info);
        viewPager = (NoScrollViewPager) findView(R.id.viewPager_info);
        placeholderView = (HomePlaceholderView) findView(R.id.placeholder);
        followLayout = (RelativeLayout) findView(R.id.rl_right_follow);
        maskLeft = findView(R.id.iv_mask_left);
        maskRight = findView(R.id.iv_mask_right);
        applyAnchorButton = findView(R.id.shApplyAnchor);
        floatingBtnContainer = findView(R.id.floating_btn_container);
        registerImage = findView(R.id.iv_register);
        fullApkImage = findView(R.id.iv_full_apk);
        codeScanButton = findView(R.id.iv_anchor_code_scan);
        searchLayout = findView(R.id.ll_search);
        searchFlipper = findView(R.id.viewFlipper);
        containerBg = findView(R.id.container_bg);
        // Adds one local hint so the flipper shows text before popular searches load. With a
        // single entry the flipper does not flip.
        LiveSearchPopular search = new LiveSearchPopular();
        search.setContent("\u641c\u7d22\u4e3b\u64ad/\u76f4\u64ad");
        popularSearches.add(search);
        refreshSearchFlipper();

        viewPager.setScroll(true);

        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        skinBgLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);

        // Posted to the view's queue so the height is read once the header has been laid out.
        // containerBg then covers exactly the header's height.
        skinBgLayout.post(new Runnable() {
            @Override
            public void run() {
                int resHeight = skinBgLayout.getHeight();
                ViewGroup.LayoutParams params = containerBg.getLayoutParams();
                params.height = resHeight;
                containerBg.setLayoutParams(params);
            }
        });

        // The provider is looked up through ARouter by path and may be null; only a non-null
        // provider is bound to this fragment's lifecycle.
        applyProvider = (IAnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").navigation();
        if (applyProvider != null) {
            applyProvider.bindLifecycle(this);
        }
        appointmentText = (TextView) findView(R.id.tvAppointment);
        // Restores the per-user badge text saved by refreshAppointmentState, the logout observer
        // or onActivityResult.
        String notRed = SpUtil.getString("key_appointment_not_red_" + LoginManager.getUid2());
        if (!TextUtils.isEmpty(notRed)) {
            appointmentText.setText(notRed);
            appointmentText.setVisibility(View.VISIBLE);
        }

        // The push manager starts here. onDestroy stops it, and the IM login observer restarts it.
        LivePushManager.getInstance().start();
        advertisingRecyclerView = (RecyclerView) findViewById(R.id.rv_advertising);
        advertisingAdapter = new AdvertisingAdapter(new ArrayList<>());
        advertisingRecyclerView.setAdapter(advertisingAdapter);
        notificationFrame = findView(R.id.frame_notifacation);
        notificationButton = (GifImageView) findView(R.id.notification_button);
        refreshBackground();

        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, skin -> onSkinChange(skin));
    }

    private static void onSkinChange(String s) {
    }

    /**
     * Stacks the guide overlay under the highlighted tab. The arrow sits at the tab's x and 20dp
     * below its top, the text block below the arrow, and tvNext below the block. Example at
     * density 2 with the tab at y 100, a 30px arrow and a 60px block: arrow y 140, block y 170,
     * next y 230.
     */
    private void layoutGuideViews(final int[] location, View overlayView, Controller controller) {
        View guideVwDrawable = overlayView.findViewById(R.id.ivGuideArrow);
        LinearLayout ll = overlayView.findViewById(R.id.llLocation);
        TextView tvNext = overlayView.findViewById(R.id.tv_next);
        guideVwDrawable.setX((float) location[0]);
        guideVwDrawable.setY((float) location[1] + CommondUtil.dpToPxInt(20));
        ll.setY((float) location[1] + guideVwDrawable.getHeight() + CommondUtil.dpToPxInt(20));
        tvNext.setY((float) location[1] + guideVwDrawable.getHeight() + ll.getHeight() + CommondUtil.dpToPxInt(20));
    }

    /**
     * Reapplies the skinned apply-anchor background and the notification background. The null
     * checks let this run before those views are found.
     */
    private void refreshBackground() {
        if (applyAnchorButton != null) {
            applyAnchorButton.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.h_sz));
        }
        if (notificationButton != null) {
            notificationButton.setBackgroundResource(R.drawable.h_6i);
        }
    }

    /**
     * 显示 Tab 首页引导
     *
     * @param index
     */
    private void showTabGuide(int index) {
        // Highlights the title at index with a rounded rectangle padded 15dp left, 8dp up and 10dp
        // right, and 24dp tall from the tab's top whatever the tab's height. Example at density 2
        // with the tab at window x 50, y 100 and width 80: left 20, top 84, right 150, bottom 148.
        guidePending = true;
        View tab = tabLayout.getTitleView(index);
        final int[] location = new int[2];
        tab.getLocationInWindow(location);
        RectF r1 = new RectF(location[0] - CommondUtil.dpToPxInt(15), location[1] - CommondUtil.dpToPxInt(8), location[0] + tab.getWidth() + CommondUtil.dpToPxInt(10), location[1] + CommondUtil.dpToPxInt(24));

        NewbieGuide.with(this)
                .setLabel("anchor_guide1")
                .setShowCounts(0)
                .addGuidePage(GuidePage.newInstance().addHighLight(r1, HighLight.Shape.ROUND_RECTANGLE, CommondUtil.dpToPxInt(5)).setLayoutRes(R.layout.p_d).setOnLayoutInflatedListener((view, controller) -> layoutGuideViews(location, view, controller)))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        // Only the first removal after a show posts guide1_remove with its fixed
                        // string.
                        if (!guidePending) return;
                        guidePending = false;
                        LiveEventBus.get("guide1_remove", String.class).post("\u6b27\u51a0");
                    }

                    @Override
                    public void onShowed(Controller controller) {
                    }
                }).show();
    }

    /**
     * 更新注册活动入口和广告的可见性，仅在“全部” Tab 显示
     */
    private void updateTabVisibility(int pos) {
        // Example: with titles [recommend, hot], pos 0 shows registerImage and the banners, and
        // pos 1 hides both. Without a recommend tab, both are hidden at every position.
        boolean allTab = false;
        if (tabTitles != null) {
            boolean hasAllChannel = tabTitles.contains("\u5168\u90e8");
            allTab = hasAllChannel && pos == tabTitles.indexOf("\u5168\u90e8");
        }
        registerImage.setVisibility(allTab ? View.VISIBLE : View.GONE);
        advertisingRecyclerView.setVisibility(allTab ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds one TextView per hint. Flipping starts only with two or more hints. A null or empty
     * list leaves the current views in place.
     */
    private void refreshSearchFlipper() {
        if (popularSearches != null && popularSearches.size() > 0) {
            searchFlipper.removeAllViews();
            String hot;
            for (LiveSearchPopular search : popularSearches) {
                hot = search.getContent();
                TextView textView = new TextView(getContext());
                textView.setHeight(-1);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_B6BFCE_668C98B4));
                textView.setText(hot);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                searchFlipper.addView(textView);
            }
            if (popularSearches.size() > 1) {
                searchFlipper.startFlipping();
            } else {
                // 只有一条时停止轮播
                searchFlipper.stopFlipping();
            }
        }
    }

    private void navigateLogin() {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    /**
     * Re-colors the existing hint TextViews with the current skin color instead of rebuilding
     * them. It returns right after the backgrounds when searchFlipper is still null.
     */
    public void refreshSkin() {
        refreshBackground();
        if (searchFlipper == null) {
            return;
        }
        int count = searchFlipper.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View view = searchFlipper.getChildAt(i);
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_B6BFCE_668C98B4));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Returning from MyAnchorListActivity clears the badge and saves it empty for this
            // user, whatever the result code.
            if (appointmentRequestCode == requestCode) {
                appointmentText.setText("");
                appointmentText.setVisibility(View.GONE);
                SpUtil.putString("key_appointment_not_red_" + LoginManager.getUid2(), appointmentText.getText().toString());
            }
            // A successful scan turns result_string into the anchor id and posts a LiveParams with
            // flag 131072 to open the live detail. A missing result intent throws, and the
            // exception is caught and printed.
            if (resultCode == Activity.RESULT_OK && requestCode == qrCodeRequestCode) {
                String result = data.getStringExtra("result_string");
                LiveParams params = new LiveParams();
                params.setAnchorId(result);
                params.setFlag(131072);
                LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the push manager and dismisses any showing register dialogs before the base class
        // is destroyed. The timer is disposed afterwards and the field cleared, so a later
        // requestData could start a new one.
        LivePushManager.getInstance().stop();
        if (registerMoneyDialog != null && registerMoneyDialog.isShowing()) {
            registerMoneyDialog.dismiss();
        }
        if (registerMoneyDialog1 != null && registerMoneyDialog1.isShowing()) {
            registerMoneyDialog1.dismiss();
        }
        super.onDestroy();
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    @Override
    public void onNetworkChanger(boolean isConnected) {
        // Network changes switch the push manager between active and inactive.
        LivePushManager.getInstance().setActive(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the scan and follow entries, which their click handlers disable, when the
        // fragment resumes.
        codeScanButton.setEnabled(true);
        followLayout.setEnabled(true);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Returns the fragment at the pager's current item. It returns null when the pager or the list
     * is missing or the index is out of range. The pager index matches the fragments index because
     * the adapter is built from that list.
     */
    public Fragment getCurrentFragment() {
        if (viewPager != null && fragments != null) {
            int curIndex = viewPager.getCurrentItem();
            if (fragments.size() > curIndex && curIndex >= 0) {
                return fragments.get(curIndex);
            }
        }
        return null;
    }
}
