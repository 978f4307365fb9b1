/*
 * Shows one day's basketball match list for a league mode read from getLeagueId3(), with a
 * scrollable date strip on top. A schedule response is turned into list items on an RxJava io
 * thread and then handed to setDataList on the main thread; in mode 3 that conversion blocks on a
 * database callback for up to three seconds. The selected date is kept in currentDate and
 * selectedIndex. It is also mirrored into MatchHomeDataManager and into slot 4 of TagIndexManager,
 * and a date change clears the stored filter before reloading from the network. initView must run
 * before any date click or request, because it fills currentDate and dateList.
 */
package com.bm.live2.score.ui.match.scorelist.ui.basketball;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.utils.Utils;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.widget.FilterHeaderView;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.ui.match.manager.BasketballDataManager;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.manager.ScoreDataManager;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListUtil;
import com.bm.live2.utils.ClickQuitUtil;
import com.bm.live2.utils.TagIndexManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OtherBasketballFragment extends BaseBasketballFragment {

    /**
     * Position of the chosen entry in the date strip. setDataList compares it with the index
     * cached in TagIndexManager slot 4 to decide whether the strip must be moved.
     */
    private int selectedIndex = 0;
    /**
     * Dates shown in the strip, built in initView. In mode 2 its first and last entries bound the
     * request range in createRequestParams.
     */
    private List<FilterHeaderView.MatchDateBean> dateList;
    private String currentDate;
    // 标记日期是否被用户切换过
    private boolean dateChanged = false;
    private FilterHeaderView filterHeaderView;
    /**
     * Holds the background list conversions so onDestroyView can cancel any that are still
     * running. clear() rather than dispose() keeps the container usable if the view is created
     * again.
     */
    private final CompositeDisposable matchesDisposables = new CompositeDisposable();
    /**
     * Created once by loadPlaceholderData, so repeated calls do not attach a second observer to
     * the same LiveData.
     */
    private LiveDataObserver<List<MultiItemEntity>> placeholderObserver;

    /**
     * Builds the list items for the current mode and never returns null. Mode 2 joins the items
     * built from response.uncoming with the finished items from finishedResponse.unknown. Mode 3
     * loads the finished matches through a database callback. Any other mode, a null build, an
     * error or a timeout yields an empty list. It runs on the io thread, so the blocking wait here
     * does not stall the UI.
     */
    private List<MultiItemEntity> loadMatches(MatchScheduleTodayResponse response, MatchScheduleTodayResponse finishedResponse) throws Exception {
        // One-element array so the anonymous callback below can store its result into a local that
        // must otherwise be effectively final.
        List<MultiItemEntity>[] compositeList = new List[]{null};
        if (getLeagueId3() == 2) {
            compositeList[0] = ScoreDataManager.buildScoreList(response.uncoming);
            // The finished items are appended only when the upcoming list itself was built; a null
            // upcoming list drops both and ends as an empty list.
            if (compositeList[0] != null) {
                List<MultiItemEntity> finishedList = ScoreDataManager.buildFinishedList(finishedResponse.unknown);
                if (finishedList != null) {
                    compositeList[0].addAll(finishedList);
                }
            }
        } else if (getLeagueId3() == 3) {// 完场
            // Turns the asynchronous database load into a blocking call: either callback counts
            // down and releases the await below.
            CountDownLatch latch = new CountDownLatch(1);
            ScoreDataManager.loadMatchList(response.finished, new DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
                @Override
                public void onSuccess(List<MultiItemEntity> result) {
                    compositeList[0] = result;
                    latch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    latch.countDown();
                }
            });
            try {
                // Waits at most three seconds; on a timeout the result is still null and becomes
                // an empty list below. An interrupt restores the thread's interrupt flag instead
                // of swallowing it.
                latch.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (compositeList[0] == null) {
            compositeList[0] = new ArrayList<>();
        }
        return compositeList[0];
    }

    /**
     * Runs on the main thread; the loading indicator is hidden before the new items are applied
     * according to refreshType.
     */
    private void onMatchesLoaded(RefreshType refreshType, List<MultiItemEntity> compositeList) throws Exception {
        hidePageLoading();
        setDataList(compositeList, refreshType);
    }

    /**
     * The tab index goes into the arguments Bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static OtherBasketballFragment newInstance(int selectIndex) {
        OtherBasketballFragment fragment = new OtherBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", selectIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 联赛筛选 需要带进来的参数
     */
    public static OtherBasketballFragment newInstanceWithLeague(int selectIndex, int leagueId, String leagueIds) {
        OtherBasketballFragment fragment = new OtherBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", selectIndex);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        // Besides going into the Bundle, tabIndex and leagueId are assigned straight onto this
        // instance.
        fragment.tabIndex = selectIndex;
        fragment.leagueId = leagueId;
        return fragment;
    }

    public static OtherBasketballFragment newInstanceWithFilter(int selectIndex, boolean isNeedLeagueFilter) {
        OtherBasketballFragment fragment = new OtherBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", selectIndex);
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getSourceType() {
        // Reduces to getLeagueId3() != 3: mode 2 gives 1, mode 3 gives 3, and any other mode also
        // gives 1. This value selects which stored filter setCurrentDate and the date click clear.
        return (getLeagueId3() == 2 || getLeagueId3() != 3) ? 1 : 3;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse response, RefreshType refreshType) {
        // Both arguments of loadMatches receive the same response object, since the mapped input
        // is the value passed to just. Conversion runs on the io scheduler and the result is
        // delivered on the main thread, as setDataList requires.
        matchesDisposables.add(Observable.just(response)
                .map(input -> loadMatches(response, input))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compositeList -> onMatchesLoaded(refreshType, compositeList)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending conversions so a late result does not call setDataList on a destroyed
        // view.
        matchesDisposables.clear();
    }

    @Override
    protected void loadPlaceholderData() {
        // A local load is requested on every call, but the observer below is registered only the
        // first time; later results reach that same observer.
        scoreListVm.loadLocalMatches(getSportType(), this.getLeagueId3());
        if (placeholderObserver != null) {
            return;
        }
        placeholderObserver = new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> datalist) {
                getRefreshLayout().finishRefresh();
                appendData(datalist);
            }
        };
        // Observing with the fragment as lifecycle owner stops delivery once the fragment is
        // destroyed.
        scoreListVm.listLiveData.observe(this, placeholderObserver);
    }


    protected void appendData(List<MultiItemEntity> data) {
        // With no local items, falls back to a full network load with the loading page shown.
        // Otherwise the items are appended to what the adapter already holds and the whole list is
        // redrawn.
        if (data == null || data.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().addAll(data);
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void refreshData(RefreshType type) {
        // Timer refreshes and refreshes with a different filter config or while hidden always go
        // to super. Otherwise placeholder data is requested if the pending filter time is newer
        // than the last filter time, and super is called if not.
        if (isPlaceholderEnabled() && this.isInitialized() && type != RefreshType.TIMER_LOADING) {
            if (MatchHomeDataManager.getInstance().getPendingFilterTime() > BasketballDataManager.getInstance().getRefreshTime()) {
                this.loadPlaceholderData();
            } else {
                super.refreshData(type);
            }
        } else {
            super.refreshData(type);
        }
    }

    public void setCurrentDate(String newDate) {
        // Clears the stored filter for this sport and source type and resets the filter icon to
        // state 1 before storing the new date, so no filter from the previous date remains.
        MatchFilterConstants.clearFilter(this.getSportType(), this.getSourceType());
        this.setFilterIconState(1);
        currentDate = newDate;
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        if (this.createFilterHeaderView() != null) {
            if (this.getRefreshLayout() != null) {
                this.getRefreshLayout().setPadding(0, 0, 0, 0);
            }
            this.createFilterHeaderView().setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
                @Override
                public void onDateItemClick(FilterHeaderView.MatchDateBean matchDateBean, int position) {
                    // The index is stored first so it can be written to TagIndexManager at the end
                    // of this handler.
                    OtherBasketballFragment.this.selectedIndex = position;
                    String strItemDate = TimeUtils.formatDate(matchDateBean.getDate());
                    // 判断是否进行了日期切换
                    OtherBasketballFragment.this.dateChanged = true;
                    // Setting dateChanged stops createRequestParams from adding the strip's date
                    // range in mode 2. The filter config is dropped only when the clicked date
                    // differs from currentDate, which must already be non-null; initView sets it.
                    if (!OtherBasketballFragment.this.currentDate.equals(strItemDate)) {
                        if (OtherBasketballFragment.this.filterConfig != null) {
                            OtherBasketballFragment.this.filterConfig = null;
                        }
                    }
                    OtherBasketballFragment.this.currentDate = strItemDate;
                    // 清除筛选, 修改筛选项会触发刷新
                    MatchFilterConstants.clearFilter(OtherBasketballFragment.this.getSportType(), OtherBasketballFragment.this.getSourceType());
                    OtherBasketballFragment.this.setFilterIconState(1);
                    // Shares the chosen date through the MatchHomeDataManager singleton.
                    MatchHomeDataManager.getInstance().setCurrMatchDate(currentDate);

                    if (OtherBasketballFragment.this.getLeagueId3() != 2) {
                        OtherBasketballFragment.this.getLeagueId3();
                    }
                    // 清空数据
                    getAdapter().getData().clear();
                    getAdapter().notifyDataSetChanged();
                    // 请求数据
                    OtherBasketballFragment.this.showPageLoading();
                    // Because the list was emptied just before, matches for the old date are not
                    // shown while the LOADING request is pending.
                    OtherBasketballFragment.this.loadNetData(RefreshType.LOADING);
                    // Saves the position as a string in slot 4; setDataList reads it back and
                    // parses it to reposition the strip after data arrives.
                    TagIndexManager.getInstance().update(4, "" + OtherBasketballFragment.this.selectedIndex, false);
                }
            });
            createFilterHeaderView().setSelectDateListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores a tap that ClickQuitUtil treats as a double click, so the picker is
                    // not opened twice.
                    if (ClickQuitUtil.isDoubleClick()) {
                        return;
                    }
                    boolean isNeedLeagueFilter;
                    // The picker is asked for the league filter only in mode 2.
                    if (OtherBasketballFragment.this.getLeagueId3() == 2) {
                        isNeedLeagueFilter = true;
                    } else {
                        OtherBasketballFragment.this.getLeagueId3();
                        isNeedLeagueFilter = false;
                    }
                    ScoreListUtil.showDatePicker(getActivity(), isNeedLeagueFilter, new Utils.Callback<String>() {
                        @Override
                        public void onCall(String newDate) {
                            // strCurrDate is read before setCurrentDate overwrites currentDate, so
                            // changeMatchDate always receives the previous date as its last
                            // argument. Only a different date marks dateChanged and clears the
                            // filter, but changeMatchDate runs in both cases.
                            String strCurrDate = getTimeString();
                            if (!strCurrDate.equals(newDate)) {
                                // 选中日期有变化
                                dateChanged = true;
                                setCurrentDate(newDate);
                            }
                            ScoreListUtil.changeMatchDate(getLeagueId3(), OtherBasketballFragment.this, newDate, strCurrDate);
                        }
                    });
                }
            });
        }
    }

    @MainThread
    @Override
    protected void setDataList(List<MultiItemEntity> matches, RefreshType refreshType) {
        super.setDataList(matches, refreshType);
        // Posted to the header view so the strip is adjusted in a later UI-thread message, after
        // the list update has been applied.
        this.createFilterHeaderView().post(new Runnable() {
            @Override
            public void run() {
                String tag = TagIndexManager.getInstance().getCachedValue(4);
                // A cached index from an earlier date click wins, and the strip is moved only when
                // it differs from selectedIndex. Integer.valueOf throws NumberFormatException on
                // non-numeric text; the click handler writes the index as digits.
                if (!TextUtils.isEmpty(tag)) {
                    int position = Integer.valueOf(tag);
                    if (position != selectedIndex) {
                        // 设置tab的位置
                        OtherBasketballFragment.this.createFilterHeaderView().setScrollTopostion(position);
                        selectedIndex = position;
                        OtherBasketballFragment.this.createFilterHeaderView().selectDateAt(position);
                    }
                } else if (getLeagueId3() == 2) {
                    if (createFilterHeaderView() != null) {
                        long dateMill = 0;
                        // Picks the time to select. It is the first item's match time when that
                        // item is a MatchScheduleScoreBean, or the current time when the list is
                        // empty. It stays 0 when the first item is of another type, such as a
                        // title row.
                        if (!ListUtil.isEmpty(matches)) {
                            MultiItemEntity firstItem = matches.get(0);
                            if (firstItem instanceof MatchScheduleScoreBean) {
                                dateMill = ((MatchScheduleScoreBean) firstItem).getMatch().matchTime;
                            }
                        } else {
                            dateMill = System.currentTimeMillis();
                        }
                        // When a strip entry matches the time, its date becomes currentDate, any
                        // filter config is dropped and the date is shared through
                        // MatchHomeDataManager; with no match, nothing changes.
                        FilterHeaderView.MatchDateBean matchDateBean = createFilterHeaderView().selectDateByTime(dateMill);
                        if (matchDateBean != null) {
                            OtherBasketballFragment.this.currentDate = TimeUtils.formatDate(matchDateBean.getDate());
                            if (OtherBasketballFragment.this.filterConfig != null) {
                                OtherBasketballFragment.this.filterConfig = null;
                            }
                            MatchHomeDataManager.getInstance().setCurrMatchDate(currentDate);
                        }
                    } else {
                        OtherBasketballFragment.this.createFilterHeaderView().setScrollTopostion(0);
                    }
                } else {
                    // Modes other than 2 with no cached index scroll the strip to position -1.
                    OtherBasketballFragment.this.createFilterHeaderView().setScrollTopostion(-1);
                }
            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        // Defaults to today so the click and picker handlers have a date to compare against.
        currentDate = TimeUtils.getCurrentDate();
        if (this.createFilterHeaderView() != null) {
            this.createFilterHeaderView().setVisibility(View.VISIBLE);
            if (getLeagueId3() == 2) {
                // Mode 2 starts on the first strip entry and mode 3 on the last (dayCount - 1);
                // other modes keep the current value. For example, a dayCount of 7 in mode 3 gives
                // index 6.
                selectedIndex = 0;
            } else if (getLeagueId3() == 3) {
                selectedIndex = ScoreListUtil.dayCount - 1;
            }
            // Builds dayCount dates for this mode and hands them to the strip together with
            // currentDate.
            dateList = ScoreListUtil.buildMatchDates(getLeagueId3(), ScoreListUtil.dayCount);
            this.createFilterHeaderView().setDates(dateList, this.getTimeString());
        }
    }

    @Override
    protected boolean isPlaceholderEnabled() {
        // Placeholder data is used only when the pending filter config from MatchHomeDataManager
        // matches this fragment's own config.
        return ScoreListUtil.isSameFilterConfig(MatchHomeDataManager.getInstance().getPendingFilterConfig(), this.getFilterConfig());
    }

    @Override
    public String getTimeString() {
        return this.currentDate;
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed3 is false between onPause and the next onResume.
        this.resumed3 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed3 = true;
    }

    @Override
    public FilterHeaderView createFilterHeaderView() {
        // Creates the header lazily on the first call and turns on its date layout once. Every
        // later call returns that same view, so all the calls in this class share one instance.
        if (filterHeaderView == null) {
            filterHeaderView = new FilterHeaderView(getContext());
            filterHeaderView.showDateLayout();
        }
        return filterHeaderView;
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        Map<String, Object> params = super.createRequestParams();
        // Only in mode 2, and only until a date is chosen by click or picker, does the request
        // cover the whole strip, from its first date to its last. dateList.get(0) throws on an
        // empty list, so the range needs at least one date.
        if (getLeagueId3() == 2 && !dateChanged) {
            if (dateList != null) {
                String startDate = TimeUtils.formatDate(dateList.get(0).getDate());
                String endDate = TimeUtils.formatDate(dateList.get(dateList.size() - 1).getDate());
                params.put("queryStartDate", startDate);
                params.put("queryEndDate", endDate);
            }
        }
        return params;
    }

}
