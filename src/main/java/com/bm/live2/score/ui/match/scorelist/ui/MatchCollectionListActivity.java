/*
 * Shows the followed matches of one sport for one chosen date, and lets the user follow or
 * unfollow a match from its star icon. The first load, a date tap, a date picker choice and
 * pull-to-refresh all call FollowedVM.loadMatchList with sportType, the collection mode and
 * currentDate. The result arrives on matchListLiveData and goes to showMatchList, which either
 * clears the list or passes it to handleMatchData. handleMatchData groups the rows off the UI
 * thread and keeps only matches on currentDate. Timer, login and logout bus events call
 * refreshMatchList instead, and follow results are rebroadcast as MatchCollectEvent.
 */
package com.bm.live2.score.ui.match.scorelist.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.match.FollowedResultBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.utils.Utils;
import com.bm.live2.baselib.widget.placeholder.HomePlaceholderView;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.common.widget.FilterHeaderView;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.AttentionCountEvent;
import com.bm.live2.score.common.event.AttentionMatchsEvent;
import com.bm.live2.score.common.event.MatchCollectEvent;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.manager.ScoreDataManager;
import com.bm.live2.score.ui.match.scorelist.ui.baseball.ScoreBaseballAdapter;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.ScoreBasketballAdapter;
import com.bm.live2.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.bm.live2.score.ui.match.scorelist.ui.tennis.ScoreTennisballAdapter;
import com.bm.live2.score.ui.match.scorelist.vm.CollectionDataHandlerResult;
import com.bm.live2.score.ui.match.scorelist.vm.FollowedVM;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListUtil;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListVM;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.widget.DividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MatchCollectionListActivity extends BaseRefreshActivity implements BaseQuickAdapter.OnItemChildClickListener {
    private CommonTitleBar titleBar;
    /**
     * Read from the SPORT_TYPE extra. createAdapter picks the row layout from it, and it is sent
     * with every load and every event, so getIntentData must run before initView.
     */
    private int sportType;
    protected ScoreListVM scoreListVM;
    protected FollowedVM followedVM;
    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    private SmartRefreshLayout refreshLayout;
    private FilterHeaderView filterHeaderView;
    private RecyclerView recyclerView;
    private HomePlaceholderView placeholderView;
    /**
     * Kept in TimeUtils.formatDate form. handleMatchData compares it as a string against each
     * formatted match time, so every writer must use the same format.
     */
    private String currentDate;
    private int filterType = 4;
    private int dayRange = 7;
    /**
     * The list handed to the adapter at creation; after that, rows are replaced through
     * adapter.getData().
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Static, so it is shared by all instances of this screen and stays set after the activity is
     * gone; it is set on every item child click.
     */
    static MatchScheduleScoreBean lastClickedMatch;

    protected LifecycleHandler lifecycleHandler;

    /**
     * The extra written here is the one getIntentData reads back. Without it, sportType falls back
     * to 1.
     */
    public static void launch(Context context, int sportType) {
        Intent intent = new Intent(context, MatchCollectionListActivity.class);
        intent.putExtra("SPORT_TYPE", sportType);
        context.startActivity(intent);
    }

    @Override
    protected void onRefresh() {
        // Uses PULL_LOADING; the matchListLiveData observer calls finishRefresh to stop the pull
        // spinner on both success and error.
        followedVM.loadMatchList(sportType, getCollectionMode(), -1, RefreshType.PULL_LOADING, currentDate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_collection_list;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        sportType = getIntent().getIntExtra("SPORT_TYPE", 1);
    }

    @Override
    protected void initData() {
        showPageLoading();
        // currentDate must be set before the load because it is passed as the date to fetch;
        // setDates then marks the same date as selected in the header.
        currentDate = TimeUtils.getCurrentDate();
        followedVM.loadMatchList(sportType, getCollectionMode(), -1, RefreshType.LOADING, currentDate);
        filterHeaderView.setDates(ScoreListUtil.buildMatchDates(filterType, dayRange),
                currentDate);
    }

    @Override
    protected void initVM() {
        scoreListVM = getViewModel(ScoreListVM.class);
        followedVM = getViewModel(FollowedVM.class);
        // Both view models are created here, and initData, bindEvent and observeEvent all use
        // followedVM, so this must run before them.
        scoreListVM.setOwner(this);
        followedVM.setOwner(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        filterHeaderView = findViewById(R.id.filterHeaderView);
        filterHeaderView.showDateLayout();
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // With change animations off, notifyDataSetChanged rebinds rows in place instead of
        // cross-fading them on every refresh.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        placeholderView = findViewById(R.id.placeholder);
        adapter = createAdapter();
        adapter.setOnItemChildClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(adapter);
        lifecycleHandler = new LifecycleHandler(this);
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        // Draws a 5dp skin-coloured gap between rows, including one above the first row and one
        // below the last.
        return new DividerItemDecoration(AppUtils.getSkinColor(R.color.bg_f8faff), DisplayUtil.dipToPx(5.0F), 0, 0, 0)
                .setIncludeFirst(true)
                .setIncludeLast(true)
                .setDrawLast(true);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int type, String curTitle) {
                if (type == 2) {
                    finish();
                }
            }
        });
        filterHeaderView.setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
            @Override
            public void onDateItemClick(FilterHeaderView.MatchDateBean dateBean, int position) {
                // Converts the tapped header date to the same string form as currentDate before
                // reloading, so the date filter in handleMatchData keeps matching.
                String date = TimeUtils.formatDate(dateBean.getDate());
                currentDate = date;
                refreshData();
            }
        });
        filterHeaderView.setSelectDateListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ScoreListUtil.showDatePicker(MatchCollectionListActivity.this, false, new Utils.Callback<String>() {
                    @Override
                    public void onCall(String s) {
                        onDateSelected(s);
                    }
                });
            }
        });
    }

    /**
     * Parses today's formatted date back into a Date so the time of day is dropped. Picking today
     * is then not "after" today and goes through, while a later date only shows a toast. Picking
     * the date already shown does nothing, which avoids a second load.
     */
    private void onDateSelected(String s) {
        Date selectDate = TimeUtils.parseDate(s);
        Date todayDate = TimeUtils.parseDate(TimeUtils.formatDate(new Date()));
        if (selectDate.after(todayDate)) {
            showToastMsgShort("当天没有任何比赛");
            return;
        }
        if (!getCurrentDate().equals(s)) {
            setCurrentDate(s);
            TimeUtils.isBeforeTodayPlusDays(selectDate.getTime(), 5L);
            refreshData();
            // Runs after refreshData so the header selection follows the picked date, including
            // one outside the dates built by buildMatchDates.
            filterHeaderView.toggleDate(selectDate);
        }
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // These bus observers are bound to this activity's lifecycle, so they stop delivering once
        // it is destroyed.
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, timeToRefreshObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, loginObserver);
        // On error, the refresh spinner and page loading are stopped first; the error placeholder
        // is shown after the empty one, so the error is what stays visible.
        followedVM.matchListLiveData.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                showPageEmpty();
                showPageError(msg);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> itemBeans) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                showMatchList(itemBeans);
            }
        });
        followedVM.followedLiveData.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                MatchCollectionListActivity.this.hideDialogLoading();
                MatchCollectionListActivity.this.showToastMsgShort("收藏失败");
            }

            @Override
            public void onSuccess(FollowedResultBean bean) {
                MatchCollectionListActivity.this.hideDialogLoading();
                // The follow result carries its own sportType. The cancel result below only
                // returns a matchId, so it posts this screen's sportType instead; 1 marks followed
                // and 0 marks unfollowed.
                LiveEventBus.get("KEY_MatchCollectEvent")
                        .post(new MatchCollectEvent(bean.matchId, 1, bean.sportType));
            }
        });
        followedVM.cancelLiveData.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                MatchCollectionListActivity.this.hideDialogLoading();
                MatchCollectionListActivity.this.showToastMsgShort("取消失败");
            }

            @Override
            public void onSuccess(Integer matchId) {
                MatchCollectionListActivity.this.hideDialogLoading();
                LiveEventBus.get("KEY_MatchCollectEvent")
                        .post(new MatchCollectEvent(matchId, 0, sportType));
            }
        });
    }


    /**
     * A timer tick refreshes only if it is non-null, shouldRefreshData allows it, and the current
     * home match is of this screen's sport. lastRefreshTime is stamped before the request, so
     * ticks arriving within the next 20 seconds are dropped.
     */
    Observer<TimeToRefreshScoreDataEvent> timeToRefreshObserver = new Observer<TimeToRefreshScoreDataEvent>() {
        @Override
        public void onChanged(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent) {
            if (timeToRefreshScoreDataEvent == null) {
                return;
            }
            if (!shouldRefreshData()) {
                return;
            }
            if (MatchHomeDataManager.getInstance().getCurrMatch().sportType != sportType) {
                return;
            }

            lastRefreshTime = System.currentTimeMillis();
            // refreshMatchList takes no date, unlike loadMatchList, and uses TIMER_LOADING.
            followedVM.refreshMatchList(sportType, getCollectionMode(), -1, RefreshType.TIMER_LOADING);

        }
    };

    /**
     * Starts at creation time, so the first timer refresh waits 20 seconds. The 0 branch in
     * shouldRefreshData applies only when this field is set to 0.
     */
    protected long lastRefreshTime = System.currentTimeMillis();

    protected boolean shouldRefreshData() {
        // A missing key reads as -1, which also blocks the refresh.
        int selectedIndex = SpUtil.getIntOrDefault("KEY_MAIN_TBA_SELECTED", -1);
        if (selectedIndex != 0) {
            //主页未选中第一个标签，不刷新
            return false;
        }
        if (lastRefreshTime == 0) {
            return true;
        }
        // Strictly greater than: if the last refresh was at 100000 ms, a tick at 120000 returns
        // false and one at 120001 returns true.
        return System.currentTimeMillis() - lastRefreshTime > 20000L;

    }

    private Observer<LogoutEvent> logoutObserver = logoutEvent -> onLogoutEvent(logoutEvent);


    private Observer<UserInfo> loginObserver = userInfo -> {
        onUserInfoChanged(userInfo);
    };

    private void onLogoutEvent(LogoutEvent logoutEvent) {
        // Logout and login both reload silently with NO_LOADING, so the follow states in the rows
        // match the current account.
        followedVM.refreshMatchList(sportType, getCollectionMode(), -1, RefreshType.NO_LOADING);
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        //用户信息变化，如登录,刷新赛事列表
        followedVM.refreshMatchList(sportType, getCollectionMode(), -1, RefreshType.NO_LOADING);
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    protected List<MultiItemEntity> getItems() {
        return items;
    }


    @SuppressLint("CheckResult")
    protected void handleMatchData(List<MatchScheduleListItemBean> itemList) {
        RxJavaUtils.executeAsync(new RxAsyncTask<List<MatchScheduleListItemBean>, CollectionDataHandlerResult>(itemList) {

            @Override
            public CollectionDataHandlerResult doInThread(List<MatchScheduleListItemBean> list) {
                ArrayList<Integer> itemIds = new ArrayList<>();
                CollectionDataHandlerResult result = new CollectionDataHandlerResult();
                result.itemIds = itemIds;
                result.items = ScoreListUtil.groupMatchesByStatus(list, itemIds);
                return result;
            }

            @Override
            public void doInUIThread(CollectionDataHandlerResult result) {
                // The empty page is shown first; updateEmptyState then either keeps it or hides
                // it, depending on whether any rows were kept.
                showPageEmpty();
                adapter.getData().clear();

                if (result.items != null) {
                    // Keeps only MatchScheduleScoreBean rows whose match time, formatted by
                    // TimeUtils.formatDate, equals currentDate. Rows of any other type from
                    // groupMatchesByStatus are left out. For example, a match whose time formats
                    // to the day before currentDate is dropped.
                    List matchList = new ArrayList();
                    for (MultiItemEntity i : result.items) {
                        if (i instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean matchBean = (MatchScheduleScoreBean) i;
                            if (matchBean != null && matchBean.match != null) {
                                String date = TimeUtils.formatDate(new Date(matchBean.match.matchTime));
                                if (getCurrentDate().equalsIgnoreCase(date)) {
                                    matchList.add(i);
                                }
                            }
                        }
                    }
                    adapter.getData().addAll(matchList);
                    adapter.notifyDataSetChanged();
                }
                updateEmptyState();
                ScoreDataManager.forSport(sportType).setFlagEnabled(true);
                // The ids and the count below come from the whole grouped result, not from the
                // date-filtered rows now in the adapter.
                LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class)
                        .post(new AttentionMatchsEvent(sportType, result.itemIds));
                LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                        .post(new AttentionCountEvent(result.items.size(), sportType, -1));
            }
        });

    }

    /**
     * A null list and an empty list both clear the rows, show the empty page and post a count of
     * 0. Only a non-empty list goes through the async grouping.
     */
    protected void showMatchList(List<MatchScheduleListItemBean> itemList) {
        if (itemList != null) {
            if (itemList.size() == 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                showPageEmpty();
                LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                        .post(new AttentionCountEvent(itemList.size(), sportType, -1));
            } else {
                handleMatchData(itemList);
            }

        } else {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            showPageEmpty();
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                    .post(new AttentionCountEvent(itemList == null ? 0 : itemList.size(), sportType, -1));
        }
    }

    /**
     * Reloads for whatever currentDate holds, so callers set the date first, as onDateSelected and
     * the header tap listener do.
     */
    protected void refreshData() {
        showPageLoading();
        followedVM.loadMatchList(sportType, getCollectionMode(), -1, RefreshType.LOADING, currentDate);
    }

    /**
     * Called after the rows are rebuilt; a non-empty list hides the loading page that refreshData
     * showed.
     */
    protected void updateEmptyState() {
        if (adapter.getData().isEmpty()) {
            showPageEmpty("");
        } else {
            hidePageLoading();
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Sport 1 gives the football adapter, 2 basketball, 5 tennis and 3 baseball. Any other value
     * also gives football, and only football also takes the context.
     */
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
        if (sportType == 1) {
            adapter = new ScoreFootballAdapter(filterType, getItems(), getContext());
        } else if (sportType == 2) {
            adapter = new ScoreBasketballAdapter(filterType, getItems());
        } else if (sportType == 5) {
            adapter = new ScoreTennisballAdapter(filterType, getItems());
        } else if (sportType == 3) {
            adapter = new ScoreBaseballAdapter(filterType, getItems());
        } else {
            adapter = new ScoreFootballAdapter(filterType, getItems(), getContext());
        }
        return adapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only MatchScheduleScoreBean rows react, and only a tap on the star icon changes
        // anything. The clicked row is still stored first.
        Object item = adapter.getItem(position);
        if (item instanceof MatchScheduleScoreBean) {
            MatchScheduleScoreBean matchScoreBean = (MatchScheduleScoreBean) item;
            lastClickedMatch = matchScoreBean;
            if (view.getId() == R.id.hisfrStarIv) {
                // Without a logged-in user, this opens the login screen and returns. The request
                // code is 3003 when the match is not followed and 3004 when it is.
                if (LoginManager.getUserInfo() == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity")
                            .navigation(MatchCollectionListActivity.this, lastClickedMatch.getMatch().getFocus() == 0 ? 3003 : 3004);
                    return;
                }
                // The dialog stays up until followedLiveData or cancelLiveData reports success or
                // error; both observers hide it.
                showDialogLoading();
                if (matchScoreBean.getMatch().focus == 0) {
                    //如果是未收藏
                    followedVM.addFollowed(matchScoreBean.getMatch().matchId, matchScoreBean.getMatch().sportType, String.valueOf(matchScoreBean.getMatch().leagueId), matchScoreBean.getMatch().getMatchTime(), matchScoreBean.getMatch().getStatus());
                } else {
                    followedVM.cancelFollowed(matchScoreBean.getMatch().matchId, matchScoreBean.getMatch().sportType);
                }
            }

        }
    }

    /**
     * The collection mode sent with every load follows the match sort setting: 1 when it is on, 2
     * when it is off.
     */
    protected int getCollectionMode() {
        return Constants.ScoreSetConstant.INSTANCE.getMatchSort() ? 1 : 2;
    }

}
