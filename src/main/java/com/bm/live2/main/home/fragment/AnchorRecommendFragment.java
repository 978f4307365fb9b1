/*
 * Builds the anchor recommend home page: a header list of banners, specials and hot matches, a
 * "living" grid filled from the today-hot group, and a "my focus" tab that shows followed anchors
 * above a paged recommend list. Two view models feed it. Observers registered in bindEvent route
 * each LiveData result into the adapters and the refresh-layout state, while event-bus keys
 * trigger reloads, appointment-state sync and a debounced merge of pushed anchors. tabIndex
 * decides what pull-to-refresh reloads, and pendingMatch with pendingMatchView carry an
 * appointment request across the login screen. A delayed task re-requests anchor data every five
 * minutes while the fragment is not paused.
 */
package com.bm.live2.main.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.anchor.MyFocusBean;
import com.bm.live2.anchor.RandomAnchorInfo;
import com.bm.live2.base.event.MainEventUtil;
import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.data.entity.Anchor;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotMatch;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.bm.live2.baselib.data.live.data.entity.AnchorSpecial;
import com.bm.live2.baselib.data.live.data.entity.AnchorTodayHotGroup;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.repository.UserResourceRepository;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.utils.AnchorTitleBuilder;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.baselib.widget.AppointmentDialog;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.BannerClickManager;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.information.data.LiveVideoParams;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.R;
import com.bm.live2.main.anchor.adapter.AnchorsAdapter;
import com.bm.live2.main.home.vm.AnchorRecommendVM;
import com.bm.live2.main.home.vm.BaseAnchorRecommendVM;
import com.bm.live2.main.provider.LiveLoadDataManager;
import com.bm.live2.main.ui.activity.LiveVideoNewActivity;
import com.bm.live2.main.ui.adapter.AnchorHeadAdapter;
import com.bm.live2.main.ui.adapter.helper.OnAnchorItemClickListener;
import com.bm.live2.main.ui.fragment.BaseAnchorFragment;
import com.bm.live2.main.widget.AnchorRegisterDialog;
import com.bm.live2.main.widget.MyFocusEmptyView;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.utils.LoadingAnimalHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rxhttp.wrapper.entity.PageList;

/**
 * Reuses the recyclerView, attentionList, refreshLayout, handler, placeholderView and needRefresh
 * members inherited from BaseAnchorFragment: recyclerView shows the living tab and attentionList
 * shows the my-focus tab.
 */
public class AnchorRecommendFragment extends BaseAnchorFragment {

    /**
     * Owns anchorLiveData, recommendLiveData and randomAnchorLiveData; its recommendLiveData is
     * also handed to anchorVM in initVM.
     */
    private AnchorRecommendVM recommendVM;
    /**
     * Drives refresh, focus reload and paging; initView calls it right away, so it must already be
     * set by initVM.
     */
    private BaseAnchorRecommendVM anchorVM;


    private RecyclerView headRecyclerView;
    private AnchorHeadAdapter headAdapter;
    /**
     * Backing list of livingAdapter; it is cleared and refilled in place and then passed to
     * setNewData again. Two observers declare a local anchorList that hides this field.
     */
    private List<AnchorInfo> anchorList;
    /**
     * Living grid on recyclerView (tab 0); it is not paged, so load-more stays off while this tab
     * shows.
     */
    private AnchorsAdapter livingAdapter;
    /**
     * Followed anchors, placed inside the header of recommendAdapter and paged by the "click to
     * load more" text view rather than by the refresh layout.
     */
    private AnchorsAdapter myFocusAdapter;
    /**
     * Recommended anchors on attentionList (tab 1); this is the list that the refresh layout's
     * load-more pages.
     */
    private AnchorsAdapter recommendAdapter;
    private TextView livingTab, myFocusTab;
    private TextView recommendTip;
    private ViewGroup titleLayout;

    private MyFocusEmptyView myFocusEmptyView, recommendEmptyView;
    private TextView loadMoreView;
    private ImageView loadingImage;
    private LoadingAnimalHelper loadingHelper;
    /**
     * Page metadata of the recommend list, set from focusData and followData; its total is
     * compared with recommendAdapter's item count to decide whether more pages remain, and it
     * stays null until the first focus result.
     */
    private PageList<AnchorInfo> recommendPage;

    private RecyclerView rookieRecyclerView;
    private AnchorsAdapter rookieAdapter;
    private View rookieTitleView;

    /**
     * Id of the first hot anchor, posted on KEY_MATCH_HOTS_ANCHOR; it keeps its previous value
     * when a hot group has no anchors.
     */
    private String firstHotAnchorId = "";

    /**
     * True between onPause and the next loadOnResume; while set, anchor results do not reschedule
     * refreshTask.
     */
    private boolean paused = false;

    /**
     * 全部、我的关注 切换
     */
    private List<TextView> tabs = new ArrayList<>();
    /**
     * 0 for the living tab, 1 for my focus; read by the refresh listener and reapplied after a
     * skin change.
     */
    private int tabIndex = 0;

    /**
     * 用户未登录状态，进行预约请求，记录预约的比赛，等待登录成功，继续预约操作
     */
    private AnchorHotMatch pendingMatch = null;
    /**
     * The reservation button to restyle once the pending appointment succeeds; it is cleared on
     * success, on a failure while pending, and in onDestroy.
     */
    private View pendingMatchView = null;

