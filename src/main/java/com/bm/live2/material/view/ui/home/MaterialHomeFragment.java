/*
 * Drives the material home screen: a collapsing header with data-model shortcuts, banner, rank
 * grid, hot chat rooms and a tab strip, over a pager holding a list page and, for logged-in users,
 * a subscribe page. initView may call the view model, so initVM must run first; initData and
 * bindEvent use views found in initView, so they must follow it. Header data arrives via
 * MaterialHomeVM LiveData, reloads are announced by posting LiveEventBus start events, and end
 * events stop the spinner. getCurrentFilter folds tab, sport and filter choices into one
 * SelectorFilter. A Handler repeats onRefresh every five minutes until onDestroy.
 */
package com.bm.live2.material.view.ui.home;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.WorldCupDataManager;
import com.bm.live2.baselib.api.data.WorldCupBean;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseFragmentAdapter;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.BannerClickManager;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.circle.ui.widget.AppBarStateChangeListener;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.config.anchor.AnchorDetailConfig;
import com.bm.live2.information.R;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.ui.personal.view.InformationPersonalActivityNew;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.material.model.entity.MatchItemWholeBean;
import com.bm.live2.material.model.entity.MaterialFilterGroup;
import com.bm.live2.material.model.entity.MaterialMatchSelectParams;
import com.bm.live2.material.model.entity.ProphecyListBean;
import com.bm.live2.material.model.entity.SelectorFilter;
import com.bm.live2.material.model.entity.TopicChatConversation;
import com.bm.live2.material.model.vm.MaterialHomeVM;
import com.bm.live2.material.view.ui.activity.MaterialMatchSelectActivity;
import com.bm.live2.material.view.ui.activity.TopicChatConversationActivity;
import com.bm.live2.material.view.ui.adapter.MaterialRankProAdapter;
import com.bm.live2.material.view.widget.BaseFilterView;
import com.bm.live2.material.view.widget.CommonFilterView;
import com.bm.live2.material.view.widget.MaterialAllView;
import com.bm.live2.material.view.widget.MaterialBasketballView;
import com.bm.live2.material.view.widget.MaterialHomeTab;
import com.bm.live2.material.view.widget.MaterialRankTab;
import com.bm.live2.material.view.widget.TopicHotChatRoomView;
import com.bm.live2.material.widget.CommonBannerView;
import com.bm.live2.material.widget.GridSpaceItemDecoration;
import com.bm.live2.widget.AppBarLayoutBehavior;
import com.bm.live2.widget.MatchBasketBallFootBallTab;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 资讯首页
 */
@Route(path = "/INFORMATION/MaterialHomeFragment")
public class MaterialHomeFragment extends BaseRefreshFragment {
    /**
     * Sport switch; a sport type of 1 pairs with allFilterView and 2 with basketballFilterView
     * throughout this class.
     */
    private MatchBasketBallFootBallTab basketFootTab;
    // view
    private SmartRefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;
    private ViewPager viewPager;
    /**
     * Pager pages in order: index 0 is the list page, and index 1 is the subscribe page, which is
     * added only while a user is logged in.
     */
    private List<Fragment> fragments = new ArrayList<>();//fragment集合
    /**
     * Kept in the same order as matchHomeTab's items, so a tab position indexes straight into it.
     */
    private List<String> tabTitles = new ArrayList<>();//title集合
    private BaseFragmentAdapter pagerAdapter;
    private ViewGroup headView;//头部
    private MaterialHomeTab matchHomeTab;
    private RelativeLayout materialSelectLayout;
    private LinearLayout sortByLayout;
    private ViewGroup filterContainer;//筛选布局容器
    private MaterialAllView allFilterView;//全部二级筛选控件
    private MaterialAllView basketballFilterView;//篮球二级筛选控件
    private CommonFilterView commonFilterView;//常用筛选控件
    private CommonBannerView<CommonBannerInfo> bannerView;//banner
    private MaterialRankTab rankTab;//排行榜
    private RecyclerView rankRecyclerView;//排行榜
    private MaterialRankProAdapter rankAdapter;//排行榜
    private View dividerView;//分割线
    private TopicHotChatRoomView chatRoomView;
    private LinearLayout chatRoomContainer;
    private FrameLayout chatRoomFrame;//聊天室
    private ImageView publishButton;//发布按钮
    private TextView titleView;

    private TextView attentionCountView;//关注角标

