/*
 * Shows a pull-to-refresh, date-grouped list of hot matches and keeps it current from several
 * sources. HotMatchVM.loadMatches fetches the list, and updateList puts the result into the
 * adapter. A full load redraws everything and scrolls to today's match, while any other load only
 * rebinds the rows on screen. Period/stats and odds responses are merged on a background thread,
 * and live status pushes patch rows in place. Timer, login and logout events trigger reloads, but
 * only after the first response sets dataReady. Follow and unfollow go through FollowedVM, whose
 * results return as MatchCollectEvent posts that update the star on the matching row.
 */
package com.bm.live2.score.ui.match.scorelist.ui.hotmatch;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.match.FollowedResultBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.entity.MatchLib;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.HomePlaceholderView;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.WrapContentLinearLayoutManager;
import com.bm.live2.common.widget.sticky.PowerfulStickyDecoration;
import com.bm.live2.common.widget.sticky.listener.PowerGroupListener;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchCollectEvent;
import com.bm.live2.score.data.HotMatchScoreBean;
import com.bm.live2.score.ui.match.manager.CurrMatchBean;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.bm.live2.score.ui.match.scorelist.vm.FollowedVM;
import com.bm.live2.score.ui.match.scorelist.vm.HotMatchVM;
import com.bm.live2.score.ui.match.scorelist.vm.MergeDataUtil;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.bm.live2.utils.ClickQuitUtil;
import com.bm.live2.widget.DividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance shows one tab, identified by index, and reacts to bus events only when
 * MatchHomeDataManager reports that tab as current.
 */