    @Override
    public void initVM() {
        recommendVM = getViewModel(AnchorRecommendVM.class);
        anchorVM = getViewModel(BaseAnchorRecommendVM.class);
        anchorVM.setOwner(this);
        // Gives anchorVM recommendVM's recommendLiveData as its result target; the header and
        // living observer in bindEvent listens on that same object.
        anchorVM.setResultLiveData(recommendVM.recommendLiveData);
    }

    /**
     * Wires both tabs, the header with the focus grid, the rookie section and the refresh layout,
     * then starts the first load of both the living data and the focus data.
     */
    @Override
    protected void initView() {
        super.initView();
        hideTitlebar(true);
        hideAttentionTabLayout(false);
        setTotalMatchEmptyText("暂无更多内容");
        // Both lists get the same 12dp top and bottom padding so switching tabs does not shift
        // content.
        recyclerView.setPadding(0, (int) getResources().getDimension(R.dimen.dp_12), 0, (int) getResources().getDimension(R.dimen.dp_12));
        attentionList.setPadding(0, (int) getResources().getDimension(R.dimen.dp_12), 0, (int) getResources().getDimension(R.dimen.dp_12));
        anchorList = new ArrayList<>();
        livingAdapter = new AnchorsAdapter(anchorList);
        // Stable ids let the grid keep item views across the full-list replacements done by
        // setNewData.
        livingAdapter.setHasStableIds(true);
        recyclerView.setAdapter(livingAdapter);

        recommendAdapter = new AnchorsAdapter(Collections.emptyList());
        attentionList.setAdapter(recommendAdapter);

        // Inflated against attentionList without attaching it, so it gets that parent's layout
        // params; as recommendAdapter's header it scrolls the followed anchors, the load-more text
        // and the recommend tip above the recommend items.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_focus_head, attentionList, false);
        recommendAdapter.addHeaderView(headView);

        RecyclerView myFocusRecycler = headView.findViewById(R.id.rvMyFocus);
        loadMoreView = headView.findViewById(R.id.tvLoading);
        loadingImage = headView.findViewById(R.id.ivLoading);
        loadingHelper = new LoadingAnimalHelper(this, loadingImage);
        recommendTip = headView.findViewById(R.id.tvRecAnchorTip);
        myFocusRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        myFocusAdapter = new AnchorsAdapter(Collections.emptyList());
        myFocusEmptyView = new MyFocusEmptyView(myFocusRecycler.getContext());
        // Despite its name this empty view is set on livingAdapter, so it is what the living tab
        // shows when it has no anchors.
        recommendEmptyView = new MyFocusEmptyView(recyclerView.getContext());
        myFocusEmptyView.setFullLayout();
        myFocusEmptyView.setTip("暂无关注的主播开播哟～");
        recommendEmptyView.setFullLayout();
        recommendEmptyView.setTip("暂无数据");
        myFocusAdapter.setEmptyView(myFocusEmptyView);
        livingAdapter.setEmptyView(recommendEmptyView);
        myFocusRecycler.setAdapter(myFocusAdapter);
        // The focus grid pages through this text view, not through the refresh layout.
        loadMoreView.setOnClickListener(this::onLoadMoreClick);

        View headHotLayout = findView(R.id.head_anchor_hot_layout);
        headRecyclerView = headHotLayout.findViewById(R.id.recyclerView_headView);
        rookieRecyclerView = headHotLayout.findViewById(R.id.recyclerView_rookie);//新秀主播容器rv
        titleLayout = headHotLayout.findViewById(R.id.layout_title);
        livingTab = headHotLayout.findViewById(R.id.tvLiving);
        myFocusTab = headHotLayout.findViewById(R.id.tvMyFocus);
        livingTab.setVisibility(View.VISIBLE);
        myFocusTab.setVisibility(View.VISIBLE);
        tabs.add(livingTab);
        tabs.add(myFocusTab);
        // Starts on the living tab, matching load-more being disabled at the end of initView.
        selectTab(0);
        livingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
                attentionList.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The living list is never paged, so pull-up loading is turned off on this tab.
                refreshLayout.setEnableLoadMore(false);
            }
        });
        myFocusTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectTab(1);
                recyclerView.setVisibility(View.GONE);
                attentionList.setVisibility(View.VISIBLE);

                // The first visit with nothing cached reloads everything; otherwise load-more
                // state is rebuilt from the cached recommendPage. Example: a total of 25 with 20
                // items shown resets no-more-data, while 25 shown marks the list finished.
                if (myFocusAdapter.getData().size() == 0 && recommendAdapter.getData().size() == 0) {
                    anchorVM.reloadAll();
                } else {
                    if (recommendAdapter.getData().size() == 0) {
                        recommendTip.setVisibility(View.GONE);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        recommendTip.setVisibility(View.VISIBLE);
                        refreshLayout.setEnableLoadMore(true);
                        if (recommendPage != null && recommendAdapter.getData().size() < recommendPage.getTotal()) {
                            refreshLayout.resetNoMoreData();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        });
        // Header sections stack vertically; each section item lays out its own content.
        headRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        headAdapter = new AnchorHeadAdapter();

        headRecyclerView.setAdapter(headAdapter);
        rookieTitleView = headHotLayout.findViewById(R.id.layout_title_rookie);//视频首页新秀顶部标题栏
        TextView rookieTitleName = rookieTitleView.findViewById(R.id.tv_name);
        TextView rookieTitleTail = rookieTitleView.findViewById(R.id.tv_more);
        ImageView rookieTitleIcon = rookieTitleView.findViewById(R.id.iv_icon);

        // Rookie anchors use a two-column grid like the focus list.
        rookieRecyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        rookieAdapter = new AnchorsAdapter(new ArrayList<AnchorInfo>());
        rookieRecyclerView.setAdapter(rookieAdapter);

        rookieTitleName.setText("新秀主播");
        rookieTitleTail.setVisibility(View.VISIBLE);
        rookieTitleIcon.setImageResource(AnchorTitleBuilder.getTitleIconRes("14"));
        rookieTitleIcon.setBackgroundResource(0);

        // 切换到新秀主播 tab
        rookieTitleTail.setOnClickListener(AnchorRecommendFragment::onRookieMoreClick);

        rookieAdapter.setOnItemClickListener(this::onRookieItemClick);

        // On the living tab a pull refreshes the header and living data; on my focus it reloads
        // both the followed and recommend lists.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (tabIndex == 0) {
                    refreshData(false);
                } else {
                    anchorVM.reloadAll();
                }
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
        // Loads both tabs' data up front so switching tabs can show cached lists without waiting.
        refreshData(true);
        anchorVM.reloadAll();
    }

    /**
     * Repeats the initial double load after the error page's retry button.
     */
    private void onRetryClick(View view) {

        refreshData(true);
        anchorVM.reloadAll();
    }

    /**
     * The full-page spinner appears only when asked for and LiveLoadDataManager has no cached
     * groups, so cached content stays visible during a refresh; anchorVM.refresh runs in every
     * case.
     */
    private void refreshData(boolean loading) {
        if (loading && !LiveLoadDataManager.getInstance().hasGroups()) {
            showPageLoading();
        }
        anchorVM.refresh();
    }

    /**
     * Posts a switch request on the switch_tab_event_rookie key; only the event itself is used,
     * the payload carries nothing.
     */
    private static void onRookieMoreClick(View view) {

        LiveEventBus.get("switch_tab_event_rookie", String.class).post("");
    }

    /**
     * Starts the live room of the tapped rookie anchor; a null item is ignored.
     */
    private void onRookieItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        AnchorInfo anchorInfo = (AnchorInfo) adapter.getItem(position);
        if (anchorInfo != null) {
            startLive(anchorInfo.getAnchorId(), anchorInfo.getLiveType());
        }
    }

    /**
     * Runs only when load-more is enabled, which happens only on the my-focus tab with a non-empty
     * recommend list.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {

        anchorVM.loadMoreRecommend();
    }

    @Override
    protected void initData() {
        super.initData();
        recommendVM.requestAnchor();
    }

    /**
     * Clears paused and re-requests anchor data, whose observer then reschedules the five-minute
     * refresh; the living refresh runs once per needRefresh flag, which is reset afterwards.
     */
    @Override
    protected void loadOnResume() {
        paused = false;
        recommendVM.requestAnchor();
        if (needRefresh) {
            refreshData(false);
        }
        needRefresh = false;
    }

    /**
     * Disables the text view so repeated taps cannot stack requests; the recommendData observer
     * stops the spinner and re-enables the view unless every item is loaded.
     */
    private void onLoadMoreClick(View view) {

        loadMoreView.setEnabled(false);
        loadingImage.setVisibility(View.VISIBLE);
        loadingHelper.start();
        anchorVM.loadMoreFollow();
    }

    /**
     * Registers click handlers, LiveData observers and event-bus subscriptions, all bound to this
     * fragment's lifecycle.
     */
    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Skin colours are read in selectTab, so the current tab is restyled when the skin
        // changes.
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, this::onSkinChanged);
        livingAdapter.setOnItemClickListener(this::onLivingItemClick);
        myFocusAdapter.setOnItemClickListener(this::onMyFocusItemClick);
        recommendAdapter.setOnItemClickListener(this::onRecommendItemClick);

        headAdapter.setOnBannerClickListener(new OnAnchorItemClickListener<CommonBannerInfo>() {
            @Override
            public void onItemClick(CommonBannerInfo item, int position) {

                BannerClickManager.handleBannerClick(getActivity(), item);
            }
        });

        // Routes a special by its type: "1" opens a live room, "2" opens a match route, "3" opens
        // news by newsType and "3" within that opens the web page; other types do nothing.
        headAdapter.setSpecailListener(new OnAnchorItemClickListener<AnchorSpecial>() {
            @Override
            public void onItemClick(AnchorSpecial item, int position) {

                switch (item.getType()) {
                    case "1":
                        startLive(item.getAnchorId(), item.getMatchType());
                        break;
                    case "2":
                        openTargetRoute(item.getMatchId(), item.getMatchType());
                        break;
                    case "3":
                        // Errors while opening news are printed and swallowed so a bad item cannot
                        // crash the click.
                        try {
                            String newsType = item.getNewsType();
                            if ("1".equals(newsType)) {
                                openNews("/INFORMATION/InformationDetailActivity", item.getNewsId());
                            } else if ("2".equals(newsType)) {
                                openNews("/INFORMATION/NewsTextDetailActivity", item.getNewsId());
                            } else if ("3".equals(newsType)) {
                                WebActivity.start(getContext(), item.getUrl(), "详情", true, 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        headAdapter.setHotMatchListener(new OnAnchorItemClickListener<AnchorHotMatch>() {
            @Override
            public void onChildClick(BaseQuickAdapter adapter, View view, int position) {
                int itemId = view.getId();
                if (R.id.tvReservation == itemId) {
                    Object object = adapter.getData().get(position);
                    if (object instanceof AnchorHotMatch) {
                        AnchorHotMatch match = (AnchorHotMatch) object;
                        boolean isAppointment = match.isUserIsAppointment();
                        String status = match.getStatus();
                        if ("1".equals(status)) {
                            if (!isAppointment) {
                                String text = ((TextView) view).getText().toString();
                                if (text.equals("预约")) {
                                    VibratorManager.INSTANCE.vibrate();//震动
                                    appointMatch(match, view);
                                } else {
                                    if (adapter.getOnItemClickListener() != null) {
                                        adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                                    }
                                }
                            } else {
                                if (adapter.getOnItemClickListener() != null) {
                                    adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                                }
                            }
                        } else {
                            if (adapter.getOnItemClickListener() != null) {
                                adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                            }
                        }
                    }
                }
            }

            @Override
            public void onItemClick(AnchorHotMatch item, int position) {

                openMatch(item);
            }
        });

        recommendVM.anchorLiveData.observe(this, new Observer<LiveDataResult<Anchor>>() {
            @Override
            public void onChanged(LiveDataResult<Anchor> anchorLiveDataResult) {

                // Each result, even null or failed, cancels the pending refreshTask and reposts it
                // 300 * 1000 ms (five minutes) later, so at most one refresh is queued, and none
                // while paused.
                if (!paused) {
                    handler.removeCallbacks(refreshTask);
                    handler.postDelayed(refreshTask, 300 * 1000);
                }
                if (anchorLiveDataResult == null) {
                    return;
                }
                if (anchorLiveDataResult.isSuccessed()) {
                    Anchor anchor = anchorLiveDataResult.getData();
                    List<AnchorInfo> rookieMatch = anchor.getRookieMatch();
                    if (rookieMatch == null || rookieMatch.isEmpty()) {
                        rookieTitleView.setVisibility(View.GONE);
                        rookieRecyclerView.setVisibility(View.GONE);
                    } else {
                        rookieTitleView.setVisibility(View.GONE);
                        rookieRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });

        recommendVM.recommendLiveData.observe(this, new Observer<LiveDataResult<List<MultiItemEntity>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MultiItemEntity>> listLiveDataResult) {

                // Loading, refreshing and no-more-data states are reset before the null check so
                // the spinners never stay stuck.
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                getRefreshLayout().resetNoMoreData();

                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    List<MultiItemEntity> list = listLiveDataResult.getData();
                    AnchorTodayHotGroup hotGroup = null;
                    // Takes the today-hot group out of the header data, because its anchors go to
                    // the living grid instead; if several groups are present, the last one wins.
                    Iterator<MultiItemEntity> iterator = list.iterator();

                    while (iterator.hasNext()) {
                        MultiItemEntity next = iterator.next();
                        if (next instanceof AnchorTodayHotGroup) {
                            hotGroup = (AnchorTodayHotGroup) next;
                            iterator.remove();
                        }
                    }
                    headAdapter.setNewData(list);
                    if (hotGroup != null) {
                        anchorList.clear();
                        anchorList.addAll(hotGroup.getHotAnchors());
                        livingAdapter.setNewData(anchorList);

                        // An empty hot-anchor list makes get(0) throw; the catch leaves
                        // firstHotAnchorId unchanged and nothing is posted.
                        try {
                            firstHotAnchorId = hotGroup.getHotAnchors().get(0).getAnchorId();
                            LiveEventBus.get("KEY_MATCH_HOTS_ANCHOR", String.class).post(firstHotAnchorId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    titleLayout.setVisibility(View.VISIBLE);
                    // The page counts as empty only if the header list and the hot anchors are
                    // both empty. Example: a result with only a hot group of 3 anchors leaves the
                    // header list empty, but hasData becomes true.
                    boolean hasData = !list.isEmpty();

                    if (hotGroup != null && hotGroup.getHotAnchors() != null && !hotGroup.getHotAnchors().isEmpty()) {
                        hasData = true;
                    }

                    if (!hasData) {
                        showPageEmpty("暂无数据，其他内容也精彩！");
                        getPlaceholderView().setEmptyImage(R.drawable.ic_empty_data);
                        titleLayout.setVisibility(View.GONE);
                    } else {
                        // Header content without hot anchors replaces the living grid with an
                        // empty list; anchorList itself keeps its old contents.
                        if (hotGroup == null || hotGroup.getHotAnchors() == null || hotGroup.getHotAnchors().isEmpty()) {
                            livingAdapter.setNewData(Collections.emptyList());
                        }
                    }
                    updatePageState();
                } else {
                    // On failure the living grid is emptied and the error page shown; the header
                    // keeps its last data.
                    livingAdapter.setNewData(Collections.emptyList());
                    showPageError("网络出小差，连接失败～");
                }
            }
        });

        // Replaces the whole living list with the returned anchors rather than appending them.
        anchorVM.getLoadMoreData().observe(this, new Observer<LiveDataResult<List<AnchorInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AnchorInfo>> listLiveDataResult) {

                hidePageLoading();
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    anchorList.clear();
                    anchorList.addAll(listLiveDataResult.getData());
                    livingAdapter.setNewData(anchorList);
                    updatePageState();
                }
            }
        });

        // Splits one focus result into the followed grid and the recommend list and sets both
        // load-more controls; the result object is used without a null check.
        anchorVM.focusData.observe(this, new Observer<LiveDataResult<MyFocusBean>>() {
            @Override
            public void onChanged(LiveDataResult<MyFocusBean> result) {

                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();

                // A failed request resets both lists and hides every paging control; the empty tip
                // depends on the login state.
                if (!result.isSuccessed()) {
                    myFocusAdapter.setNewData(Collections.<AnchorInfo>emptyList());
                    recommendAdapter.setNewData(Collections.<AnchorInfo>emptyList());
                    myFocusEmptyView.setFullLayout();
                    recommendTip.setVisibility(View.GONE);
                    getRefreshLayout().setEnableLoadMore(false);
                    loadMoreView.setVisibility(View.GONE);

                    if (LoginManager.isLogin()) {
                        myFocusEmptyView.setTip("暂无关注的主播开播哟～");
                    } else {
                        myFocusEmptyView.showLoginTip();
                    }
                    return;
                }

                getRefreshLayout().resetNoMoreData();

                MyFocusBean data = result.getData();
                if (data == null) {
                    myFocusAdapter.setNewData(Collections.<AnchorInfo>emptyList());
                    recommendAdapter.setNewData(Collections.<AnchorInfo>emptyList());
                    myFocusEmptyView.setFullLayout();
                    recommendTip.setVisibility(View.GONE);

                    if (LoginManager.isLogin()) {
                        myFocusEmptyView.setTip("暂无关注的主播开播哟～");
                    } else {
                        myFocusEmptyView.showLoginTip();
                    }
                } else {
                    PageList<AnchorInfo> focusPage = data.getMyFocus();
                    recommendPage = data.getRecommend();
                    // A missing page is treated as an empty list so the checks below only deal
                    // with empty or filled lists.
                    List<AnchorInfo> focusAnchor = focusPage != null ? focusPage.getDatas() : Collections.<AnchorInfo>emptyList();
                    List<AnchorInfo> recommendAnchor = recommendPage != null ? recommendPage.getDatas() : Collections.<AnchorInfo>emptyList();

                    // With no followed anchors, the empty view is compact when recommendations
                    // follow it and full when both lists are empty; the load-more text and spinner
                    // are hidden.
                    if (CommondUtil.isCollectionEmpty(focusAnchor)) {
                        myFocusAdapter.setNewData(Collections.<AnchorInfo>emptyList());
                        if (CommondUtil.isCollectionEmpty(recommendAnchor)) {
                            myFocusEmptyView.setFullLayout();
                            recommendTip.setVisibility(View.GONE);
                        } else {
                            myFocusEmptyView.setCompactLayout();
                        }
                        loadMoreView.setVisibility(View.GONE);
                        loadingImage.setVisibility(View.GONE);

                        if (LoginManager.isLogin()) {
                            myFocusEmptyView.setTip("暂无关注的主播开播哟～");
                        } else {
                            myFocusEmptyView.showLoginTip();
                        }
                    } else {
                        myFocusAdapter.setNewData(focusAnchor);
                        loadMoreView.setVisibility(View.VISIBLE);
                    }

                    if (CommondUtil.isCollectionEmpty(recommendAnchor)) {
                        recommendAdapter.setNewData(Collections.<AnchorInfo>emptyList());
                        refreshLayout.setEnableLoadMore(false);
                        recommendTip.setVisibility(View.GONE);
                    } else {
                        recommendTip.setVisibility(View.VISIBLE);
                        recommendAdapter.setNewData(recommendAnchor);
                        refreshLayout.setEnableLoadMore(true);
                        // Example: a recommend page total of 40 with 20 items shown keeps pull-up
                        // enabled, while 20 of 20 marks the list finished.
                        if (recommendPage != null && recommendAdapter.getData().size() < recommendPage.getTotal()) {
                            getRefreshLayout().resetNoMoreData();
                        } else {
                            getRefreshLayout().finishLoadMoreWithNoMoreData();
                        }
                    }

                    // Example: a focus total of 12 with 10 shown enables "点击加载更多"; a null page or
                    // a full list disables it and shows the finished text.
                    if (focusPage != null && myFocusAdapter.getData().size() < focusPage.getTotal()) {
                        loadMoreView.setText("点击加载更多");
                        loadMoreView.setEnabled(true);
                    } else {
                        loadMoreView.setText("已全部加载完成");
                        loadMoreView.setEnabled(false);
                    }
                }
            }
        });

        // Appends a page to the followed grid and sets the load-more text from the new count.
        // Example: total 30, 20 already shown and 10 received gives 30 >= 30, so loading is
        // finished.
        anchorVM.recommendData.observe(this, new Observer<LiveDataResult<PageList<AnchorInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<PageList<AnchorInfo>> listLiveDataResult) {
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                getRefreshLayout().resetNoMoreData();
                loadingHelper.stop();
                loadingImage.setVisibility(View.GONE);

                if (listLiveDataResult.isSuccessed()) {
                    PageList<AnchorInfo> pageList = listLiveDataResult.getData();
                    List<AnchorInfo> anchorList = pageList.getDatas();

                    if (!CommondUtil.isCollectionEmpty(anchorList)) {
                        myFocusAdapter.addData(anchorList);
                    }
                    if (myFocusAdapter.getData().size() >= pageList.getTotal()) {
                        loadMoreView.setText("已全部加载完成");
                        loadMoreView.setEnabled(false);
                    } else {
                        loadMoreView.setText("点击加载更多");
                        loadMoreView.setEnabled(true);
                    }
                }
            }
        });

        // Appends a page to the recommend list and stores it as recommendPage so a later tab
        // switch uses the newest total.
        anchorVM.followData.observe(this, new Observer<LiveDataResult<PageList<AnchorInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<PageList<AnchorInfo>> listLiveDataResult) {

                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();

                if (listLiveDataResult.isSuccessed()) {
                    recommendPage = listLiveDataResult.getData();
                    List<AnchorInfo> anchorList = recommendPage.getDatas();

                    if (!CommondUtil.isCollectionEmpty(anchorList)) {
                        recommendAdapter.addData(anchorList);
                    }
                    if (recommendAdapter.getData().size() >= recommendPage.getTotal()) {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    } else {
                        getRefreshLayout().resetNoMoreData();
                    }
                }
            }
        });

        // Any follow change reloads both focus lists, since followed and recommended anchors
        // depend on it.
        FollowState.registerFollowChangeEvent(this, this::onFollowChanged);
        MainEventUtil.observeUserLogin(this, this::onUserInfoUpdate);
        MainEventUtil.observeLogout(this, this::onLogoutRefresh);

        // On an appointment change with a non-empty match id, re-marks appointments in every
        // hot-match group (item type 13) from UserResourceRepository and redraws the header;
        // toggleAppointment posts this same key, so the fragment's own changes also come back
        // through here.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                try {
                    intent.getBooleanExtra("key_appointment_match_state", false);
                    String matchId = intent.getStringExtra("key_appointment_match_id");
                    if (!TextUtils.isEmpty(matchId)) {
                        List<MultiItemEntity> list = headAdapter.getData();
                        if (list != null && !list.isEmpty()) {
                            Iterator<MultiItemEntity> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                MultiItemEntity next = iterator.next();
                                if (next != null) {
                                    if (next.getItemType() == 13) {//主播热门页，今日热门比赛
                                        // Assumes type 13 items are AnchorHotMatchGroup; a
                                        // mismatch throws and is swallowed by the catch below.
                                        List<AnchorHotMatch> matchs = ((AnchorHotMatchGroup) next).getHotMatchs();
                                        UserResourceRepository.markAppointedMatches(matchs);
                                        headAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class).observe(this, new Observer<AnchorInfo>() {
            @Override
            public void onChanged(AnchorInfo anchorInfo) {
                // Debounces pushed anchors: each one is queued, and the first arrival schedules
                // one merge two seconds later. Example: pushes at 0 s, 0.5 s and 1.5 s are merged
                // together at 2 s.
                if (anchorInfo == null) return;
                pendingAnchors.add(anchorInfo);
                // If the view model or handler is missing, nothing is scheduled and refreshPending
                // stays false, so the queued anchors wait for a later push to trigger the merge.
                if (recommendVM == null || handler == null || refreshPending) return;
                handler.removeCallbacks(flushAnchorsTask);
                handler.postDelayed(flushAnchorsTask, 2000);
                refreshPending = true;
            }
        });

        LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class).observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
            @Override
            public void onChanged(TimeToRefreshScoreDataEvent event) {
                // The periodic score tick reloads only while this fragment is resumed.
                if (isResumed()) {
                    anchorVM.retryLoad();
                }
            }
        });
        LiveEventBus.get("KEY_REFRESH_HOME_ANCHOR", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean boo) {
                if (boo) {
                    anchorVM.retryLoad();
                }
            }
        });
        LiveEventBus.get("KEY_HOME_BANNER", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // A banner change restarts loading only while resumed; when hidden, the change is
                // picked up by later loads.
                if (isResumed()) {
                    anchorVM.restartLoad();
                }
            }
        });


        // Shows a register dialog for a random anchor; confirming opens the live room when isLive
        // is "1" and otherwise a recorded video built from the anchor's fields.
        recommendVM.randomAnchorLiveData.observe(this, new Observer<LiveDataResult<RandomAnchorInfo>>() {
            @Override
            public void onChanged(LiveDataResult<RandomAnchorInfo> result) {
                if (result == null || !result.isSuccessed()) {
                    return;
                }
                RandomAnchorInfo anchor = result.getData();
                if (anchor == null) {
                    return;
                }
                // A missing or finishing activity cannot host the dialog, so the result is
                // dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                AnchorRegisterDialog dialog = new AnchorRegisterDialog(getActivity());
                dialog.show();
                dialog.setSureOrCancelListener(new AnchorRegisterDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void sure() {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(anchor.getIsLive())) {
                            LiveLauncher.launch(getActivity(), new LiveParams(anchor.getAnchorId()));
                        } else {
                            LiveVideoParams liveParams = new LiveVideoParams();
                            liveParams.setAnchorId(anchor.getAnchorId());
                            liveParams.setUserId(anchor.getUserId());
                            liveParams.setTitle(anchor.getTitle());
                            liveParams.setThumbUrl(anchor.getThumbUrl());
                            liveParams.setRecordId(anchor.getRecordId());
                            liveParams.setLeagueId(anchor.getLeagueId());
                            // The play URL is copied only when present; otherwise the parameters
                            // go out without one.
                            if (null != anchor.getPlayUrl()) {
                                liveParams.setPlayUrl(anchor.getPlayUrl().getCanPlayUrl());
                            }
                            LiveVideoNewActivity.start(getActivity(), liveParams);
                        }
                    }
                });
            }
        });

        // These keys redraw the header on score ticks, refresh living data on login, logout and
        // appointment changes, and resume a pending appointment after login.
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, this::onScoreRefresh);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, this::onUserLoggedIn);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, this::onLogout);
        LiveEventBus.get("KEY_APPOINTMENT_LOGIN_SUCCESS", Intent.class).observe(this, this::onAppointmentLoginSuccess);
        LiveEventBus.get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class).observe(this, this::onAppointmentChanged);
    }

    /**
     * Reapplies the tab colours from the new skin without changing the tab.
     */
    private void onSkinChanged(String unused) {

        selectTab(tabIndex);
    }

    /**
     * The living, focus and recommend grids all open the tapped anchor's live room with its live
     * type.
     */
    private void onLivingItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        Object object = adapter.getItem(position);
        if (object instanceof AnchorInfo) {
            AnchorInfo item = (AnchorInfo) object;
            startLive(item.getAnchorId(), item.getLiveType());
        }
    }

    private void onMyFocusItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        Object object = adapter.getItem(position);
        if (object instanceof AnchorInfo) {
            AnchorInfo item = (AnchorInfo) object;
            startLive(item.getAnchorId(), item.getLiveType());
        }
    }

    private void onRecommendItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        Object object = adapter.getItem(position);
        if (object instanceof AnchorInfo) {
            AnchorInfo item = (AnchorInfo) object;
            startLive(item.getAnchorId(), item.getLiveType());
        }
    }

    /**
     * Any follow change reloads both focus lists.
     */
    private void onFollowChanged(FollowState unused) {

        anchorVM.reloadAll();
    }

    /**
     * Merges queued pushed anchors into the living grid. It snapshots the adapter data into a new
     * list before anchorList is cleared, because the adapter was last given anchorList itself;
     * refreshPending is cleared even if the merge is skipped, so the next push can schedule a
     * merge again.
     */
    Runnable flushAnchorsTask = new Runnable() {
        @Override
        public void run() {
            if (recommendVM != null && livingAdapter != null) {
                List<AnchorInfo> currentData = new ArrayList<>(livingAdapter.getData());
                anchorList.clear();
                anchorList.addAll(recommendVM.mergeAnchors(currentData, pendingAnchors));
                pendingAnchors.clear();
                livingAdapter.setNewData(anchorList);
                updatePageState();
            }
            refreshPending = false;
        }
    };

    /**
     * True while a merge is scheduled; it stops later pushes from rescheduling it.
     */
    private boolean refreshPending;
    /**
     * Anchors received from pushes but not yet merged; emptied only by a successful merge.
     */
    List<AnchorInfo> pendingAnchors = new ArrayList<>();


    public static AnchorRecommendFragment newInstance() {

        return new AnchorRecommendFragment();
    }


    /**
     * Flips the appointment state of one match. The button is disabled during the request, and the
     * state is captured beforehand so the callbacks know whether it was a book or a cancel.
     */
    private void toggleAppointment(View view, AnchorHotMatch match) {

        view.setEnabled(false);
        boolean isAppointment = match.isUserIsAppointment();
        recommendVM.changeAppointment(isAppointment, match.getMatchId(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                if (isAppointment) {
                    // Keeps the locally stored booked match ids in step with the server before the
                    // button is restyled.
                    UserResourceRepository.removeBookMatchId(StringUtils.parseIntegerSafe(CommondUtil.nullToEmpty(match.getMatchId())));
                } else {
                    UserResourceRepository.addBookMatchId(StringUtils.parseIntegerSafe(CommondUtil.nullToEmpty(match.getMatchId())));
                }
                view.setEnabled(true);
                pendingMatch = null;
                pendingMatchView = null;
                showToastMsgShort(isAppointment ? "取消成功" : "预约成功");
                // The local flag is flipped before the broadcast so the intent carries the new
                // state.
                match.setUserIsAppointment(!isAppointment);
                ((TextView) view).setText(!isAppointment ? "已预约" : "预约");
                ((TextView) view).setTextColor(!isAppointment ? SkinCompatResources.getColor(view.getContext(), R.color.skin_A4D3FF_66FFFFFF) : Color.WHITE);
                ((TextView) view).setBackgroundResource(!isAppointment ? R.drawable.bg_appointed : R.drawable.bg_appointment);
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", match.getMatchId());
                intent.putExtra("key_appointment_match_state", match.isUserIsAppointment());
                intent.putExtra("key_appointment_match_sport_type", match.getSportType());
                // Tells this fragment's appointment observer and any other subscriber which match
                // changed, its new state and its sport type.
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
            }

            @Override
            public void onFailed(int code, String msg) {
                view.setEnabled(true);
                // When resuming an appointment after login, the pending state is cleared; the
                // error with code 9046 and that exact message then shows no toast.
                if (pendingMatch != null && pendingMatchView != null) {
                    pendingMatch = null;
                    pendingMatchView = null;
                    if (9046 == code && "预约失败:比赛不可重复预约!".equals(msg)) {
                        return;
                    }
                }
                // Shows the server message, or a default text for a cancel or a book when the
                // message is empty.
                showToastMsgShort(TextUtils.isEmpty(msg) ? (isAppointment ? "取消失败" : "预约失败") : msg);
            }
        });

    }

    /**
     * Records the tab and styles every tab: selected white text on the selected background, the
     * others the skin's normal colour and background.
     */
    private void selectTab(int tab) {

        tabIndex = tab;
        int count = tabs.size();
        for (int i = 0; i < count; ++i) {
            TextView textView = tabs.get(i);
            if (i == tab) {
                textView.setTextColor(SkinCompatResources.getColor(textView.getContext(), R.color.white));
                textView.setBackground(SkinCompatResources.getDrawable(textView.getContext(), R.drawable.bg_tab_selected));
            } else {
                textView.setTextColor(SkinCompatResources.getColor(textView.getContext(), R.color.skin_74829B_CCFFFFFF));
                textView.setBackground(SkinCompatResources.getDrawable(textView.getContext(), R.drawable.bg_tab_normal));
            }
        }
    }

    /**
     * Only hides the loading state when the living grid has data, never shows one; the null checks
     * cover calls made before initView has run.
     */
    private void updatePageState() {

        if (livingAdapter != null && titleLayout != null) {
            boolean hasData = livingAdapter.getData() != null && !livingAdapter.getData().isEmpty();
            if (hasData) {
                hidePageLoading();
            }
        }
    }

    /**
     * Re-requests anchor data; it is posted by the anchorLiveData observer and removed in onPause.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            recommendVM.requestAnchor();
        }
    };

    /**
     * A logged-in user (any stored user info) toggles at once; otherwise a dialog offers login and
     * stores the match and button so the booking can resume afterwards.
     */
    private void appointMatch(AnchorHotMatch match, View view) {

        if (isLoggedIn()) {
            toggleAppointment(view, match);
        } else {
            AppointmentDialog dialog = new AppointmentDialog(getActivity());
            dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    pendingMatch = match;
                    pendingMatchView = view;
                    goToLogin();
                }
            });
            dialog.show();
        }
    }

    private void goToLogin() {

        // Opens login with the appointment flag and request code 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
            .withBoolean("appointment", true)
            .navigation(getActivity(), 3000);
    }

    private boolean isLoggedIn() {

        return LoginManager.getUserInfo() != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the button reference so a destroyed fragment does not keep the view.
        pendingMatchView = null;
        pendingMatch = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the five-minute refresh, and the flag stops new results from rescheduling it until
        // loadOnResume.
        paused = true;
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens match detail with the id and sport type parsed from strings; a null match does
     * nothing.
     */
    private void openMatch(AnchorHotMatch match) {

        if (match != null) {
            RouterIntent.startMatchDetail(getActivity(), StringParser.parseInt(match.getMatchId()), StringParser.parseInt(match.getSportType()), "直播");
        }
    }

    /**
     * Login reloads both focus lists because followed anchors depend on the user.
     */
    private void onUserInfoUpdate(UserInfo userInfo) {

        anchorVM.reloadAll();
    }

    /**
     * This logout path refreshes the living and header data; onLogoutRefresh reloads the focus
     * lists.
     */
    private void onLogout(LogoutEvent unused) {

        refreshData(false);
    }

    private void onLogoutRefresh(LogoutEvent event) {

        anchorVM.reloadAll();
    }

    private void onUserLoggedIn(UserInfo userInfo) {

        refreshData(false);
    }

    /**
     * Redraws the header on the score tick without a request, and only when it has items.
     */
    private void onScoreRefresh(TimeToRefreshScoreDataEvent event) {

        if (headAdapter != null && !headAdapter.getData().isEmpty()) {
            headAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An appointment change from live anchors refreshes the header and living data.
     */
    private void onAppointmentChanged(Integer unused) {

        refreshData(false);
    }

    /**
     * 登录成功之后，继续预约逻辑
     */
    private void onAppointmentLoginSuccess(Intent intent) {

        // Resumes only when both the match and its button were stored; the callbacks of
        // toggleAppointment clear them.
        if (pendingMatchView != null && pendingMatch != null) {
            toggleAppointment(pendingMatchView, pendingMatch);
        }
    }
}