    /**
     * Null or empty selects the fixed six-tab layout; otherwise the leagues come first and the tab
     * positions of the sport filters shift, see getFilterViewAt.
     */
    private List<WorldCupBean> worldCupList;//世界杯数据

    public static MaterialHomeFragment newInstance() {
        return new MaterialHomeFragment();
    }

    /**
     * Set and cleared by the load-more start and end events; while true, onRefresh ends a
     * pull-to-refresh at once instead of reloading.
     */
    private boolean loadingMore;//是否正在加载更多
    /**
     * 5 × 60 × 1000 = 300000 ms, that is five minutes; static, so one value is shared by every
     * instance.
     */
    private static long refreshIntervalMillis = 5 * 60 * 1000;//定时刷新时间间隔
    /**
     * The no-argument constructor binds to the Looper of the creating thread, where
     * autoRefreshRunnable then runs.
     */
    private Handler handler = new Handler();
    /**
     * First item of the most recent successful, non-empty banner load; keeps its last value when a
     * later load fails.
     */
    private CommonBannerInfo currentBanner = null;

    private MaterialHomeVM viewModel;

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Broadcasts the refresh-start event with payload 0; onTabClicked posts 111 on the same key
     * when the "关注" tab opens for a logged-in user.
     */
    private void postRefreshEvent() {
        LiveEventBus.get("KEY_REFRESH_EVENT_START_XX", Integer.class).post(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_0q;
    }

    private void updateSortState(boolean isSortUp) {
        if (sortByLayout != null) {
            TextView sortText = sortByLayout.findViewById(R.id.tv_sort_by);
            ImageView arrow = sortByLayout.findViewById(R.id.iv_sort_by);
        }
    }

    /**
     * Issues every header request at once; each answer lands in its LiveData observer in
     * bindEvent. It reads rankTab, so initView must have run, and onRefresh calls it again on each
     * pull or timed refresh.
     */
    @Override
    protected void initData() {
        viewModel.loadBanner();
        viewModel.getPushMatch();
        viewModel.getRanks(rankTab.getTypeSelected());
        viewModel.getExpertAttentionNewsCount();
        viewModel.getFootballFilter();
        viewModel.getBasketballFilter();
    }

    @Override
    protected void bindEvent() {
        //设置mtab的回调
        basketFootTab.setOnMatchTabSelectedListener((sportName, sportType) -> onMatchTabSelected(sportName, sportType));
        // onRefresh only starts the reload; the pull-to-refresh spinner stops when this end event
        // arrives.
        LiveEventBus.get("KEY_REFRESH_EVENT_END_XX", Integer.class).observe(this, integer -> refreshLayout.finishRefresh());
        //加载更多结束
        LiveEventBus.get("KEY_LOADMORE_EVENT_END_XX", Integer.class).observe(this, o -> loadingMore = false);
        //加载更多开始
        LiveEventBus.get("KEY_LOADMORE_EVENT_START_XX", Integer.class).observe(this, o -> loadingMore = true);
        // Any poster of this event toggles this fragment's loading dialog: true shows it, false
        // hides it.
        LiveEventBus.get("KEY_SHOW_LOADING_TIP", Boolean.class).observe(this, isShow -> {
            if (isShow) {
                showDialogLoading();
            } else {
                hideDialogLoading();
            }
        });

        // The view's selected flag records whether the common sort/filter panel is open; each
        // click flips it.
        sortByLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                updateSortState(v.isSelected());
                // Opening collapses the header with animation and closes the current tab's sport
                // filter if it is showing, reporting false so that closing it posts no refresh;
                // getFilterViewAt returns null for tabs without one.
                if (v.isSelected()) {
                    appBarLayout.setExpanded(false, true);
                    commonFilterView.show();
                    MaterialAllView filterView = getFilterViewAt(matchHomeTab.getCurrentItem());
                    if (filterView != null) {
                        if (filterView.isFilterVisible()) {
                            filterView.hide();
                            if (filterDismissListener != null) {
                                filterDismissListener.onDismiss(false);
                            }
                        }
                    }
                } else {
                    commonFilterView.restoreSelection();
                }
            }
        });

        commonFilterView.setListener(new CommonFilterView.OnDismissListener() {
            @Override
            public void onDismiss(boolean isChanged) {
                // performClick flips sortByLayout back to unselected, which runs the else branch
                // of the click handler above before the refresh check here.
                sortByLayout.performClick();
                if (isChanged) {
                    postRefreshEvent();
                }
            }
        });

        rankTab.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the rankings are refetched; the pager pages are not told to refresh.
                viewModel.getRanks(rankTab.getTypeSelected());
            }
        });

        VibratorManager instance = VibratorManager.instance;
        instance.hookViews(rankTab);

        matchHomeTab.setTabClickListener(new MaterialHomeTab.OnTabClickListener() {

            @Override
            public void onTabSelected(int position) {
                onTabClicked(position);
            }

            @Override
            public void onTabStateChanged(int position, boolean isRight) {

            }

        });

        instance.hookViews(matchHomeTab);

        // Two observers are registered for the login key. This one puts in the subscribe page; the
        // one further down refetches the attention count.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, userInfo -> onUserLoggedIn(userInfo));

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                super.onOffsetChanged(appBarLayout, verticalOffset);
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                appBarState = state;

                // The divider is hidden when the bar is expanded or midway, and shown when it
                // is collapsed.
                if (state == State.EXPANDED) {
                    //展开状态
                    dividerView.setVisibility(View.INVISIBLE);
                } else if (state != State.COLLAPSED) {
                    //中间状态
                    dividerView.setVisibility(View.INVISIBLE);
                } else {
                    dividerView.setVisibility(View.VISIBLE);
                }
            }
        });

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialMatchSelectParams params = new MaterialMatchSelectParams();
                params.setPublish(true);
                MaterialMatchSelectActivity.start(getActivity(), params);
            }
        });

        bannerView.setListener(new CommonBannerView.OnItemClickListener<CommonBannerInfo>() {
            @Override
            public void onItemClick(CommonBannerInfo data, int position) {
                BannerClickManager.handleBannerClick(getActivity(), data);
            }
        });
        viewModel.bannerData.observe(this, new Observer<LiveDataResult<List<CommonBannerInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommonBannerInfo>> listLiveDataResult) {
                // Success with an empty list hides the banner just like a failure; otherwise the
                // first item is kept as currentBanner and the whole list is shown.
                if (listLiveDataResult.isSuccessed() && !listLiveDataResult.getData().isEmpty()) {
                    currentBanner = listLiveDataResult.getData().get(0);
                    bannerView.setVisibility(View.VISIBLE);
                    bannerView.setData(listLiveDataResult.getData());
                } else {
                    bannerView.setVisibility(View.GONE);
                }

            }
        });
        viewModel.matchPushData.observe(this, new Observer<LiveDataResult<List<MatchItemWholeBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchItemWholeBean>> listLiveDataResult) {
                if (listLiveDataResult.isSuccessed()) {
                    listLiveDataResult.getData();
                }
            }
        });
        viewModel.rankProData.observe(this, new Observer<LiveDataResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ProphecyListBean.RankingBean>> listLiveDataResult) {
                // A failure or a null list replaces the grid with an empty list, so rankings from
                // an earlier load are cleared.
                if (listLiveDataResult.isSuccessed() && listLiveDataResult.getData() != null) {
                    List<ProphecyListBean.RankingBean> rankingBeans = listLiveDataResult.getData();
                    rankAdapter.setNewData(rankingBeans);
                } else {
                    rankAdapter.setNewData(new ArrayList<>());
                }
            }
        });

        viewModel.roomViewData.observe(this, new Observer<LiveDataResult<List<TopicChatConversation>>>() {
            @Override
            public void onChanged(LiveDataResult<List<TopicChatConversation>> listLiveDataResult) {
                List<TopicChatConversation> data = listLiveDataResult.getData();
                if (data != null) {
                    // The frame is sized by room count: one room gives 80 dp, and any other
                    // non-null count, including an empty list, gives 140 dp and shows the
                    // container.
                    chatRoomFrame.getLayoutParams().height = ScreenUtils.dipToPxInt(getContext(), data.size() == 1 ? 80f : 140);
                    chatRoomContainer.setVisibility(View.VISIBLE);
                } else {
                    chatRoomContainer.setVisibility(View.GONE);
                }
                // setData is also called with null, after the container has been hidden.
                chatRoomView.setData(data);
            }
        });

        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The position is checked against the adapter's count before reading its data;
                    // any exception is printed and the tap is ignored.
                    if (rankAdapter.getItemCount() > position) {
                        ProphecyListBean.RankingBean rankingBean = rankAdapter.getData().get(position);
                        InformationPersonalActivityNew.start(getContext(), rankingBean.getUserId(), 3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewModel.footballFilterData.observe(this, new Observer<LiveDataResult<MaterialFilterGroup>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialFilterGroup> footballFilter) {
                // Failed loads leave the football filter view's current sub-filter in place.
                if (footballFilter.isSuccessed()) {
                    MaterialFilterGroup data = footballFilter.getData();
                    if (allFilterView != null) {
                        allFilterView.setSubFilter(data);
                    }
                }
            }
        });

        viewModel.basketballFilterData.observe(this, new Observer<LiveDataResult<MaterialFilterGroup>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialFilterGroup> basketballFilter) {
                // Same as the football observer, for the basketball filter view.
                if (basketballFilter.isSuccessed()) {
                    MaterialFilterGroup data = basketballFilter.getData();
                    if (basketballFilterView != null) {
                        basketballFilterView.setSubFilter(data);
                    }
                }
            }
        });

        viewModel.attentionCount.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> attentionCount) {
                // Examples: "5" shows 5; "150" is above 99 and shows "..."; "0" or a negative
                // number hides the badge; a null or non-numeric string makes parseInt throw, and
                // the catch hides the badge too.
                try {
                    //显示个数
                    String number = attentionCount.getData();
                    int n = Integer.parseInt(number);
                    if (n > 0) {
                        if (n > 99) {
                            number = "...";
                        }
                        attentionCountView.setText(number);
                        attentionCountView.setVisibility(View.VISIBLE);
                    } else {
                        attentionCountView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    attentionCountView.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        });


        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                viewModel.getExpertAttentionNewsCount();
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutEvent -> onLogout(logoutEvent));

        LiveEventBus.get("KEY_MATERIAL_HOME_FRAGMENT_SHOW_CHANGED", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true value refetches the badge count; false is ignored.
                if (aBoolean) {
                    viewModel.getExpertAttentionNewsCount();
                }
            }
        });


        LiveEventBus.get("KEY_MAIN_MATERIAL_TAB_SELECTED____", Boolean.class).observe(this, new Observer<Boolean>() {

            // Captured when this observer is created in bindEvent; the 500 ms window counts from
            // here.
            private long startTime = System.currentTimeMillis();
            private boolean isOnceOnOpened = false;

            @Override
            public void onChanged(Boolean aBoolean) {
                // 注册后500ms内收到的tab选中事件不滚动列表
                if (!isOnceOnOpened) {
                    // The flag latches: an event 300 ms after registration is ignored, one at 800
                    // ms sets it and scrolls, and every later event scrolls whatever its timing.
                    if (System.currentTimeMillis() - startTime > 500) {
                        isOnceOnOpened = true;
                    }
                }

                if (isOnceOnOpened == true) {
                    scrollListToTop();
                }
            }
        });

        // Tapping the title does the same scroll-to-top and refresh as reselecting the main tab.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollListToTop();
            }
        });

        // Skin changes redraw the rank grid; a second observer on this key, registered in
        // initView, restarts the refresh.
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, skin -> onSkinChanged(skin));
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MaterialHomeVM.class);
        viewModel.init(this);
    }

    @Override
    protected void initView() {
        basketFootTab = findViewById(R.id.basketFootmatchTypeTab);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        appBarLayout = findViewById(R.id.appbar);
        viewPager = findViewById(R.id.viewPager);
        attentionCountView = findViewById(R.id.tv_expert_attention_count);
        publishButton = findViewById(R.id.iv_publish_mtl);
        titleView = findViewById(R.id.tv_title);
        // initHeadView finds matchHomeTab and the other header views that setupTabIndicator below
        // and bindEvent later rely on.
        initHeadView();
        initFilterViews();
        fragments.addAll(createInitialFragments());
        //判断用户
        boolean login = NavigateToDetailUtil.isLogin();
        // Login is checked here and on later login events, so a user logged in at creation starts
        // with two pages.
        if (login) {
            //登陆用户
            fragments.add(createSubscribeFragment());
        }
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every page stays created while offscreen instead of
        // being torn down and rebuilt.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        initRefresh();
        setLoadMoreEnabled(false);
        setAutoLoadMoreEnabled(true);

        // The first timed refresh fires 300000 ms after the view is set up; the runnable then
        // reschedules itself.
        handler.postDelayed(autoRefreshRunnable, refreshIntervalMillis);

        setupTabIndicator();

        // Registered inside try, so a failure here is only printed and does not stop view setup.
        try {
            LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, skin -> refreshOnSkinChanged(skin));
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private void initHeadView() {
        // Each of the five data-model entries passes its own type, 1 to 5, to openDataModel.
        headView = findViewById(R.id.head_view);
        headView.findViewById(R.id.ll_data_model1).setOnClickListener(view -> openDataModel(1));
        headView.findViewById(R.id.ll_data_model2).setOnClickListener(view -> openDataModel(2));
        headView.findViewById(R.id.ll_data_model3).setOnClickListener(view -> openDataModel(3));
        headView.findViewById(R.id.ll_data_model4).setOnClickListener(view -> openDataModel(4));
        headView.findViewById(R.id.ll_data_model5).setOnClickListener(view -> openDataModel(5));
        // The model block shows only when the stored riskFlag is false; while the flag is unset it
        // defaults to true, so the block stays hidden.
        headView.findViewById(R.id.cos_model).setVisibility(!SpUtil.getBooleanOrDefault("riskFlag", true) ? View.VISIBLE : View.GONE);
        matchHomeTab = headView.findViewById(R.id.x_tab_com);
        materialSelectLayout = headView.findViewById(R.id.rl_layout_material_select);
        sortByLayout = headView.findViewById(R.id.layout_sort_by);
        bannerView = headView.findViewById(R.id.commonBannerView);
        rankTab = headView.findViewById(R.id.player_tab);
        rankRecyclerView = headView.findViewById(R.id.rv_rank);
        dividerView = headView.findViewById(R.id.tv_divider_3);
        chatRoomView = headView.findViewById(R.id.hotchatroom);
        chatRoomContainer = headView.findViewById(R.id.ll_hot_chat_room);
        chatRoomFrame = headView.findViewById(R.id.fl_container);
        worldCupList = WorldCupDataManager.getInstance().getWorldCupList();
        // With leagues, the tab list is the league names followed by three more slots, of which
        // only the last gets the R.string.i_f title. For two leagues that is five titles: indexes
        // 0 and 1 are named, 2 and 3 are left unset, and 4 is set. getFilterViewAt maps indexes 2
        // and 3 to the football and basketball filters.
        if (worldCupList != null && worldCupList.size() > 0) {
            int titleCount = worldCupList.size() + 3;
            String[] titles = new String[titleCount];
            for (int index = 0; index < worldCupList.size(); index++) {
                titles[index] = worldCupList.get(index).getLeagueName();
            }
            if (titleCount > worldCupList.size() + 2) {
                titles[worldCupList.size() + 2] = getString(R.string.i_f);
            }
            matchHomeTab.setItems(titles);
            tabTitles.addAll(Arrays.asList(titles));
        } else {
            // Without leagues the six fixed tabs are used, in the same order in the tab strip and
            // in tabTitles; getCurrentFilter reads their names to set pay type and order.
            String[] titles = new String[6];
            titles[0] = getString(R.string.i_f);
            titles[1] = "全部";
            titles[2] = "免费";
            titles[3] = "连红";
            titles[4] = "命中";
            titles[5] = "回报";
            matchHomeTab.setItems(titles);
            tabTitles.add(getString(R.string.i_f));
            tabTitles.add("全部");
            tabTitles.add("免费");
            tabTitles.add("连红");
            tabTitles.add("命中");
            tabTitles.add("回报");
        }
        // Starts on position 1, which is "全部" in the six-tab layout.
        matchHomeTab.setCurrentItem(1);
        matchHomeTab.refresh();
        int screenWidth = ScreenUtils.getScreenWidth(AppUtils.getApplication());
        rankRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rankAdapter = new MaterialRankProAdapter();
        rankAdapter.bindToRecyclerView(rankRecyclerView);
        // dp_1 is read in pixels; the gap between the four rank columns is the screen width minus
        // 264 of those units, split over three gaps. With a 1080 px screen and 3 px per unit: 1080
        // − (720 + 72) = 288, and 288 / 3 = 96 px.
        float dimension = getResources().getDimension(R.dimen.dp_1);
        // 按屏幕宽度计算4列之间的横向间距
        rankRecyclerView.addItemDecoration(new GridSpaceItemDecoration(4, CommondUtil.dpToPx(16),
                (int) ((screenWidth - (240 * dimension + dimension * 24.0F)) / 3)));
        updateSortState(false);
        // The listener keeps a reference to this fragment to toggle its loading dialog around
        // entering a room.
        chatRoomView.setListener(new HotChatRoomClickListener(this));
        headView.findViewById(R.id.tv_more_chatroom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicChatConversationActivity.launch(getActivity());
            }
        });
        // Hot chat rooms are requested only when AnchorDetailConfig reports chat rooms as open.
        if (AnchorDetailConfig.isChatRoomOpen()) {
            viewModel.getTopRoomData();
        }
    }

    /**
     * All three panels share filterContainer; the two sport panels start hidden and report
     * dismissal through filterDismissListener.
     */
    private void initFilterViews() {
        filterContainer = findViewById(R.id.layout_filter_Container);
        allFilterView = new MaterialAllView(getActivity());
        basketballFilterView = new MaterialBasketballView(getActivity());
        commonFilterView = new CommonFilterView(getActivity());
        filterContainer.addView(allFilterView);
        filterContainer.addView(basketballFilterView);
        filterContainer.addView(commonFilterView);
        allFilterView.hide();
        basketballFilterView.hide();
        commonFilterView.restoreSelection();
        // filterDismissListener is a field initializer, so it is already set when this runs even
        // though it is declared further down.
        allFilterView.setListener(filterDismissListener);
        basketballFilterView.setListener(filterDismissListener);
    }

    /**
     * Runs onRefresh and re-posts itself every refreshIntervalMillis; once the activity is gone or
     * finishing it stops re-posting, so the chain ends.
     */
    private Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null && getActivity() != null && !getActivity().isFinishing()) {
                onRefresh();

                handler.postDelayed(this, refreshIntervalMillis);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Drops any pending run so no timed refresh fires after the fragment is destroyed.
            if (handler != null && autoRefreshRunnable != null) {
                handler.removeCallbacks(autoRefreshRunnable);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the attention badge count each time the fragment resumes; viewModel is null
        // until initVM has run.
        if (viewModel != null) {
            viewModel.getExpertAttentionNewsCount();
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    //创建默认的列表fragment
    private List<Fragment> createInitialFragments() {
        List<Fragment> fragments = new ArrayList<>();
        MaterialParams materialParams = new MaterialParams();
        // The list page is tagged with this fragment's hashCode and index 0.
        materialParams.setParentHashCode(hashCode());
        materialParams.setIndex(0);
        fragments.add(MaterialListFragment.newInstance(materialParams));
        return fragments;
    }

    /**
     * Builds the subscribe page through ARouter for the logged-in user's uid; returns null when
     * LoginManager has no user info.
     */
    private Fragment createSubscribeFragment() {
        UserInfo userInfo = LoginManager.getUserInfo();
        Fragment fragment = null;
        if (userInfo != null) {
            Long uid = userInfo.getUid();
            MaterialParams materialParams = new MaterialParams();
            // The uid is passed as text; a null uid becomes the string "null".
            materialParams.setUserId(String.valueOf(uid));
            fragment = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialSubscribeFragment").withSerializable("params", materialParams).navigation();
        }
        return fragment;
    }

    @Override
    protected void onRefresh() {
        // Each refresh reloads the header data and posts the start event; the spinner then stops
        // on the end event observed in bindEvent.
        if (loadingMore) {
            //如果为加载更多的时候，直接结束刷新
            refreshLayout.finishRefresh();
        } else {
            initData();
            postRefreshEvent();
        }
    }

    /**
     * Sends a logged-out user to login; otherwise opens the web page chosen by type. Types 1 to 5
     * each replace the URL with their own page, and any other type keeps the default picked by the
     * debug flag.
     */
    private void openDataModel(int type) {
        if (!LoginManager.isLogin()) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity")
                    .navigation();
        } else {
            String url;
            if (!DebugUtils.isDebug()) {
                url = "https://data.sports.example/module/hdH5/h5/index.html#/pages/dataModel/dataModel?sid=36001800057";
            } else {
                url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/dataModel?sid=36001800057";
            }

            switch (type) {
                case 1: {
                    url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/poisson";
                }
                break;
                case 2: {
                    url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/bigData";
                }
                break;
                case 3: {
                    url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/unusualModel";
                }
                break;
                case 4: {
                    url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/diversityData";
                }
                break;
                case 5: {
                    url = "https://" + StringChartEncrypt.fkhd + ".com/module/hdH5/h5/index.html#/pages/dataModel/basketballData";
                }
                break;
                default:
                    break;
            }
            WebActivity.startWithRightText(mContext, url, "key_dynaic_web_title", true, 0, "");
        }
    }

    private void scrollListToTop() {
        // Order: stop an app bar fling when the behavior is AppBarLayoutBehavior, post the
        // scroll-to-top event, expand the bar without animation, then start a pull-to-refresh.
        CoordinatorLayout.LayoutParams liveListLayoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        if (liveListLayoutParams != null) {
            CoordinatorLayout.Behavior behavior = liveListLayoutParams.getBehavior();
            if (behavior instanceof AppBarLayoutBehavior) {
                // 停止滑动 AppbarLayout
                AppBarLayoutBehavior appBarLayoutBehavior = (AppBarLayoutBehavior) behavior;
                appBarLayoutBehavior.abortFling();
            }
        }
        LiveEventBus.get("KEY_MATERIAL_List_SCROLL_TOP_xx", Integer.class).post(1);
        appBarLayout.setExpanded(true, false);
        refreshLayout.autoRefresh();
    }

    /**
     * Used by the skin observer in initView; null-checked because refreshLayout is only set in
     * initView.
     */
    private void refreshOnSkinChanged(String tag) {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    private void onSkinChanged(String tag) {
        //刷新排行榜
        if (rankAdapter != null) {
            rankAdapter.notifyDataSetChanged();
        }
        AppBarStateChangeListener.State state = AppBarStateChangeListener.State.EXPANDED;
    }

    /**
     * Shared by both sport filter panels and by the sort click handler; re-selects the tab's
     * current item after a panel closes and posts a refresh only when the selection changed.
     */
    private BaseFilterView.OnDismissListener filterDismissListener = new BaseFilterView.OnDismissListener() {
        @Override
        public void onDismiss(boolean isChanged) {
            if (matchHomeTab != null) {
                matchHomeTab.setCurrentItem(matchHomeTab.getCurrentItem());
                if (isChanged) {
                    postRefreshEvent();
                }
            }
        }
    };

    /**
     * Sport type 1 puts the common filter in football mode and 2 in basketball mode; any other
     * value keeps its mode. A refresh is posted in every case.
     */
    private void onMatchTabSelected(String sportName, int sportType) {
        if (sportType == 1) {
            commonFilterView.setBasket(false);
        } else if (sportType == 2) {
            commonFilterView.setBasket(true);
        }

        postRefreshEvent();
    }

    /**
     * Tabs other than "关注" show the sort button, return the pager to the list page, load a missing
     * sport sub-filter in the six-tab layout and refresh. The "关注" tab hides the sort button and,
     * for a logged-in user, switches to the subscribe page; for a logged-out user it opens login
     * and sends the pager back to lastTabIndex.
     */
    private void onTabClicked(int position) {
        String tabName = tabTitles.get(position);
        //如果点击的是关注item  设置选中之前可用的item
        int sportType = basketFootTab.getSportType();
        if (!"关注".equals(tabName)) {
            sortByLayout.setVisibility(View.VISIBLE);

            if (viewPager != null) {
                // Every tab other than "关注" uses the single list page at pager index 0; only the
                // filter read through getCurrentFilter differs.
                viewPager.setCurrentItem(0);
            }
            if (worldCupList != null && worldCupList.size() > 0) {
            } else {
                // Only the active sport's sub-filter is fetched, and only if its panel has none
                // yet, so a failed initial load is retried on the next tab click.
                if (sportType == 1) {
                    if (allFilterView != null) {
                        if (!allFilterView.hasSubFilter()) {
                            viewModel.getFootballFilter();
                        }
                    }
                }
                if (sportType == 2) {
                    if (basketballFilterView != null) {
                        if (!basketballFilterView.hasSubFilter()) {
                            viewModel.getBasketballFilter();
                        }
                    }
                }
            }
            postRefreshEvent();
        } else {
            sortByLayout.setVisibility(View.GONE);
            boolean login = NavigateToDetailUtil.isLogin();
            if (!login) {
                //如果没有登陆
                NavigateToDetailUtil.toLogin(getActivity());
                if (viewPager != null) {
                    // Returns before lastTabIndex is updated, so the tab the user left is
                    // remembered; with no pager it falls through and records this position.
                    viewPager.setCurrentItem(lastTabIndex);
                    return;
                }
            } else {
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
                commonFilterView.restoreSelection();
                LiveEventBus.get("KEY_REFRESH_EVENT_START_XX", Integer.class).post(111);
            }
        }
        lastTabIndex = position;
    }

    /**
     * Puts a new subscribe page at index 1, replacing any earlier one, and shows page 1.
     */
    private void onUserLoggedIn(UserInfo userInfo) {
        //登陆后新增关注fragment
        if (fragments.size() > 1) {
            // The pager finds its pages by position tag, so the old page must leave the manager.
            getChildFragmentManager().beginTransaction().remove(fragments.get(1)).commitNowAllowingStateLoss();
            fragments.set(1, createSubscribeFragment());
        } else {
            fragments.add(createSubscribeFragment());
        }
        // notifyDataSetChanged makes the pager re-read its pages before it jumps to page 1.
        pagerAdapter.notifyDataSetChanged();
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Tab position recorded after each completed tab click; starts at 0.
     */
    private int lastTabIndex = 0;

    /**
     * Logout only hides the badge; the subscribe page is not removed from the pager here.
     */
    private void onLogout(LogoutEvent event) {
        attentionCountView.setVisibility(View.GONE);
    }

    private void setupTabIndicator() {
        matchHomeTab.setTabBackground(R.drawable.j_r);
    }

    /**
     * Last state reported by the app bar listener; starts as EXPANDED.
     */
    private AppBarStateChangeListener.State appBarState = AppBarStateChangeListener.State.EXPANDED;

    /**
     * Maps a tab position to its sport filter panel, or null. Without leagues: 0 → football, 1 →
     * basketball. With two leagues: 2 → football, 3 → basketball, and 0, 1 and 4 → null.
     */
    private MaterialAllView getFilterViewAt(int tabIndex) {
        if (worldCupList != null && worldCupList.size() > 0) {
            if (tabIndex == worldCupList.size()) {
                return allFilterView;
            } else if (tabIndex == worldCupList.size() + 1) {
                return basketballFilterView;
            }
        } else {
            if (tabIndex == 0) {
                return allFilterView;
            } else if (tabIndex == 1) {
                return basketballFilterView;
            }
        }

        return null;
    }

    /**
     * Starts from the common filter's current selection and adds the sport type and filters. With
     * leagues, the football and basketball tabs use their panels' selections, and a league tab
     * uses that league's id and sport type. Without leagues, the sport switch picks the panel and
     * the tab name adds a pay type or an order.
     */
    public SelectorFilter getCurrentFilter() {
        SelectorFilter filter = null;
        try {
            int currentItem = matchHomeTab.getCurrentItem();
            filter = commonFilterView.getCurrentSelect();
            if (worldCupList != null && worldCupList.size() > 0) {
                if (currentItem == worldCupList.size()) {
                    filter.setFilters(allFilterView.getCurrentSelects());
                    filter.setSportType("1");
                } else if (currentItem == worldCupList.size() + 1) {
                    filter.setFilters(basketballFilterView.getCurrentSelects());
                    filter.setSportType("2");
                } else {
                    // Other positions index the league list directly, so position 0 yields the
                    // first league's id and sport type.
                    filter.setFilters(String.valueOf(worldCupList.get(currentItem).getLeagueId()));
                    filter.setSportType("" + worldCupList.get(currentItem).getSportType());
                }
            } else {
                int sportType = basketFootTab.getSportType();
                filter.setSportType(String.valueOf(sportType));
                if (sportType == 1) {
                    filter.setFilters(allFilterView.getCurrentSelects());
                } else {
                    filter.setFilters(basketballFilterView.getCurrentSelects());
                }
                String tabName = tabTitles.get(currentItem);
                // Example: tab "命中" with sport type 2 gives sport type "2", the basketball panel's
                // selections and orderBy 1; "免费" sets payType "0"; "全部" and "关注" add nothing.
                if (!"关注".equals(tabName) && !"全部".equals(tabName)) {
                    if ("免费".equals(tabName)) {
                        filter.setPayType("0");
                    } else if ("连红".equals(tabName)) {
                        filter.setOrderBy(3);
                    } else if ("命中".equals(tabName)) {
                        filter.setOrderBy(1);
                    } else if ("回报".equals(tabName)) {
                        filter.setOrderBy(2);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and the filter built so far is returned, or null if
            // getCurrentSelect itself failed.
            e.printStackTrace();
        }
        return filter;
    }

}
