/*
 * Shows a refreshable list of e-sports matches, loaded through MatchListVM in one of several modes
 * chosen by listType. Mode 4 is the followed-matches list. Modes 1 and 3 are date-driven, with a
 * seven-day strip and a calendar. Any other mode loads today's matches with filters. Rows can be
 * followed or unfollowed, and they open a per-game detail screen. matchItems, selectedDate,
 * dateSelected and tabKey are shared by the load, date and follow paths, and the date chosen for
 * each tournament tab is kept in EsportsTabUtil's tab name map. Event-bus messages trigger
 * reloads, swap the row layout and finish a follow that was started before login.
 */
package com.bm.live2.match.ui.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.data.NotifyItemChangedEvent;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.data.MatchItem;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.UpdateDataCallback;
import com.bm.live2.common.api.bean.ScoreLeagueTabBean;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ErrorUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.vm.CommonMatchVM;
import com.bm.live2.common.widget.FilterHeaderView;
import com.bm.live2.common.widget.calendar.CalendarDialog;
import com.bm.live2.common.widget.xpopup.XPopup;
import com.bm.live2.manager.MatchListManager;
import com.bm.live2.manager.MatchNoticeManager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseRefreshESportsFragment;
import com.bm.live2.match.manager.MatchFilterManager;
import com.bm.live2.match.ui.activity.CsDetailESportsActivity;
import com.bm.live2.match.ui.activity.DotaDetailESportsActivity;
import com.bm.live2.match.ui.activity.KogDetailESportsActivity;
import com.bm.live2.match.ui.activity.LolDetailESportsActivity;
import com.bm.live2.match.ui.adapter.MatchListRcvAdapter;
import com.bm.live2.match.vm.MatchListVM;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.utils.EsportsTabUtil;
import com.bm.live2.utils.ViewUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * MatchListESportsFragment — 比赛列表页Fragment（ESports 电竞配置版本）
 */
public class MatchListESportsFragment extends BaseRefreshESportsFragment {

    /**
     * Returned to the base class through getRefreshLayout, and also used to post the delayed
     * follow after login.
     */
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    /**
     * Configured for every list type, but made visible and wired to listeners only for list types
     * 1 and 3.
     */
    private FilterHeaderView filterHeaderView;


    private MatchListVM matchListVM;
    private CommonMatchVM commonMatchVM;

    /**
     * One adapter per row layout; getAdapter picks one by noticeOn and builds it on first use.
     */
    private MatchListRcvAdapter normalAdapter;
    private MatchListRcvAdapter noticeAdapter;

    /**
     * Defaults to E_SPORT.code, may be overridden from the arguments, and keys the collection
     * count and its change event.
     */
    private int sportType = MatchEnum.E_SPORT.code;
    /**
     * 1 is the upcoming-date list, 3 the past-date list and 4 the followed list (star hidden,
     * unfollow removes rows); other values load today's matches.
     */
    private int listType = 0;
    /**
     * Last list delivered by matchListVM; null until the first successful load, which
     * onTypesettingChanged checks for.
     */
    private List<MatchItem> matchItems;
    /**
     * Built once in initView; for list type 1 without a chosen date, requestMatches sends its
     * first and last dates as the from/to range.
     */
    private List<FilterHeaderView.MatchDateBean> dateBeans;
    /**
     * Kept as a "yyyy-MM-dd" string and sent with each date-based request.
     */
    private String selectedDate;
    /**
     * True once a specific date is chosen from the strip, the calendar or the tab cache; while
     * false, list type 1 requests the whole strip range.
     */
    private boolean dateSelected = false;
    /**
     * Match whose star was tapped while logged out; it is followed once a login success event
     * arrives.
     */
    private MatchItem pendingItem = null;
    private int leagueId = -1;
    private boolean noticeOn;
    /**
     * Tournament id last seen by checkDateChanged, also the key under which the chosen date is
     * stored per tab.
     */
    private String tabKey = null;