public class HotMatchListFragment extends BaseRefreshFragment implements
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Static, so it is shared by every instance of this fragment; it holds the last row whose
     * child view was clicked.
     */
    static HotMatchScoreBean clickedBean;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomePlaceholderView placeholderView;
    protected ImageView todayImageView;
    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    private MatchLib matchLib;
    private HotMatchVM viewModel;
    protected FollowedVM followedVM;
    private LinearLayoutManager layoutManager;
    private List<MultiItemEntity> dataList = new ArrayList<>();
    /**
     * Tab position from the "index" argument, compared with CurrMatchBean.currIndex to decide
     * whether events apply to this instance.
     */
    protected int index = 0;
    /**
     * Stays false until the first list response, success or error, arrives; refreshIfReady ignores
     * every request before then.
     */
    private boolean dataReady = false;
    /**
     * Row that scrollToTodayMatch jumps to; -1 means not yet computed or the list is empty.
     */
    private int todayPosition = -1;
    private LifecycleHandler handler = null;
    /**
     * Set by initData and onRefresh and cleared by updateList; decides between a full redraw and a
     * visible-rows-only rebind.
     */
    private boolean needFullRefresh = false;//是否全量刷新
    private boolean showTodayButton = false;
    /**
     * Starts at construction time, so timer ticks within the first 20 s do not reload; it is reset
     * on each timer reload and each successful response.
     */
    protected long lastRefreshTime = System.currentTimeMillis();
    Observer<TimeToRefreshScoreDataEvent> timeToRefreshObserver = new Observer<TimeToRefreshScoreDataEvent>() {
        @Override
        public void onChanged(TimeToRefreshScoreDataEvent event) {
            if (event == null) return;
            // isRefreshDue also checks the selected main tab, so ticks are dropped while another
            // main tab is shown.
            if (!isRefreshDue()) return;
            CurrMatchBean currMatchBean = MatchHomeDataManager.getInstance().getCurrMatch();
            // Reloads only when the current match selection has sportType -1 and points at this
            // instance's tab.
            if (currMatchBean.sportType == -1 && index == currMatchBean.currIndex) {
                // Stamped before the request so another tick within 20 s is skipped even while
                // this load is still running.
                lastRefreshTime = System.currentTimeMillis();
                refreshIfReady(RefreshType.TIMER_LOADING);
            }
        }
    };

    /**
     * Shared entry point for event-driven reloads; FILTER_LOADING is the one type that also shows
     * the full-page loader.
     */
    public void refreshIfReady(RefreshType refreshType) {
        if (dataReady) {
            if (refreshType == RefreshType.FILTER_LOADING) {
                showPageLoading();
            }
            loadData(refreshType);
        }
    }

    private Observer<LogoutEvent> logoutObserver = event -> this.onLogoutEvent(event);
    private Observer<UserInfo> userInfoObserver = userInfo -> this.onUserInfoChanged(userInfo);
    private Observer<PushStatus> pushStatusObserver = new Observer<PushStatus>() {
        @Override
        public void onChanged(PushStatus pushStatus) {
            if (pushStatus != null) {
                onPushStatus(pushStatus);
            }
        }
    };
    protected CompositeDisposable disposables = new CompositeDisposable();
    Observer<MatchCollectEvent> matchCollectObserver = new Observer<MatchCollectEvent>() {
        @Override
        public void onChanged(MatchCollectEvent matchCollectEvent) {
            try {
                // The row position is searched on the io scheduler, and the row is updated on the
                // main thread.
                disposables.add(findMatchPosition(matchCollectEvent.getMatchId())
                        .subscribeOn(SchedulersUtils.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            // findMatchPosition always emits -1 after its real matches, and that
                            // value lands here and is ignored.
                            if (integer < 0) return;
                            MultiItemEntity itemEntity = adapter.getItem(integer);
                            if (itemEntity == null) return;
                            if (itemEntity instanceof HotMatchScoreBean) {
                                HotMatchScoreBean item = (HotMatchScoreBean) itemEntity;
                                // The index was found on another thread, so the row now at that
                                // index is checked again before its focus flag is changed.
                                if (item.getMatch().matchId == matchCollectEvent.getMatchId()) {
                                    item.getMatch().focus = (matchCollectEvent.getFocus());
                                    try {
                                        adapter.notifyItemChanged(integer);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.d("devuser", "e-----------:" + e.toString());
                                    }
                                }
                            }
                        }));
            } catch (Exception e) {
                Log.d("devuser", "e:" + e.toString());

            }

        }
    };

    // 找到 match 在列表中的位置
    // 如果不存在，返回 -1
    private Observable<Integer> findMatchPosition(long matchId) {
        // The list reference is captured on the calling thread, but the loop runs later on
        // whatever scheduler the subscriber picks.
        List<MultiItemEntity> dataList = getDataList();
        return Observable.create(emitter -> {
            for (int i = 0; i < dataList.size(); i++) {
                MultiItemEntity item = dataList.get(i);
                if (!(item instanceof HotMatchScoreBean)) {
                    continue;
                }
                // Every row with the id is emitted, not only the first; for rows [A, B, A] with id
                // A it emits 0, 2 and then -1.
                if (((HotMatchScoreBean) item).getMatch().matchId == matchId) {
                    emitter.onNext(i);
                }
            }
            emitter.onNext(-1);
        });
    }

    private PowerfulStickyDecoration createStickyDecoration() {
        return PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                String mDate = "";
                if (position >= 0 && adapter != null && position < adapter.getData().size()) {
                    try {
                        if (adapter.getData().get(position) instanceof HotMatchScoreBean) {
                            mDate = (((HotMatchScoreBean) adapter.getData().get(position)).getMatchDate());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return mDate;
            }

            @Override
            public View getGroupView(int position) {
                // A new header is inflated on every call, and the builder below turns the
                // decoration's cache off. The layout root must be a TextView for the cast below.
                View sticky = getLayoutInflater().inflate(R.layout.item_hot_match_date_header, null, false);
                if (position >= 0 && adapter != null && position < adapter.getData().size()) {
                    try {

                        if (adapter.getData().get(position) instanceof HotMatchScoreBean) {
                            String mDate = ((HotMatchScoreBean) adapter.getData().get(position)).getMatchDate();
                            ((TextView) sticky).setText(mDate);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return sticky;
            }
        }).setGroupHeight(DensityUtil.dip2px(getContext(), 30f)).setCacheEnable(false).build();
    }

    private void onLogoutEvent(LogoutEvent event) {
        CurrMatchBean currMatchBean = MatchHomeDataManager.getInstance().getCurrMatch();
        // Only the instance that is the current tab reloads, and with no loader, so the rows
        // refresh quietly after logout.
        if (this.index == currMatchBean.currIndex) {
            // 用户退出重新拉数据
            this.refreshIfReady(RefreshType.NO_LOADING);
        }
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        CurrMatchBean currMatchBean = MatchHomeDataManager.getInstance().getCurrMatch();
        if (this.index == currMatchBean.currIndex) {
            // 登录成功后，重新拉取数据
            this.refreshIfReady(RefreshType.NO_LOADING);
        }
    }

    /**
     * Applies a live status push to the first row with the same match id, then stops scanning.
     */
    private void onPushStatus(PushStatus pushStatus) {
        if (pushStatus == null) return;

        if (getDataList() == null) return;
        for (int i = 0; i < getDataList().size(); i++) {
            if (getDataList().get(i) instanceof HotMatchScoreBean) {
                HotMatchScoreBean item = (HotMatchScoreBean) getDataList().get(i);
                if (item != null && item.match != null && pushStatus.getMatchId() == item.match.matchId) {
                    try {
                        //比分，状态 更新
                        if (item.match.timePlayed <= pushStatus.getTimePlayed()) {
                            item.match.timePlayed = pushStatus.getTimePlayed();
                            item.match.statusCode = pushStatus.getStatusCode();
                            item.match.statusLable = pushStatus.getStatusDesc();
                            item.match.status = pushStatus.getStatus();
                        }
                        adapter.notifyItemChanged(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }
    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        Logan.log("hot--> onRefreshData");
        // Marks the coming response for a full redraw and a scroll back to today's match.
        needFullRefresh = true;
        loadData(RefreshType.PULL_LOADING);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Fast repeated taps are ignored before any navigation or request starts.
        if (ClickQuitUtil.isDoubleClick()) return;

        MultiItemEntity itemEntity = (MultiItemEntity) adapter.getItem(position);
        if (itemEntity instanceof HotMatchScoreBean) {
            HotMatchScoreBean item = (HotMatchScoreBean) itemEntity;
            clickedBean = item;
            if (view.getId() == R.id.hisfrStarIv) {
                // Without a logged-in user, the login screen opens with request code 3003 for an
                // unfollowed match or 3004 for a followed one, and no request is sent.
                if (LoginManager.getUserInfo() == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(),
                            clickedBean.getMatch().getFocus() == 0 ? 3003 : 3004);
                    return;
                }
                // The dialog loader is hidden by the followedLiveData or cancelLiveData observer
                // when the request finishes.
                showDialogLoading();
                // A focus value of 0 means the match is not followed yet, so the tap adds a
                // follow; any other value cancels it.
                if (item.getMatch().focus == 0) {
                    followedVM.addFollowed(item.getMatch().matchId, item.getMatch()
                                    .sportType, String.valueOf(item.getMatch().leagueId),
                            item.getMatch().getMatchTime(), item.getMatch().getStatus()
                    );
                } else {
                    followedVM.cancelFollowed(item.getMatch().matchId,
                            item.getMatch().sportType);
                }
            } else if (view.getId() == R.id.end_view) {
                // The match tab opens only for rows that have an anchor image.
                if (!TextUtils.isEmpty(item.getMatch().getAnchorImg())) {
                    RouterIntent.openMatchTab(mContext, item.match.matchId,
                            item.match.sportType, "直播");
                }
            }
        }
    }

    @Override
    protected void bindEvent() {
        // Retry reruns initData, which means a full reload with the page loader.
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        if (getArguments() != null) {
            matchLib = getArguments().getParcelable("matchLib");
            // Bundle.getInt returns 0 when "index" is missing, so such an instance acts as tab 0.
            index = getArguments().getInt("index");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_match_list;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        //默认刷新数据
        showPageLoading();
        // Set before loading so the first result redraws fully and computes todayPosition.
        needFullRefresh = true;
        loadData(RefreshType.LOADING);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(HotMatchVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
        // Tied to this fragment's lifecycle; scheduleScrollToToday posts through it and does
        // nothing while it is still null.
        handler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        initRefresh();
        recyclerView = findView(R.id.recyclerView);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // With change animations off, the frequent notifyItemChanged and notifyItemRangeChanged
        // calls rebind rows without a cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new ScoreHotMatchAdapter(getContext(), getDataList());
        adapter.setOnItemChildClickListener(this);
        layoutManager = new WrapContentLinearLayoutManager(getContext());
        // The sticky date header decoration is added before the divider decoration.
        recyclerView.addItemDecoration(createStickyDecoration());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(adapter);
        todayImageView = findView(R.id.ivMatchToday);
        todayImageView.setVisibility(View.GONE);

        if (placeholderView != null) {
            placeholderView.setBackgroundColor(Color.TRANSPARENT);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断滑动过程中可见的holder 取最近的  最大最小的来判断 大于10个显示位置
                if (layoutManager != null) {
                    int last = layoutManager.findLastVisibleItemPosition();
                    // The today button is wanted once the last visible row is more than 10 rows
                    // from todayPosition. For example, todayPosition 5 and last row 20 gives 15 >
                    // 10, so the flag is true; last row 12 gives 7, so it is false.
                    if (Math.abs(last - todayPosition) > 10) {
                        showTodayButton = true;
                    } else {
                        showTodayButton = false;
                    }
                    // The flag is posted on every scroll state change, even when it has not
                    // changed, for whoever listens on that key.
                    LiveEventBus.get("SCORE_HOT_TODAY_FLAG", Boolean.class).post(showTodayButton);
                }
            }
        });
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        int left = 0;
        int right = 0;
        int bottom = 0;
        // Draws a 6 dp band in the skin colour, including before the first row and after the last,
        // with no side or bottom insets.
        return new DividerItemDecoration(AppUtils.getSkinColor(R.color.bg_f8faff),
                DisplayUtil.dipToPx(6f), left, right, bottom)
                .setIncludeFirst(true)
                .setIncludeLast(true)
                .setDrawLast(true);
    }

    private void scheduleScrollToToday() {
        if (handler != null) {
            // Runs 60 ms later, after notifyDataSetChanged, so the scroll targets the newly bound
            // rows.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null && !adapter.getData().isEmpty()) {
                        //Today按钮 显示 预处理
                        todayPosition = -1;
                        int pos = 0;
                        int count = 0;
                        for (MultiItemEntity multiItemEntity : adapter.getData()) {
                            HotMatchScoreBean item = (HotMatchScoreBean) multiItemEntity;
                            MatchScheduleListItemBean data = item.match;
                            if (data == null) {
                                continue;
                            }
                            //找到今天比赛
                            long currentTime = System.currentTimeMillis();
                            if (TimeUtil.formatMillis(currentTime, "yyyy-MM-dd").equals(TimeUtil.formatMillis(data.matchTime, "yyyy-MM-dd"))
                                    && data.status == 3) {
                                // Example: today's rows at 1 and 2 have status 3 and row 3 has
                                // status 2, so todayPosition is 3. Without row 3 it would be 2.
                                pos = count;
                            }
                            if (TimeUtil.formatMillis(currentTime, "yyyy-MM-dd").equals(TimeUtil.formatMillis(data.matchTime, "yyyy-MM-dd"))
                                    && data.status == 2) {
                                todayPosition = count;
                                break;
                            }
                            count++;
                        }
                        if (todayPosition == -1) {
                            todayPosition = pos;
                        }
                    }
                    // Called even when the list is empty; scrollToTodayMatch then just returns
                    // false.
                    scrollToTodayMatch();
                }
            }, 60);
        }
    }

    @SuppressLint("CheckResult")
    private void updateList(List<HotMatchScoreBean> list) {
        // A null or empty result shows the empty page and leaves the adapter's rows as they were.
        if (list != null && list.size() > 0) {
            // The adapter's own list is replaced in place, so the notify calls below describe the
            // change.
            adapter.getData().clear();
            adapter.getData().addAll(list);
            // The flag is cleared first, so only the response to initData or a pull refresh
            // scrolls to today; timer, login and filter reloads keep the user's position.
            if (needFullRefresh) {
                needFullRefresh = false;
                adapter.notifyDataSetChanged();
                scheduleScrollToToday();
            } else {
                if (layoutManager != null) {
                    // Other updates rebind only the rows on screen with the "preload" payload; for
                    // example, first 3 and last 8 notifies 6 rows starting at 3.
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    // One visible row, or a last position of 0, falls back to a full redraw; -1
                    // from an empty layout also lands here.
                    if (first == last || last == 0) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeChanged(first, last - first + 1, "preload");
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            //空数据没有必要计算todayPosition
            todayPosition = -1;
            showPageEmpty();
        }
    }

    @Override
    protected void observeEvent() {
        LiveEventBus
                .get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                .observe(this, timeToRefreshObserver);
        LiveEventBus
                .get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, logoutObserver);

        LiveEventBus
                .get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, userInfoObserver);
        LiveEventBus
                .get("KEY_MatchCollectEvent", MatchCollectEvent.class)
                .observe(this, matchCollectObserver);

        // Success and error both finish the pull animation and set dataReady, so later
        // event-driven reloads run even after a failed first load.
        viewModel.matchListLiveData.observe(this, new LiveDataObserver<List<HotMatchScoreBean>>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                hidePageLoading();
                markDataReady();
                refreshLayout.finishRefresh();
                // On error the rows are cleared before the error page is shown.
                adapter.getData().clear();
                showPageError(message);
            }

            @Override
            public void onSuccess(List<HotMatchScoreBean> data) {
                hidePageLoading();
                refreshLayout.finishRefresh();
                markDataReady();

                //请求成功，更新刷新时间
                lastRefreshTime = System.currentTimeMillis();

                updateList(data);
            }
        });

        viewModel.periodAndStatsData.observe(this, new LiveDataObserver<MatchListPeriodAndStatsResponse>() {
            @Override
            public void onSuccess(MatchListPeriodAndStatsResponse data) {
                if (data == null) {
                    return;
                }
                // This shallow copy holds the same bean objects as the adapter, so the background
                // loop walks a list that a main-thread updateList cannot change under it.
                final List<MultiItemEntity> rows = new ArrayList<>(adapter.getData());
                // The merge runs off the main thread, and only the rows on screen are rebound
                // afterwards, the same way as in updateList.
                RxJavaUtils.executeAsync(new RxAsyncTask<String, Void>("") {
                    @Override
                    public Void doInThread(String s) {
                        List<HotMatchScoreBean> matchList = new ArrayList<>();
                        for (MultiItemEntity item :
                                rows) {
                            if (item instanceof HotMatchScoreBean) {
                                matchList.add((HotMatchScoreBean) item);
                            }
                        }
                        // The merge's return value is not used; the UI step below only rebinds
                        // rows from the beans they already hold.
                        MergeDataUtil.mergePeriodIntoHotList(matchList, data);
                        return null;
                    }

                    @Override
                    public void doInUIThread(Void unused) {
                        if (layoutManager != null) {
                            int first = layoutManager.findFirstVisibleItemPosition();
                            int last = layoutManager.findLastVisibleItemPosition();
                            if (first == last || last == 0) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeChanged(first, last - first + 1, "preload");
                            }
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            // Errors here are ignored, so rows keep their previous period and stats values.
            @Override
            public void onError(int code, @Nullable String message) {

            }
        });
        viewModel.odsLiveData.observe(this, new LiveDataObserver<MatchListOdsResponse>() {
            @Override
            public void onSuccess(MatchListOdsResponse data) {
                if (data == null) {
                    return;
                }
                // Same copy, merge and rebind steps as the period/stats observer above, applied to
                // odds data.
                if (adapter.getData() == null) {
                    return;
                }
                final List<MultiItemEntity> rows = new ArrayList<>(adapter.getData());
                RxJavaUtils.executeAsync(new RxAsyncTask<String, Void>("") {
                    @Override
                    public Void doInThread(String s) {
                        List<HotMatchScoreBean> matchList = new ArrayList<>();
                        for (MultiItemEntity item :
                                rows) {
                            if (item instanceof HotMatchScoreBean) {
                                matchList.add((HotMatchScoreBean) item);
                            }
                        }
                        MergeDataUtil.mergeOdsIntoHotList(matchList, data);
                        return null;
                    }

                    @Override
                    public void doInUIThread(Void unused) {
                        if (layoutManager != null) {
                            int first = layoutManager.findFirstVisibleItemPosition();
                            int last = layoutManager.findLastVisibleItemPosition();
                            if (first == last || last == 0) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeChanged(first, last - first + 1, "preload");
                            }
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            // Odds errors are ignored, so rows keep their previous odds.
            @Override
            public void onError(int code, @Nullable String message) {

            }
        });

        followedVM.followedLiveData.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onError(int code, @Nullable String message) {
                // The dialog loader shown in onItemChildClick is hidden here on a failed follow.
                hideDialogLoading();
                showToastMsgShort("收藏失败");
                // The fragment's tag is read as an int, so it must be set to an Integer before a
                // follow can fail.
                int pos = (int) getTag();
                LiveEventBus
                        .get("KEY_MatchCollectEvent")
                        .post(new MatchCollectEvent(code, 0, pos));
            }

            @Override
            public void onSuccess(FollowedResultBean data) {
                hideDialogLoading();
                // The reminder tip is shown only when matchStatus is 1 and machtTime is more than
                // 5 × 60 × 1000 = 300000 ms away, and only for sportType 1 or 2. A match ten
                // minutes out gives 600000 > 300000, so sportType 1 gets the tip.
                if (data.matchStatus == 1 && data.machtTime - System.currentTimeMillis() > 5 * 60 * 1000) {
                    int sportType = data.sportType;

                    if (sportType == 1 || sportType == 2) {
                        ToastUtils.show(getString(R.string.follow_success_remind_tip));
                    } else {
                        ToastUtils.show("关注成功");
                    }
                } else {
                    ToastUtils.show("关注成功");
                }
                //设置被点击收藏的状态
                LiveEventBus
                        .get("KEY_MatchCollectEvent")
                        .post(new MatchCollectEvent(data.matchId, 1, data.sportType));
            }
        });
        followedVM.cancelLiveData.observe(this, new LiveDataObserver<Integer>() {

            @Override
            public void onError(int code, @Nullable String message) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }

            @Override
            public void onSuccess(Integer data) {
                hideDialogLoading();
                //设置被点击取消收藏的状态
                int pos = (int) getTag();
                // The id comes from the cancel result, and focus 0 clears the star on that row
                // through matchCollectObserver.
                LiveEventBus
                        .get("KEY_MatchCollectEvent")
                        .post(new MatchCollectEvent(data, 0, pos));

            }
        });

        // observeForever, unlike the observe calls above, is not bound to this fragment's
        // lifecycle, so status pushes are handled whatever its state until it is destroyed.
        LiveEventBus.get("status_football", PushStatus.class).observeForever(pushStatusObserver);
        LiveEventBus.get("status_basketball", PushStatus.class).observeForever(pushStatusObserver);
        LiveEventBus.get("status_tennisball", PushStatus.class).observeForever(pushStatusObserver);
        LiveEventBus.get("status_baseball", PushStatus.class).observeForever(pushStatusObserver);
    }

    @Override
    public void onDestroy() {
        // These must be removed by hand because they were registered with observeForever; this is
        // done before super.onDestroy.
        LiveEventBus.get("status_football", PushStatus.class).removeObserver(pushStatusObserver);
        LiveEventBus.get("status_basketball", PushStatus.class).removeObserver(pushStatusObserver);
        LiveEventBus.get("status_tennisball", PushStatus.class).removeObserver(pushStatusObserver);
        LiveEventBus.get("status_baseball", PushStatus.class).removeObserver(pushStatusObserver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) {
            // clear disposes pending position lookups but keeps the container usable if a new view
            // is created.
            disposables.clear();
        }
    }

    /**
     * Results come back through matchListLiveData and are not returned here; refreshType is passed
     * through to the view model.
     */
    protected void loadData(RefreshType refreshType) {
        viewModel.loadMatches(matchLib, refreshType);
    }

    /**
     * Backing list handed to the adapter constructor; findMatchPosition and onPushStatus search
     * this list.
     */
    protected List<MultiItemEntity> getDataList() {
        return dataList;
    }

    public boolean scrollToTodayMatch() {
        // Returns false and does nothing while todayPosition is -1 or outside the current rows.
        // Otherwise it places that row at the top with no offset.
        if (recyclerView != null && adapter != null && !adapter.getData().isEmpty() && todayPosition >= 0 && todayPosition < adapter.getData().size()) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(todayPosition, 0);
            return true;
        }
        return false;
    }

    public void markDataReady() {
        // Once set, dataReady is never reset in this class.
        dataReady = true;
    }

    /**
     * 距离上次刷新数据已经过去足够长时间
     *
     * @return boolean
     */
    protected boolean isRefreshDue() {
        // Reloads are due only while the saved main-tab selection is 0; a missing value reads as
        // -1 and blocks them.
        int tab = SpUtil.getIntOrDefault("KEY_MAIN_TBA_SELECTED", -1);
        if (tab != 0)
            return false;

        if (lastRefreshTime == 0) return true;
        long now = System.currentTimeMillis();
        int duration = 20_000; //距离上次刷新数据超过20s
        // Example: last refresh at 100000 ms and now 125000 ms gives 25000 > 20000, so a reload is
        // due; 115000 ms would give 15000 and none.
        return now - lastRefreshTime > duration;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
