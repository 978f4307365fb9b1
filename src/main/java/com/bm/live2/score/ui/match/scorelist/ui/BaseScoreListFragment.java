/*
 * Drives a refreshable, filterable list of match scores: it builds the RecyclerView, the filter
 * tab bar and a floating hot/sort icon, asks ScoreListVM for the match list and its auxiliary
 * data, and reacts to the LiveData that comes back. Subclasses supply the adapter, sport and
 * source types, request parameters and hooks such as onFilterChanged, applyLeagueFilter and
 * onTodayScheduleLoaded. observeEvent dereferences scoreListVm and followedVm, so it relies on
 * initVM having run first, and bindEvent relies on the views found in initView. A load goes from
 * loadNetData to the view model, and the todayLiveData observer reads getTag() as a RefreshType to
 * choose how success and errors are shown. Bus events for timers, login, logout, follows and app
 * foregrounding trigger silent reloads or follow requests.
 */
package com.bm.live2.score.ui.match.scorelist.ui;

import android.annotation.SuppressLint;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.api.data.NotifyItemChangedEvent;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.match.FollowedResultBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.widget.placeholder.HomePlaceholderView;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.UpdateDataCallback;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.baseapp.AppFrontBack;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.AnimUtil;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.FilterHeaderView;
import com.bm.live2.common.widget.refresh.RecyclerViewNoBugLinearLayoutManager;
import com.bm.live2.common.widget.shinebutton.ShineButton;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.R;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.common.event.MatchCollectEvent;
import com.bm.live2.score.data.MatchEventFilterLeagueConfig;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.ui.match.manager.CurrMatchBean;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.bm.live2.score.ui.match.scorelist.vm.FollowedVM;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListUtil;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListVM;
import com.bm.live2.score.ui.match.widget.MatchBasketFootBallTab;
import com.bm.live2.utils.ClickQuitUtil;
import com.bm.live2.widget.DividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.utils.LogUtil;

/**
 * Base for each sport's score list tab; it keeps the shared view, filter and follow logic here,
 * and leaves the list content and its request parameters to subclasses.
 */