    /**
     * A row with hasFollow 0 goes through fetchPushSetting, whose pushResult success marks it
     * followed; otherwise fetchVoteStatus runs, whose voteResult success removes the row. The
     * outcome arrives through the observers set in initAfterData.
     */
    private void toggleFollow(MatchItem item) {
        if (item.getHasFollow() == 0) {
            commonMatchVM.fetchPushSetting(item.getMatchType(), item.getMatchId());
        } else {
            commonMatchVM.fetchVoteStatus(item.getMatchType(), item.getMatchId());
        }
    }

    /**
     * Marks only the first row with this matchId and refreshes that position. An empty matchId
     * matches nothing, but the collection-change event is posted either way.
     */
    private void updateFollowState(String matchId, boolean followed) {
        int changedPos = -1;
        for (int i = 0, size = matchItems.size(); i < size; i++) {
            MatchItem item = matchItems.get(i);
            if (!TextUtils.isEmpty(matchId) && matchId.equals(item.getMatchId())) {
                item.setHasFollow(followed ? 1 : 0);
                changedPos = i;
                break;
            }
        }
        if (changedPos >= 0) getAdapter().notifyItemChanged(changedPos);
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
    }

    /**
     * Shallow snapshot typed for MatchItemChangedTask, so it scans a copy rather than the live
     * list.
     */
    final List<MultiItemEntity> copyMatchItems() {
        return new ArrayList<>(matchItems);
    }

    /**
     * Returns -2 when there is no selected tab or it has no sport id; a non-numeric id makes
     * parseInt throw NumberFormatException.
     */
    private int getSportId() {
        ScoreLeagueTabBean selectedTab = EsportsTabUtil.INSTANCE.getESportsLiveData().getValue();
        if (null != selectedTab && selectedTab.getSportId() != null) {
            return Integer.parseInt(selectedTab.getSportId());
        }
        return -2;
    }

    /**
     * The adapter's own data list is cleared and refilled from items, so adapter positions match
     * matchItems indexes. An empty result shows the placeholder and still empties the adapter.
     */
    private void setMatches(List<MatchItem> items) {
        matchItems = items;
        if (matchItems.isEmpty()) {
            showEmptyData();
        }
        getAdapter().getData().clear();
        getAdapter().addData(matchItems);
    }