public abstract class BaseScoreListFragment extends BaseRefreshFragment implements
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Current filter/sort mode, kept in step with the icon by setFilterIconState: 1, 2, 3, 4 or 5,
     * and any other index stored as 3. Modes 4 and 5 are the two sort orders that
     * onFilterIconClick toggles between.
     */
    public int filterType = 1;
    private LinearLayout headerLayout;
    private FilterHeaderView filterHeaderView = null;
    protected int screenWidth = 0;
    protected int tabIndex = 0;
    /**
     * -1 means no single league was passed in; hasLeagueFilter and getLeagueIdsOrId test for it.
     */
    protected int leagueId = -1;
    protected String leagueIds = null;
    protected boolean needLeagueFilter = false;
    /**
     * Set by both the success and error paths of todayLiveData; refreshData ignores every request
     * until it is true.
     */
    private boolean initialized = false; //是否加载成功
    /**
     * Kept apart from the adapter's data; updateItemsByEvent scans it through getDataList and uses
     * its indexes as adapter positions.
     */
    private List<MultiItemEntity> dataList = new ArrayList<>();
    private RefreshType lastRefreshType = null;
    /**
     * Updated on every scroll; lastVisiblePosition is stored one past the last visible row, so the
     * pair reads as a half-open range.
     */
    protected int firstVisiblePosition = 0;
    protected int lastVisiblePosition = 10;
    private long lastRequestTime = 0;
    /**
     * Re-shows the tab bar and the hot icon after a delay; every post first removes any pending
     * copy, so at most one is queued.
     */
    private final Runnable showHotIconRunnable = new Runnable() {
        @Override
        public void run() {
            AnimUtil.fadeIn(typeTab, 400L);
            animateHotIcon(true);
        }
    };
    /**
     * Starts at construction time, so isRefreshDue waits a full cycle before the first timer
     * refresh.
     */
    protected long lastRefreshTime = System.currentTimeMillis();
    protected ScoreListVM scoreListVm;
    protected FollowedVM followedVm;
    protected LifecycleHandler lifecycleHandler;
    private SmartRefreshLayout refreshLayout;
    protected MatchBasketFootBallTab typeTab;
    private LinearLayoutManager layoutManager;
    private HomePlaceholderView placeholderView;
    protected ImageView scrollHotIcon;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    private boolean resumed;
    /**
     * Static, so the last starred row and button are shared by every instance of this fragment
     * type; the button is cleared in onDestroyView.
     */
    static MatchScheduleScoreBean clickedScoreBean;
    static ShineButton clickedStarButton;

    /**
     * The tab name is ignored; the stored filter toast is reset to an empty string, the icon and
     * tab re-show timer is restarted, and the index goes to the onFilterChanged hook.
     */
    private void onFilterTabSelected(String str, int i) {
        MatchFilterConstants.saveFilterToast(getSportType(), getSourceType(), "");
        lifecycleHandler.removeCallbacks(showHotIconRunnable);
        lifecycleHandler.postDelayed(showHotIconRunnable, ScoreListUtil.TAB_SELECT_SHOW_DELAY);
        onFilterChanged(i);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
        if (ClickQuitUtil.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        int i2 = R.id.hisfrStarIv;
        if (id == i2) {
            if (view instanceof ShineButton) {
                // Remembered in the static field before the row type is checked.
                clickedStarButton = (ShineButton) view;
            }
            MultiItemEntity multiItemEntity = getAdapter().getItem(i);
            if (multiItemEntity instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean matchScheduleScoreBean = (MatchScheduleScoreBean) multiItemEntity;
                clickedScoreBean = matchScheduleScoreBean;
                if (view.getId() == i2) {
                    followMatch(matchScheduleScoreBean.getMatch());
                    return;
                } else {
                    return;
                }
            }
            return;
        } else {
            if (view.getId() == R.id.adapterRoot) {
                if (adapter.getItem(i) instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean matchScheduleScoreBean = (MatchScheduleScoreBean) adapter.getItem(i);
                    // Opens detail for this match, and for sport type 1 also posts a score event
                    // for it.
                    RouterIntent.startMatchDetail(mContext, matchScheduleScoreBean.match.matchId, getSportType());
                    if (getSportType() == 1) {
                        MatchAdapterHelper.postScoreEvent(matchScheduleScoreBean.match);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }


    public void markInitialized() {
        initialized = true;
    }

    @Override
    protected void bindEvent() {
        typeTab.setOnMatchTabSelectedListener((tabName, index) -> onFilterTabSelected(tabName, index));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                getScrollOffset();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Adding 1 turns the last visible index into an exclusive end: rows 3 to 9 visible
                // give first 3 and last 10.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition() + 1;
            }
        });
        // Lets other components end this list's pull-to-refresh animation by posting the exact
        // string "overRefresh" on this key.
        LiveEventBus
                .get("overRefresh", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String string) {
                        if (string.equals("overRefresh")) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
        // The error page's retry reloads with a full page loader, the same as the first load.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadWithLoading();
            }
        });
        // The hot icon may be absent from a layout, so its click and vibration hooks are only
        // attached when it exists.
        if (scrollHotIcon != null) {
            scrollHotIcon.setOnClickListener(view -> onFilterIconClick(view));
            VibratorManager.INSTANCE.hookViews(scrollHotIcon, typeTab);
        }
    }

    private void onFilterIconClick(View v) {
        // Sort modes toggle: with filterType 4, setFilterIconState(5) stores 5 and
        // onFilterOrderChanged then receives 5, and the reverse for 5. In any other mode a click
        // hides the icon and tab and schedules them to come back.
        if (filterType == 4) {
            setFilterIconState(5);
            onFilterOrderChanged(filterType);
        } else if (filterType == 5) {
            setFilterIconState(4);
            onFilterOrderChanged(filterType);
        } else {
            scheduleHotIconHide();
        }
    }

    /**
     * 数据加载完
     */
    protected void onDataInit() {
        // Runs after every setDataList, so an empty result, including a null list, ends on the
        // empty page instead of a blank list.
        hidePageLoading();
        if (getAdapter().getData().isEmpty()) {
            showPageEmpty("");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.h_ka;
    }

    @Override
    protected void getIntentData() {
        // Missing arguments leave the defaults: tab 0, no league (-1), no league list and no
        // league filter.
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            tabIndex = bundle.getInt("index");
            leagueId = bundle.getInt("league_id", -1);
            leagueIds = bundle.getString("league_ids", null);
            needLeagueFilter = bundle.getBoolean("isNeedLeagueFilter", false);
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * No-op hook; receives the new sort mode (4 or 5) after the icon toggles.
     */
    protected void onFilterOrderChanged(int sortType) {
    }

    @MainThread
    protected void setDataList(@Nullable List<MultiItemEntity> list, RefreshType resfreshType) {
        // The adapter's own list is cleared and refilled in place, so the adapter keeps the same
        // list object.
        getAdapter().getData().clear();
        if (list != null) {
            getAdapter().getData().addAll(list);
        }
        notifyAdapterChanged();
        onDataInit();
    }

    /**
     * Whatever the visible range, the adapter gets a full notifyDataSetChanged; layoutManager is
     * null only before initView.
     */
    protected void notifyAdapterChanged() {
        if (layoutManager != null) {
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            if ((firstVisible != lastVisible) && lastVisible != 0) {
                getAdapter().notifyDataSetChanged(); // 更新数据
            } else {
                getAdapter().notifyDataSetChanged();
            }
        } else {
            getAdapter().notifyDataSetChanged(); // 更新数据
        }
    }

    public void onFilterTypeChanged(int type) {
        LogUtil.log("printFilterType:" + type);
        // The tab bar always follows the type; setFilterIconState dereferences scrollHotIcon,
        // hence the null check around it.
        setTabViewState(type);
        if (scrollHotIcon != null) {
            setFilterIconState(type);
        }
    }

    /**
     * Used by the error page's retry button.
     */
    public void reloadWithLoading() {
        showPageLoading();
        loadNetData(RefreshType.LOADING);
    }

    @CallSuper
    public void refreshData(final RefreshType refreshType) {
        if (initialized) {
            if (refreshType == RefreshType.FILTER_LOADING) {
                showPageLoading();
                loadNetData(refreshType);
            } else {
                loadNetData(refreshType);
            }
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean hasLeagueFilter() {
        // True when either source of league filtering is set: leagueId 12 or leagueIds "3,5" gives
        // true, while -1 with a null or empty leagueIds gives false.
        return (leagueId != -1) || !TextUtils.isEmpty(leagueIds);
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueIds() {
        return leagueIds;
    }

    @NonNull
    public String getLeagueIdsOrId() {
        if (!TextUtils.isEmpty(leagueIds)) {
            return leagueIds;
        }
        return String.valueOf(leagueId);
    }


    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        loadNetData(RefreshType.PULL_LOADING);
    }

    protected void refreshSilently() {
        loadNetData(RefreshType.NO_LOADING);
    }

    /**
     * Each call builds a fresh parameter map from createRequestParams, and passes the refresh type
     * along so the response can be told apart by type.
     */
    protected void loadNetData(@NonNull RefreshType refreshType) {
        if (refreshType == RefreshType.FILTER_LOADING) {
            showPageLoading();
        }
        lastRequestTime = System.currentTimeMillis();
        Logan.debug("scorelist--> loadNetData, leagueId:" + leagueId + ", refreshType:" + refreshType + ", isInit:" + isInitialized());
        scoreListVm.requestMatchList(createRequestParams(), refreshType, getSourceType());
    }

    /**
     * Odds and period data are requested separately, each with its own freshly built parameter
     * map.
     */
    protected void loadAuxiliaryData(@NonNull RefreshType refreshType) {
        scoreListVm.requestOdsData(createRequestParams(), refreshType);
        scoreListVm.requestPeriodData(createRequestParams(), refreshType);
    }

    /**
     * Full-page and pull loads always replace the list with the error page. Timer and silent loads
     * show it only when the list is empty and the placeholder is already in its error state, so a
     * failed background refresh leaves visible data alone. Any other type shows nothing.
     */
    protected void showLoadError(String str, RefreshType resfreshType) {
        Logan.debug("scorelist--> errorMsg=" + str + ", refreshType=" + resfreshType);
        if (resfreshType == RefreshType.FILTER_LOADING) {
            showPageError(str);
        } else if (resfreshType == RefreshType.LOADING) {
            showPageError(str);
        } else if (resfreshType == RefreshType.PULL_LOADING) {
            if (getAdapter().getData().isEmpty() && getPlaceholderView().isErrorState()) {
                showPageError(str);
            } else {
                showPageError(str);
            }
        } else if (resfreshType == RefreshType.TIMER_LOADING || resfreshType == RefreshType.NO_LOADING) {
            if (getAdapter().getData().isEmpty() && getPlaceholderView().isErrorState()) {
                showPageError(str);
            }
        }
    }

    /**
     * Default only removes the loader; subclasses override it to turn the response into list rows.
     */
    protected void onTodayScheduleLoaded(
            MatchScheduleTodayResponse data, RefreshType resfreshType) {
        hidePageLoading();
    }

    /**
     * The four response handlers hand this fragment to HandlerNetResultHelper, which applies each
     * kind of data to it.
     */
    protected void handleOdsResponse(MatchListOdsResponse data) {
        HandlerNetResultHelper.handleOdsResult(this, data);
    }

    protected void handlePeriodAndStatsResponse(MatchListPeriodAndStatsResponse data) {
        HandlerNetResultHelper.handlePeriodAndStatsResult(this, data);
    }

    protected void handleStaticInfoResponse(MatchListStaticInfoResponse data) {
        HandlerNetResultHelper.handleStaticInfoResult(this, data);
    }

    protected void handleExtendsResponse(MatchListExtendsResponse data) {
        HandlerNetResultHelper.handleExtendsResult(this, data);
    }


    /**
     * doInThread walks getDataList and, for each score row whose match id equals the event's, runs
     * the callback with the row, the event and its index, then records the index. doInUIThread
     * notifies each recorded position. If match 42 sits at indexes 3 and 7, the callback runs
     * twice and rows 3 and 7 redraw; an exception from the callback skips that index. A null
     * callback still records matches.
     */
    public void updateItemsByEvent(
            final List<MultiItemEntity> list,
            NotifyItemChangedEvent eventData,
            final UpdateDataCallback<MatchScheduleScoreBean, NotifyItemChangedEvent> callback) {
        RxJavaUtils.executeAsync(new RxAsyncTask<List<MultiItemEntity>, List<Integer>>(list) {
            @Override
            public List<Integer> doInThread(List<MultiItemEntity> list2) {
                List<Integer> arrayList = new ArrayList<>();
                for (int i = 0; i < getDataList().size(); i++) {
                    MultiItemEntity multiItemEntity = getDataList().get(i);
                    if (multiItemEntity instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean matchScheduleScoreBean =
                                (MatchScheduleScoreBean) multiItemEntity;
                        if (matchScheduleScoreBean != null && matchScheduleScoreBean.match != null
                                && eventData.getMatchId() == matchScheduleScoreBean.match.matchId) {
                            try {
                                if (callback != null) {
                                    callback.onUpdate(matchScheduleScoreBean, eventData, i);
                                }
                                arrayList.add(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return arrayList;
            }

            @Override
            public void doInUIThread(List<Integer> list) {
                // The adapter is re-read here because the list may have been torn down while the
                // scan ran.
                if (getAdapter() != null) {
                    for (Integer intValue : list) {
                        getAdapter().notifyItemChanged(intValue.intValue());
                    }
                }
            }
        });
    }

    /**
     * Reloads silently only when the subclass opts in through shouldRefreshOnLogin and this tab is
     * the one currently selected on the match home.
     */
    private void onLogout(LogoutEvent logoutEvent) {
        CurrMatchBean currMatchBean = MatchHomeDataManager.getInstance().getCurrMatch();
        if (shouldRefreshOnLogin() && tabIndex == currMatchBean.currIndex) {
            refreshData(RefreshType.NO_LOADING);
        }
    }

    /**
     * Hook read by both onLogin and onLogout; defaults to no reload.
     */
    protected boolean shouldRefreshOnLogin() {
        return false;
    }

    /**
     * Besides the optional reload, it completes a follow begun while logged out: followMatch
     * stored the match in AppContext, and 1.5 s later it is followed and cleared so it is followed
     * only once.
     */
    private void onLogin(UserInfo userInfo) {
        CurrMatchBean currMatchBean = MatchHomeDataManager.getInstance().getCurrMatch();
        if (shouldRefreshOnLogin() && tabIndex == currMatchBean.currIndex) {
            refreshData(RefreshType.NO_LOADING);
        }
        lifecycleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MatchScheduleListItemBean currentMatch = AppContext.getCurrentMatch();
                if (currentMatch != null) {
                    followedVm.addFollowed(currentMatch.matchId, currentMatch.sportType, String.valueOf(currentMatch.leagueId), currentMatch.getMatchTime(), currentMatch.getStatus());
                    AppContext.setCurrentMatch(null);
                }
            }
        }, 1500);
    }


    /**
     * 切换筛选后的角标状态
     */
    public void setFilterIconState(int index) {
        if (index == 1) {
            filterType = 1;
            scrollHotIcon.setImageResource(R.drawable.h_ea);
        } else if (index == 2) {
            filterType = 2;
            scrollHotIcon.setImageResource(R.drawable.h_e8);
        } else {
            if (index == 4) {
                filterType = 4;
                scrollHotIcon.setImageResource(R.drawable.h_ez);
            } else if (index == 5) {
                filterType = 5;
                scrollHotIcon.setImageResource(R.drawable.h_eq);
            } else {
                filterType = 3;
                scrollHotIcon.setImageResource(R.drawable.h_et);
            }
        }
        setTabViewState(index);
    }

    /**
     * No-op hook; receives the index of the filter tab just selected.
     */
    protected void onFilterChanged(int i) {
    }

    /**
     * 改变筛选条件的视图
     */
    public void setTabViewState(int index) {
        // Safe before initView, when typeTab is still null.
        if (typeTab != null) {
            typeTab.setViewState(index);
        }
    }

    private void updateHotIcon(boolean z) {
        // A league-filtered list never shows the hot icon, even when asked to.
        if (!z || needLeagueFilter) {
            setHotIconVisibility(false);
        } else {
            setHotIconVisibility(true);
        }
    }

    private void animateHotIcon(boolean z) {
        // Acts only on a real visibility change, so repeated calls do not restart the slide
        // animation.
        if (z) {
            if (scrollHotIcon.getVisibility() != View.VISIBLE) {
                scrollHotIcon.setAnimation(
                        AnimationUtils.makeInAnimation(mContext, false));
                updateHotIcon(true);
            }
            return;
        }
        if (scrollHotIcon.getVisibility() != View.GONE) {
            updateHotIcon(false);
            scrollHotIcon.setAnimation(
                    AnimationUtils.makeOutAnimation(mContext, true));
        }
    }

    private void setHotIconVisibility(boolean z) {
        if (z) {
            scrollHotIcon.setVisibility(View.VISIBLE);
        } else {
            scrollHotIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the icon and fades out the tab bar, then re-shows both after ICON_CLICK_SHOW_DELAY;
     * the removal first keeps only one show pending.
     */
    private void scheduleHotIconHide() {
        animateHotIcon(false);
        AnimUtil.fadeOut(typeTab, 400L, getSportType());
        lifecycleHandler.removeCallbacks(showHotIconRunnable);
        lifecycleHandler.postDelayed(showHotIconRunnable, ScoreListUtil.ICON_CLICK_SHOW_DELAY);
    }

    @Override
    protected final void initData() {
        if (isPlaceholderEnabled()) {
            loadPlaceholderData();
        } else {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        }
    }

    @Override
    @CallSuper
    protected void initVM() {
        lifecycleHandler = new LifecycleHandler(this);
        scoreListVm = getViewModel(ScoreListVM.class);
        followedVm = getViewModel(FollowedVM.class);
        scoreListVm.setOwner(this);
        followedVm.setOwner(this);
    }

    private void followMatch(MatchScheduleListItemBean matchScheduleListItemBean) {
        // When logged out, it opens login with request code 3003 to follow or 3004 to unfollow,
        // and parks the match in AppContext so onLogin can follow it later.
        if (LoginManager.getUserInfo() == null) {
            ARouter.getInstance()
                    .build("/USER/LoginRegisterActivity")
                    .navigation(getActivity(),
                            matchScheduleListItemBean.getFocus() == 0 ? 3003 : 3004);
            AppContext.setCurrentMatch(matchScheduleListItemBean);
            return;
        }
        // The dialog loader is dismissed by the followed or cancel LiveData observers in
        // observeEvent, on success and on error alike.
        showDialogLoading();
        if (matchScheduleListItemBean.focus == 0) {
            followedVm.addFollowed(matchScheduleListItemBean.matchId, matchScheduleListItemBean.sportType, String.valueOf(matchScheduleListItemBean.leagueId), matchScheduleListItemBean.getMatchTime(), matchScheduleListItemBean.getStatus());
        } else {
            followedVm.cancelFollowed(matchScheduleListItemBean.matchId, matchScheduleListItemBean.sportType);
        }
    }

    @CallSuper
    @Override
    protected void initView() {
        screenWidth = DisplayUtil.getScreenHeight(getContext());
        headerLayout = findView(R.id.llHeaderView);
        refreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        filterHeaderView = createFilterHeaderView();
        if (filterHeaderView != null) {
            // The header container is emptied first so only the one filter header is shown; any
            // failure while swapping it is ignored.
            try {
                headerLayout.removeAllViews();
                headerLayout.addView(filterHeaderView);
            } catch (Exception e) {
            }
        }

        initRefresh();
        recyclerView = findView(R.id.recyclerView);
        // Without change animations, notifyItemChanged redraws a row in place, without the
        // cross-fade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = createAdapter();
        adapter.setOnItemChildClickListener(this);
        // Kept in a field because the scroll listener and notifyAdapterChanged query it.
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        RecyclerView.ItemDecoration dividerItemDecoration = createItemDecoration();
        if (dividerItemDecoration != null) {
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
        recyclerView.setAdapter(adapter);
        scrollHotIcon = findView(R.id.ivMatchScrollHot);
        typeTab = findView(R.id.basketFootmatchTypeTab);
        typeTab.setSportType(getSportType());
        if (placeholderView != null) {
            // Transparent, so the list background shows through the placeholder.
            placeholderView.setBackgroundColor(0);
        }

        // init filter
        if (tabIndex != 5 && tabIndex != 1 && tabIndex != 4
                && (getSportType() == 1 || getSportType() == 2)) {
            if (!hasLeagueFilter()) {
                updateHotIcon(true);
            } else {
                updateHotIcon(false);
            }
        } else {
            updateHotIcon(false);
        }
    }

    /**
     * Built when the fragment is created; its collect observer is registered in observeEvent and
     * its subscriptions are cleared in onDestroyView.
     */
    private MatchCollectHelper matchCollectHelper = new MatchCollectHelper(this);

    @SuppressLint("CheckResult")
    protected void collectMatches(List<MatchScheduleListItemBean> list) {
        matchCollectHelper.loadCollectionData(this, list);
    }

    /**
     * Non-sync path: forwards non-null configs to applyLeagueFilter with isSync false.
     */
    public Observer<MatchEventFilterLeagueConfig> leagueFilterObserver = new Observer<MatchEventFilterLeagueConfig>() {
        @Override
        public void onChanged(MatchEventFilterLeagueConfig config) {
            if (config != null) {
                applyLeagueFilter(config, false);
            }
        }
    };

    /**
     * No-op hook; isSync is true when the config came from key_MatchEventFilterLeagueConfigOds.
     */
    public void applyLeagueFilter(MatchEventFilterLeagueConfig config, boolean isSync) {
    }

    /**
     * Registered in observeEvent on the league filter key; null configs are ignored.
     */
    Observer<MatchEventFilterLeagueConfig> leagueFilterSyncObserver = new Observer<MatchEventFilterLeagueConfig>() {
        @Override
        public void onChanged(MatchEventFilterLeagueConfig config) {
            if (config != null) {
                applyLeagueFilter(config, true);
            }
        }
    };
    private LeagueSortHelper leagueSortHelper = new LeagueSortHelper();

    /**
     * Grouping and ordering by league are left to LeagueSortHelper, which is given this fragment.
     */
    protected List<MultiItemEntity> sortMatches(List<MultiItemEntity> items) {
        return leagueSortHelper.sortAndGroupByLeague(this, items);
    }

    private Observer<LogoutEvent> logoutObserver = event -> {
        onLogout(event);
    };

    private Observer<UserInfo> loginObserver = userInfo -> {
        onLogin(userInfo);
    };

    protected boolean isRefreshDue() {
        // Refreshes only while the stored main tab selection is 0; any other value, including the
        // default -1, blocks the timer.
        if (SpUtil.getIntOrDefault("KEY_MAIN_TBA_SELECTED", -1) != 0) {
            return false;
        }
        if (lastRefreshTime == 0) {
            return true;
        }
        long nowTimeMillis = System.currentTimeMillis();
        long deltaMillis = nowTimeMillis - lastRefreshTime;
        long maxCycleMillis = 15000;

        // Strictly more than 15 s: with lastRefreshTime 10000, now 26000 gives 16000 and
        // refreshes, while exactly 15000 waits.
        return deltaMillis > maxCycleMillis;
    }

    Observer<TimeToRefreshScoreDataEvent> timeToRefreshObserver = new Observer<TimeToRefreshScoreDataEvent>() {
        @Override
        public void onChanged(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent) {
            // Needs the refresh to be due and this fragment to be the current sport and tab on the
            // match home. The timestamp is set before refreshData, so it moves even when
            // refreshData drops the request for not being initialized.
            if (timeToRefreshScoreDataEvent != null && isRefreshDue()) {
                CurrMatchBean currMatchBean = MatchHomeDataManager.getInstance().getCurrMatch();
                if (currMatchBean.sportType == getSportType() && tabIndex == currMatchBean.currIndex) {
                    // 到达刷新时间
                    lastRefreshTime = System.currentTimeMillis();
                    // 刷新数据
                    refreshData(RefreshType.TIMER_LOADING);
                }
            }
        }
    };

    /**
     * Null until initView has called createAdapter.
     */
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> getAdapter() {
        return adapter;
    }


    /**
     * Called once from initView; this fragment is set as the adapter's child click listener.
     */
    protected abstract BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter();

    public String getTimeString() {
        return TimeUtils.getCurrentDate();
    }

    public abstract int getSportType();

    public abstract int getSourceType();

    @Override
    @CallSuper
    protected void observeEvent() {
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                .observe(this, timeToRefreshObserver);
        LiveEventBus
                .get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, logoutObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, loginObserver);
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class)
                .observe(this, matchCollectHelper.getCollectObserver());
        LiveEventBus.get("key_MatchEventFilterLeagueConfigOds", MatchEventFilterLeagueConfig.class)
                .observe(this, leagueFilterSyncObserver);
        LiveEventBus.get("key_app_front_or_back", AppFrontBack.class).observe(this, new Observer<AppFrontBack>() {
            @Override
            public void onChanged(AppFrontBack appFrontBack) {
                // Coming back to the foreground reloads without a loader, bypassing the
                // initialized check in refreshData.
                if (appFrontBack.isFront()) {
                    // 切换到前台
                    loadNetData(RefreshType.NO_LOADING);
                }
            }
        });
        LiveEventBus.get("key_home_sort_event", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean booleanStr) {
                // The payload is ignored; only sport type 1 reloads, with the full-page loader for
                // FILTER_LOADING.
                if (getSportType() == 1) {
                    loadNetData(RefreshType.FILTER_LOADING);
                }
            }
        });
        scoreListVm.todayLiveData.observe(this, new LiveDataObserver<MatchScheduleTodayResponse>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                // Errors also mark the list initialized, so later timer and login refreshes still
                // run after a failed first load.
                hidePageLoading();
                getRefreshLayout().finishRefresh();
                markInitialized();
                // Falls back to LOADING, the full-page error case, when the tag is not a
                // RefreshType.
                RefreshType resfreshType = RefreshType.LOADING;
                if (getTag() != null && getTag() instanceof RefreshType) {
                    resfreshType = (RefreshType) getTag();
                }
                showLoadError(errorMsg, resfreshType);
            }

            @Override
            public void onSuccess(MatchScheduleTodayResponse res) {
                getRefreshLayout().finishRefresh();
                markInitialized();
                lastRefreshTime = System.currentTimeMillis();
                // Undoes the INVISIBLE set by showPageError.
                recyclerView.setVisibility(View.VISIBLE);
                if (getTag().toString().equals(RefreshType.PULL_LOADING.toString())) {
                } else if (getTag().toString().equals(RefreshType.FILTER_LOADING.toString())) {
                }
                // The type is kept in lastRefreshType, with LOADING as the fallback, and passed to
                // onTodayScheduleLoaded.
                if (getTag() != null && getTag() instanceof RefreshType) {
                    lastRefreshType = (RefreshType) getTag();
                } else {
                    lastRefreshType = RefreshType.LOADING;
                }
                onTodayScheduleLoaded(res, lastRefreshType);
            }
        });
        followedVm.followedLiveData.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                hideDialogLoading();
                showToastMsgShort("关注失败");
            }

            @Override
            public void onSuccess(@NonNull FollowedResultBean data) {
                hideDialogLoading();
                // The special toast needs match status 1, a start time more than 5 minutes (300000
                // ms) away and sport type 1 or 2: status 1, sport 2, starting in 10 minutes shows
                // the g_r string; a match starting in 3 minutes gets the plain success toast.
                if (data.matchStatus == 1 && (data.machtTime - System.currentTimeMillis()) > 5 * 60 * 1000) {
                    int sportType = data.sportType;
                    if (sportType == 1 || sportType == 2) {
                        ToastUtils.show(getString(R.string.g_r));
                    } else {
                        ToastUtils.show("关注成功");
                    }
                } else {
                    ToastUtils.show("关注成功");
                }
                // State 1 tells every collect observer, this fragment's helper included, that the
                // match is now followed.
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(data.matchId, 1, data.sportType));
            }
        });
        followedVm.cancelLiveData.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }

            @Override
            public void onSuccess(@NonNull Integer i) {
                hideDialogLoading();
                // The cancel result gives only the match id, so the event carries this fragment's
                // sport type, with state 0 for unfollowed.
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(i, 0, getSportType()));
            }
        });
        // Errors in the four auxiliary streams are ignored and leave the current rows as they are.
        scoreListVm.staticInfoData.observe(this, new LiveDataObserver<MatchListStaticInfoResponse>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
            }

            @Override
            public void onSuccess(@NonNull MatchListStaticInfoResponse infoResponse) {
                handleStaticInfoResponse(infoResponse);
            }
        });
        scoreListVm.periodAndStatsData.observe(this, new LiveDataObserver<MatchListPeriodAndStatsResponse>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
            }

            @Override
            public void onSuccess(@NonNull MatchListPeriodAndStatsResponse response) {
                handlePeriodAndStatsResponse(response);
            }
        });
        scoreListVm.oddsData.observe(this, new LiveDataObserver<MatchListOdsResponse>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
            }

            @Override
            public void onSuccess(@NonNull MatchListOdsResponse response) {
                handleOdsResponse(response);
            }
        });
        scoreListVm.extendsData.observe(this, new LiveDataObserver<MatchListExtendsResponse>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
            }

            @Override
            public void onSuccess(@NonNull MatchListExtendsResponse response) {
                handleExtendsResponse(response);
            }
        });
        scoreListVm.eventListData.observe(this, new LiveDataObserver<MatchEventListResponse>() {

            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
            }

            @Override
            public void onSuccess(MatchEventListResponse data) {
                // The payload is not read; a non-empty list is redrawn so rows pick up whatever
                // changed.
                if (getAdapter() != null && getAdapter().getData().size() > 0) {
                    notifyAdapterChanged();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending post, including the hot icon re-show and the delayed follow after
        // login.
        if (lifecycleHandler != null) {
            lifecycleHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static button so it holds no view after this view is gone, and cancels
        // pending collection loads.
        clickedStarButton = null;
        if (matchCollectHelper != null && matchCollectHelper.getDisposables() != null) {
            matchCollectHelper.getDisposables().clear();
        }
    }

    /**
     * No-op hook; initData calls it instead of loading from the network when isPlaceholderEnabled
     * is true.
     */
    protected void loadPlaceholderData() {
    }

    @Override
    protected void onLazyLoadAfter() {
        // Hides the loading placeholder only in placeholder mode; otherwise the page loading calls
        // handle it.
        if (isPlaceholderEnabled()) {
            View view = findViewById(com.bm.live2.baselib.R.id.placeholder);
            if (view != null && view instanceof PlaceholderView) {
                ((PlaceholderView) view).hide();
            }
        }
    }


    @Override
    protected void onLazyLoadBefore() {
        // Always shows the placeholder loader on a transparent background before the lazy load.
        View placeholder = findViewById(com.bm.live2.baselib.R.id.placeholder);
        if (placeholder != null && placeholder instanceof PlaceholderView) {
            placeholder.setBackgroundColor(0);
            ((PlaceholderView) placeholder).showLoading();
        }
    }

    /**
     * Default false, so initData goes straight to a full-page network load.
     */
    protected boolean isPlaceholderEnabled() {
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // resumed stays true from onResume until onStop.
        resumed = true;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void onScreenOn() {
        super.onScreenOn();
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * No-op hook for visibility changes.
     */
    public void onUserVisible(boolean isVisibleToUser) {
    }

    protected List<MultiItemEntity> getDataList() {
        return dataList;
    }

    /**
     * A 4 dp gap including the first and last rows; a subclass can return null and initView then
     * adds no decoration.
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(0, DisplayUtil.dipToPx(4.0F), 0, 0, 0)
                .setIncludeFirst(true)
                .setIncludeLast(true)
                .setDrawLast(true);
    }

    public int getTopOffset() {
        return 0;
    }

    /**
     * Returning null leaves the header container as the layout defines it.
     */
    public FilterHeaderView createFilterHeaderView() {
        return null;
    }

    @Override
    public void showPageEmpty(@Nullable String message) {
        super.showPageEmpty(message);
    }

    @Override
    public void showPageError(@Nullable String message) {
        // The list is hidden before the error page so stale rows do not show behind it; success
        // makes it visible again.
        recyclerView.setVisibility(View.INVISIBLE);
        super.showPageError(message);
    }

    @Override
    public void userPresent() {
        super.userPresent();
        // Reloads without a loader when the user is present again.
        loadNetData(RefreshType.NO_LOADING);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 获得滑动位移
     */
    protected int getScrollOffset() {
        // The cast assumes a LinearLayoutManager, and the estimate assumes every row is as tall as
        // the first visible one: position 5, height 200 and top -50 give 1050. Returns 0 when that
        // row's view is not found.
        LinearLayoutManager mLlm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = mLlm.findFirstVisibleItemPosition();
        //获取某个position的view
        View view = mLlm.findViewByPosition(position);
        if (view != null) {
            //position的view的条目高度乘上当前position，就是所有滑过的内容，
            // 再减去当前的top值就得到了当前view滑动的距离
            return position * view.getHeight() - view.getTop();
        }
        return 0;
    }

    protected Map<String, Object> createRequestParams() {
        // Empty by default and new on each call; subclasses return the parameters their list
        // request needs.
        return new HashMap<>();
    }
}