    /**
     * Returns early when detached. Only list types 1 and 3 get listeners, and the calendar opens
     * toward the future for 1 and toward the past for 3.
     */
    private void bindDateFilter() {
        if (getContext() == null) return;
        // 1: upcoming dates list, 3: past dates list
        if (this.listType == 1 || this.listType == 3) {
            filterHeaderView.setOnDateItemClickListener((data, pos) -> onDateSelected(data, pos));
            filterHeaderView.setSelectDateListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorManager.INSTANCE.vibrate();
                    boolean forward = listType == 1;
                    showCalendar(forward);
                }
            });
        }
    }

    private void initRecycler() {
        recyclerView.setAdapter(getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(createItemDecoration());
        // Glide image requests pause during any drag or fling and resume at idle; each non-idle
        // state also posts MATCH_LIST_SCROLL with an empty payload.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getHostActivity()).resumeRequests();
                } else {
                    LiveEventBus.get("MATCH_LIST_SCROLL", String.class).post("");
                    Glide.with(getHostActivity()).pauseRequests();
                }
            }
        });
    }

    /**
     * Used only for list type 1, it returns true once per change of the VM's tournament id and
     * stores that id in tabKey. Example: tabKey null, id "12" gives true and tabKey "12"; a second
     * call with "12" gives false. An empty id gives false and leaves tabKey unchanged.
     */
    private boolean checkDateChanged() {
        if (listType != 1) return false;
        String locked = matchListVM.getSelectedTournamentId();
        if (!TextUtils.isEmpty(locked) && !TextUtils.equals(locked, tabKey)) {
            tabKey = locked;
            return true;
        }
        return false;
    }

    /**
     * Shared by both adapters; the bounds check is against matchItems, which setMatches keeps in
     * step with the adapter data.
     */
    private void handleChildClick(View view, int pos) {
        if (pos < 0 || pos >= matchItems.size()) return;
        final MatchItem item = matchItems.get(pos);
        if (null == item) return;
        if (view.getId() == R.id.hisfrStarIv) {
            if (LoginManager.getUserInfo() == null) {
                pendingItem = item;
                // Request code 3003 is passed to the login route; the follow itself is finished
                // from the login success event, not here.
                ARouter.getInstance().build("/USER/LoginRegisterActivity")
                        .navigation(getActivity(), 3003);
            } else {
                toggleFollow(item);
            }
        } else if (view.getId() == R.id.anchor_view) {
            // Rows of item type 2 never open a detail screen, here or in onItemClick.
            if (item.getItemType() == 2) return;
            openDetailActivity(item.getMatchId(), item.getMatchType(), "直播");
        }
    }

    /**
     * Reads the row from the adapter's data and casts it to MatchItem, then opens the detail
     * screen with no module.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        if (pos < 0 || pos >= adapter.getData().size()) return;
        MatchItem item = (MatchItem) adapter.getData().get(pos);
        if (item.getItemType() == 2) return;
        openDetail(item.getMatchId(), item.getMatchType());
    }

    private void onNoticeChildClick(BaseQuickAdapter adapter, View view, int pos) {
        handleChildClick(view, pos);
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int pos) {
        handleChildClick(view, pos);
    }

    /**
     * Marks the date as user-chosen, stores it under the current tab so a later tab switch can
     * restore it, clears other filters for the sport and reloads.
     */
    private void onDateSelected(FilterHeaderView.MatchDateBean data, int pos) {
        dateSelected = true;
        selectedDate = TimeUtils.formatDate(data.getDate());
        if (!TextUtils.isEmpty(tabKey))
            EsportsTabUtil.INSTANCE.getTabNameMap().put(tabKey, selectedDate);
        MatchFilterManager.getInstance().clearFiltersExcept(getSportId(), selectedDate);
        showPageLoading();
        onRefresh();
    }

    /**
     * Shows the loading page and forces a refresh, but only when the stored home tab name is "电竞".
     */
    private void onDataRefresh(Boolean refresh) {
        String tab = SpUtil.getString("CUR_HOME_TAB_NAME");
        // The isResumed check comes first because the KEY_DataRefresh observer can be notified
        // while the fragment is not resumed.
        if (!isResumed()) return;
        if ("电竞".equals(tab)) {
            showPageLoading();
            requestMatches(true);
        }
    }

    /**
     * Same tab check as onDataRefresh, but refreshes without the loading page.
     */
    private void onTimerRefresh(Boolean refresh) {
        String tab = SpUtil.getString("CUR_HOME_TAB_NAME");
        if (!isResumed()) return;
        if ("电竞".equals(tab)) {
            requestMatches(true);
        }
    }

    /**
     * Filter changes reload with refresh false, through onRefresh.
     */
    private void onFilterChanged(Boolean refresh) {
        String tab = SpUtil.getString("CUR_HOME_TAB_NAME");
        if (!isResumed()) return;
        if ("电竞".equals(tab)) {
            onRefresh();
        }
    }

    /**
     * Each layout has its own lazily built adapter. Swapping refills the chosen one with the
     * current matches and shows it in the RecyclerView.
     */
    private void onTypesettingChanged(Boolean val) {
        // Set before getAdapter so that it returns, and lazily builds, the adapter for the new
        // layout.
        noticeOn = val;
        BaseQuickAdapter adapter = getAdapter();
        if (matchItems != null) {
            adapter.getData().clear();
            adapter.addData(matchItems);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Cleared after use so a later login event does not toggle the same match again.
     */
    private void followPendingItem() {
        if (null == pendingItem) return;
        toggleFollow(pendingItem);
        pendingItem = null;
    }

    /**
     * Runs followPendingItem 1000 ms later on the UI thread, posted through refreshLayout.
     */
    private void onLoginSuccess(UserInfo userInfo) {
        refreshLayout.postDelayed(() -> followPendingItem(), 1000L);
    }

    /**
     * The followed list's error state sets the retry text to R.string.g_y. Tapping that text on
     * list type 4 posts MATCH_ESPORTS_GO_ATTENTION with sportType instead of reloading; every
     * other case reloads.
     */
    private void onRetryClick(View v) {
        TextView tv = (TextView) v;
        if (getString(R.string.g_y).equals(tv.getText().toString()) && listType == 4) {
            LiveEventBus.get("MATCH_ESPORTS_GO_ATTENTION", Integer.class).post(sportType);
        } else {
            showPageLoading();
            onRefresh();
        }
    }

    /**
     * Month and day are zero-padded to two digits, so month 3 becomes "03" and day 15 stays "15".
     * Filters are cleared in every case. Picking today leaves dateSelected and the strip
     * unchanged, but still reloads.
     */
    private void onCalendarDateSet(int y, int m, int d, int dow) {
        String ms = String.valueOf(m);
        String ds = String.valueOf(d);
        selectedDate = y + "-" + (m < 10 ? "0" + ms : ms) + "-" + (d < 10 ? "0" + ds : ds);
        Date selected = TimeUtils.parseDate(selectedDate);
        MatchFilterManager.getInstance().clearFiltersExcept(getSportId(), selectedDate);
        if (!TimeUtils.getCurrentDate().equals(selectedDate)) {
            dateSelected = true;
            if (!TextUtils.isEmpty(tabKey))
                EsportsTabUtil.INSTANCE.getTabNameMap().put(tabKey, selectedDate);
            filterHeaderView.toggleDate(selected);
        }
        showPageLoading();
        onRefresh();
    }

    /**
     * The "matchType" key is not stored here. getIntentData falls back to E_SPORT.code for
     * sportType.
     */
    public static MatchListESportsFragment newInstance(int type, int leagueId) {
        Bundle b = new Bundle();
        b.putInt("matchListType", type);
        b.putInt("leagueId", leagueId);
        MatchListESportsFragment frag = new MatchListESportsFragment();
        frag.setArguments(b);
        return frag;
    }

    /**
     * Unlike newInstance, this stores matchType, so requestMatches applies the sport-specific tab
     * check.
     */
    public static MatchListESportsFragment newInstanceWithType(int sport, int type, int leagueId) {
        Bundle b = new Bundle();
        b.putInt("matchType", sport);
        b.putInt("matchListType", type);
        b.putInt("leagueId", leagueId);
        MatchListESportsFragment frag = new MatchListESportsFragment();
        frag.setArguments(b);
        return frag;
    }

    private void openDetail(String matchId, int type) {
        openDetailActivity(matchId, type, null);
    }

    /**
     * Debounced by ViewUtil.isFastClick. The match type code picks one of four game detail
     * screens, and any other code opens nothing. module is null for a row tap and "直播" for the
     * anchor view.
     */
    private void openDetailActivity(String matchId, int type, String module) {
        if (ViewUtil.isFastClick()) return;
        if (type == MatchEnum.CS.code) {
            CsDetailESportsActivity.startMatchWithBattle(getHostActivity(), matchId, module);
        } else if (type == MatchEnum.DOTA.code) {
            DotaDetailESportsActivity.startMatchWithBattle(getHostActivity(), matchId, module);
        } else if (type == MatchEnum.KOG.code) {
            KogDetailESportsActivity.startMatchWithBattle(getHostActivity(), matchId, module);
        } else if (type == MatchEnum.LOL.code) {
            LolDetailESportsActivity.startWithBattle(getHostActivity(), matchId, module);
        }
    }

    /**
     * With count 7, list type 1 gets offsets 0..6 from today with the first entry flagged; list
     * type 3 gets offsets -6..0, oldest first, with the last entry (today) flagged. Other list
     * types get an empty list.
     */
    public List<FilterHeaderView.MatchDateBean> buildDateBeans(int count) {
        Date today = new Date(System.currentTimeMillis());
        List<FilterHeaderView.MatchDateBean> list = new ArrayList<>();
        if (listType == 1) {
            for (int i = 0; i < count; i++) {
                list.add(new FilterHeaderView.MatchDateBean(TimeUtils.addDaysToDate(today, i), i == 0));
            }
        } else if (listType == 3) {
            for (int i = count - 1; i >= 0; i--) {
                list.add(new FilterHeaderView.MatchDateBean(TimeUtils.addDaysToDate(today, -i), i == 0));
            }
        }
        return list;
    }

    /**
     * Both adapters hide the star on list type 4 and route child clicks to handleChildClick.
     * Listeners are attached only when an adapter is first built, and only the notice adapter
     * receives listType.
     */
    public BaseQuickAdapter getAdapter() {
        if (noticeOn) {
            if (noticeAdapter == null) {
                noticeAdapter = new MatchListRcvAdapter(getContext(), true, listType);
                noticeAdapter.setOnItemClickListener((a, v, p) -> MatchListESportsFragment.this.onItemClick(a, v, p));
                noticeAdapter.setStarHidden(listType == 4);
                noticeAdapter.setOnItemChildClickListener((a, v, p) -> MatchListESportsFragment.this.onNoticeChildClick(a, v, p));
            }
            return noticeAdapter;
        } else {
            if (normalAdapter == null) {
                normalAdapter = new MatchListRcvAdapter(getContext());
                normalAdapter.setOnItemClickListener((a, v, p) -> MatchListESportsFragment.this.onItemClick(a, v, p));
                normalAdapter.setStarHidden(listType == 4);
                normalAdapter.setOnItemChildClickListener((a, v, p) -> MatchListESportsFragment.this.onChildClick(a, v, p));
            }
            return normalAdapter;
        }
    }

    @Override
    protected void onRefresh() {
        requestMatches(false);
    }

    @Override
    protected void initAfterData() {
        // Observers are bound to this fragment's lifecycle, so they stop when it is destroyed.
        matchListVM.matchItems.observe(this, new LiveDataObserver<List<MatchItem>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                finishLoadMore();
                hideDialogLoading();
                // The error page appears only when getTag() returns Boolean false; otherwise an
                // error just stops the loading indicators and leaves the current rows.
                if (getTag() instanceof Boolean && !(boolean) getTag()) {
                    if (listType == 4) {
                        showPageError(getString(R.string.g_g));
                        placeholderView.setRetryTVText(getString(R.string.g_y));
                        placeholderView.setErrorImage(R.drawable.o_o5);
                        placeholderView.setRetryTVBg(R.drawable.h_hp);
                    } else {
                        showPageError(ErrorUtil.getErrorMessage(msg));
                    }
                }
            }

            @Override
            public void onSuccess(List<MatchItem> items) {
                finishLoadMore();
                hidePageLoading();
                hideDialogLoading();
                // On list type 4 with a Boolean-false tag, an empty result shows the placeholder
                // and returns before setMatches, so matchItems and the adapter keep their previous
                // contents.
                if (getTag() instanceof Boolean && items.isEmpty()) {
                    if (!(boolean) getTag()) {
                        if (listType == 4) {
                            showPageError(getString(R.string.g_g));
                            placeholderView.setRetryTVText(getString(R.string.g_y));
                            placeholderView.setErrorImage(R.drawable.o_o5);
                            placeholderView.setRetryTVBg(R.drawable.h_hp);
                            return;
                        }
                    }
                }
                setMatches(items);
                // On list type 1 with no user-chosen date, the strip selects the day of the first
                // match's time, or now when the result is empty. selectedDate and the filters
                // follow that day, but dateSelected stays false, so the next load still requests
                // the full range.
                if (listType == 1 && !dateSelected && filterHeaderView != null) {
                    long ts = ListUtil.isEmpty(items)
                            ? System.currentTimeMillis()
                            : items.get(0).getMatchTime();
                    FilterHeaderView.MatchDateBean sel = filterHeaderView.selectDateByTime(ts);
                    if (sel != null) {
                        selectedDate = TimeUtils.formatDate(sel.getDate());
                        MatchFilterManager.getInstance().clearFiltersExcept(getSportId(), selectedDate);
                    }
                }
            }
        });

        commonMatchVM.pushResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                showToastMsgShort(msg);
            }

            @Override
            public void onSuccess(String matchId) {
                // The id returned by the push call marks that row as followed.
                updateFollowState(matchId, true);
            }
        });

        commonMatchVM.voteResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                showToastMsgShort(msg);
            }

            @Override
            public void onSuccess(String matchId) {
                // Removes only the first matching row from the adapter and lowers the per-sport
                // collection count, never below zero: 1 becomes 0 and 0 stays 0. A reload runs
                // whether or not a row matched.
                for (int i = 0, size = matchItems.size(); i < size; i++) {
                    MatchItem item = matchItems.get(i);
                    if (!TextUtils.isEmpty(matchId) && matchId.equals(item.getMatchId())) {
                        getAdapter().remove(i);
                        int count = MatchListManager.getInstance().getCollectionCount(sportType);
                        if (count > 0) count--;
                        MatchListManager.getInstance().setCollectionCount(sportType, count);
                        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + sportType, Boolean.class).post(true);
                        break;
                    }
                }
                onRefresh();
            }
        });
    }

    @Override
    protected void bindListeners() {
        // Every page-error retry tap goes through onRetryClick, which may redirect instead of
        // reloading.
        placeholderView.setPageErrorRetryListener(v -> onRetryClick(v));
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key keeps E_SPORT.code for matchType and makes getInt return 0 for
            // matchListType. leagueId defaults to -1.
            sportType = args.getInt("matchType", MatchEnum.E_SPORT.code);
            listType = args.getInt("matchListType");
            leagueId = args.getInt("leagueId", -1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r_q;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Checks the selected tab before any request. With a specific sport, the request is skipped
     * when the tab belongs to another sport and has no tournament id; with E_SPORT, it is skipped
     * whenever the tab has no tournament id. A skipped request only hides the loaders, and a null
     * tab always passes.
     */
    public void requestMatches(boolean refresh) {
        EsportsTabUtil tabUtil = EsportsTabUtil.INSTANCE;
        ScoreLeagueTabBean currentTab = tabUtil.getESportsLiveData().getValue();

        if (sportType != MatchEnum.E_SPORT.code) {
            if (null != currentTab
                    && !TextUtils.equals(currentTab.getSportId(), String.valueOf(sportType))
                    && TextUtils.isEmpty(currentTab.getTournamentId())) {
                hideDialogLoading();
                hidePageLoading();
                return;
            }
        } else if (null != currentTab && TextUtils.isEmpty(currentTab.getTournamentId())) {
            hideDialogLoading();
            hidePageLoading();
            return;
        }

        if (listType == 4) {
            // The followed list loads by sport id alone, with no date or league.
            matchListVM.loadMatches(getSportId(), refresh);
        } else if (listType == 1 || listType == 3) {
            // Falls back to today in case no date has been set yet.
            if (TextUtils.isEmpty(selectedDate)) {
                selectedDate = TimeUtil.getNowFormatted("yyyy-MM-dd");
            }
            // After a tournament switch, the date stored for the new tab is restored onto the
            // strip; with none stored, dateSelected stays false and the load uses range mode.
            if (checkDateChanged()) {
                dateSelected = false;
                String cached = tabUtil.getTabNameMap().get(tabKey);
                if (!TextUtils.isEmpty(cached)) {
                    dateSelected = true;
                    Date cachedLong = TimeUtils.parseDate(cached);
                    filterHeaderView.toggleDate(cachedLong);
                    selectedDate = cached;
                }
            }
            String from = null, to = null;
            // For list type 1 without a chosen date, the range runs from the first to the last
            // strip date, today through today plus six days. Otherwise both bounds stay null.
            if (!dateSelected && listType == 1) {
                from = TimeUtils.formatDate(dateBeans.get(0).getDate());
                to = TimeUtils.formatDate(dateBeans.get(dateBeans.size() - 1).getDate());
            }
            matchListVM.loadMatchesByGame(selectedDate, from, to, getSportId(), listType, refresh, leagueId);
            // The requested date is posted with every date-based load.
            LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class).post(selectedDate);
        } else {
            // Other list types always load today's date with the current filters.
            String today = TimeUtil.getNowFormatted("yyyy-MM-dd");
            matchListVM.loadMatchesWithFilter(today, getSportId(), listType, refresh, leagueId);
            LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class).post(today);
        }
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void initVM() {
        matchListVM = getViewModel(MatchListVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        // Read before initRecycler calls getAdapter, so the first adapter built matches the stored
        // layout.
        noticeOn = MatchNoticeManager.isListTypesetting();
        refreshLayout = findView(R.id.srl_refresh);
        recyclerView = findView(R.id.rcv_recycler);
        placeholderView = findView(R.id.pv_placeholder);

        filterHeaderView = findView(R.id.filterLayout);
        filterHeaderView.showDateLayout();
        if (listType == 1 || listType == 3) {
            filterHeaderView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(selectedDate))
            selectedDate = TimeUtil.getNowFormatted("yyyy-MM-dd");

        // Must exist before setDates, and before requestMatches reads its first and last entries
        // for list type 1.
        dateBeans = buildDateBeans(7);
        filterHeaderView.setDates(dateBeans, selectedDate);

        initRefreshLayout();
        initRecycler();
        // Load-more is turned off; each load replaces the whole list through setMatches.
        setLoadMoreEnabled(false);
        bindDateFilter();
    }

    /**
     * 7776000000 ms is 90 × 86,400,000 ms. The forward range runs from now to now plus that span,
     * the backward range from now minus that span to now.
     */
    public void showCalendar(boolean forward) {
        CalendarDialog dialog = new CalendarDialog(getHostActivity());
        dialog.setOnDateSelectListener((y, m, d, dow) -> onCalendarDateSet(y, m, d, dow));

        long now = System.currentTimeMillis();
        // range of 90 days
        if (forward) {
            dialog.setDateRange(now, 7776000000L + now);
        } else {
            dialog.setDateRange(now - 7776000000L, now);
        }

        new XPopup.Builder(getHostActivity())
                .hasShadowBg(true)
                .asCustom(dialog)
                .show();
    }

    @Override
    protected void loadOnResume() {
        onRefresh();
    }

    @Override
    protected void observeEvent() {
        LiveEventBus.get("KEY_DataRefresh", Boolean.class)
                .observe(this, r -> onDataRefresh(r));

        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class)
                .observe(this, r -> onTimerRefresh(r));

        // The key suffix uses the sport id at the time the observer is registered, which is -2 if
        // no tab is selected yet.
        LiveEventBus.get("MATCH_FILTER_CHANGE" + getSportId(), Boolean.class)
                .observe(this, r -> onFilterChanged(r));

        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class)
                .observe(this, r -> onTypesettingChanged(r));

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, u -> onLoginSuccess(u));
    }

    @Override
    public void onResume() {
        // Posts true only for the followed list, on every resume.
        super.onResume();
        boolean isCollection = listType == 4;
        LiveEventBus.get("MATCH_TAB_COLLECTION", Boolean.class).post(isCollection);
    }

    /**
     * The background step scans a snapshot of the rows for MatchScheduleScoreBean entries whose
     * match id equals the event's, passes each hit to the callback and collects its position. The
     * UI step then refreshes those positions. fragment and event must be set before the task runs,
     * because both are dereferenced without a null check.
     */
    static class MatchItemChangedTask extends RxAsyncTask<List<MultiItemEntity>, List<Integer>> {
       NotifyItemChangedEvent event;
       UpdateDataCallback callback;
       MatchListESportsFragment fragment;

       protected MatchItemChangedTask() {
          super(null);
       }

       @Override
       public List<Integer> doInThread(List<MultiItemEntity> items) {
          List<Integer> positions = new ArrayList<>();

          for(int i = 0; i < this.fragment.copyMatchItems().size(); ++i) {
             MultiItemEntity entity = this.fragment.copyMatchItems().get(i);
             if (entity instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean bean = (MatchScheduleScoreBean)entity;
                if (bean != null && bean.match != null && this.event.getMatchId() == bean.match.matchId) {
                   // A callback that throws is printed and its position is not collected, because
                   // add runs after onUpdate.
                   try {
                      if (this.callback != null) {
                         this.callback.onUpdate(bean, this.event, i);
                      }

                      positions.add(i);
                   } catch (Exception e) {
                      e.printStackTrace();
                   }
                }
             }
          }

          return positions;
       }

       @Override
       public void doInUIThread(List<Integer> positions) {
          Iterator<Integer> iterator = positions.iterator();

          while(iterator.hasNext()) {
             Integer position = iterator.next();
             this.fragment.getAdapter().notifyItemChanged(position);
          }

       }
    }
}
