/*
 * Shows a baseball score list with a horizontal date strip, for either upcoming matches
 * (getLeagueId2() is 2) or finished results (getLeagueId2() is 3). initView builds the strip and
 * sets the starting date. A schedule response is turned into list items on a new thread in
 * loadScheduleList and handed back on the main thread to setDataList. setDataList then moves the
 * strip to the matching date. Tapping a date or choosing one in the picker sets dateSelected, and
 * a set dateSelected stops createRequestParams from sending the whole strip's range. Selected
 * date, index and filter state are shared fields that these callbacks read and overwrite.
 */
package com.bm.live2.score.ui.match.scorelist.ui.baseball;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.utils.Utils;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.widget.FilterHeaderView;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.manager.ScoreDataManager;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListUtil;
import com.bm.live2.utils.TagIndexManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OtherBaseballFragment extends BaseBaseballFragment {
    private FilterHeaderView headerView;
    private String selectedDate;
    private int selectedIndex = 0;
    private List<FilterHeaderView.MatchDateBean> dateList;
    private boolean dateSelected = false;

    /**
     * Runs off the main thread because the finished branch blocks. The result sits in a
     * one-element array so the anonymous callback can assign it. Upcoming lists are the upcoming
     * items followed by the unknown-date items; unknown items are added only if the upcoming list
     * was built. Any other league id, a failed load or a timeout yields an empty list, never null.
     */
    private List loadScheduleList(MatchScheduleTodayResponse data, MatchScheduleTodayResponse data2) throws Exception {
        List[] result = new List[1];
        result[0] = null;
        if (getLeagueId2() == 2) {
            result[0] = ScoreDataManager.buildScoreList(data.uncoming);
            if (result[0] != null) {
                List<MultiItemEntity> unknownDate = ScoreDataManager.buildScoreList(data2.unknown);
                if (unknownDate != null) {
                    result[0].addAll(unknownDate);
                }
            }
        } else if (getLeagueId2() == 3) {
            // The latch turns the database callback into a blocking call: countDown on success or
            // error releases await below.
            CountDownLatch latch = new CountDownLatch(1);
            ScoreDataManager.loadMatchList(data.finished, new DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
                @Override
                public void onSuccess(List<MultiItemEntity> dbData) {
                    result[0] = dbData;
                    latch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    latch.countDown();
                }
            });
            // Wait at most 3 seconds for the finished matches to be loaded
            try {
                latch.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so code further up can still see the interruption;
                // the method then returns whatever was set, or an empty list.
                Thread.currentThread().interrupt();
            }
        }
        if (result[0] == null) {
            result[0] = new ArrayList();
        }
        return result[0];
    }

    /**
     * Runs on the main thread after loadScheduleList; hides the loader and pushes the items to the
     * list for the given refresh type.
     */
    private void handleListLoaded(RefreshType type, List data) throws Exception {
        hidePageLoading();
        setDataList(data, type);
        if (getLeagueId2() == 2 && !dateSelected && createFilterHeaderView() != null) {
            if (!ListUtil.isEmpty(data)) {
                MultiItemEntity firstItem = (MultiItemEntity) data.get(0);
                long firstTime = 0;
                if (firstItem instanceof MatchScheduleScoreBean) {
                    firstTime = ((MatchScheduleScoreBean) firstItem).getMatch().matchTime;
                }
            } else {
                long currentTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Stores index and league ids in the arguments bundle and also sets tabIndex and leagueId
     * directly, so they are usable before the arguments are read.
     */
    public static OtherBaseballFragment newInstance(int index, int leagueId, String leagueIds) {
        OtherBaseballFragment fragment = new OtherBaseballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public int getSourceType() {
        // Upcoming maps to source type 1 and finished to 3; every other league id also falls back
        // to 1.
        return getLeagueId2() == 2 ? 1 : (getLeagueId2() == 3 ? 3 : 1);
    }

    @Override
    @SuppressLint({"CheckResult"})
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse todayData, RefreshType type) {
        // todayData is passed both as the source and as bbData, so both arguments of
        // loadScheduleList are the same response. Errors are only printed, so a failed build
        // leaves the list as it was.
        Observable.just(todayData).map(bbData -> loadScheduleList(todayData, bbData)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> handleListLoaded(type, data), Throwable::printStackTrace);
    }

    /**
     * A null or empty batch is treated as nothing cached: it shows the loader and starts a network
     * load instead of appending. Otherwise the items are added to the adapter's current data and
     * the whole list is redrawn.
     */
    protected void appendListData(List<MultiItemEntity> data) {
        if (data == null || data.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
            return;
        }
        getAdapter().getData().addAll(data);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void loadPlaceholderData() {
        // Requests locally stored matches for this sport and league; results arrive through
        // listLiveData below.
        scoreListVm.loadLocalMatches(getSportType(), getLeagueId2());
        // Observed with this fragment as lifecycle owner, so each emission (including later ones)
        // stops the pull-to-refresh spinner and appends.
        scoreListVm.listLiveData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> data) {
                getRefreshLayout().finishRefresh();
                appendListData(data);
            }
        });
    }

    /**
     * Resets filters for this sport and source type and records the date; it does not reload by
     * itself, the caller does that afterwards.
     */
    public void switchDate(String date) {
        MatchFilterConstants.clearFilter(getSportType(), getSourceType());
        setFilterIconState(1);
        selectedDate = date;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        if (createFilterHeaderView() != null) {
            if (getRecyclerView() != null) {
                // Zero padding lets the list sit directly under the date header.
                getRecyclerView().setPadding(0, 0, 0, 0);
            }
            createFilterHeaderView().setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
                @Override
                public void onDateItemClick(FilterHeaderView.MatchDateBean date, int index) {
                    selectedIndex = index;
                    String newDate = TimeUtils.formatDate(date.getDate());
                    // Once set, createRequestParams stops adding the whole strip's query range, so
                    // requests use only the chosen day.
                    dateSelected = true;
                    // A new day replaces an existing filter with an unfiltered all-baseball config
                    // for that date; a null filterConfig stays null.
                    if (!selectedDate.equals(newDate)) {
                        if (filterConfig != null) {
                            filterConfig = new MatchFilterConfig(true, "", newDate, 0, "棒球-全部", new ArrayList());
                            filterConfig.setName("棒球-全部");
                        }
                    }
                    selectedDate = newDate;
                    MatchFilterConstants.clearFilter(getSportType(), getSourceType());
                    setFilterIconState(1);
                    MatchHomeDataManager.getInstance().setCurrMatchDate(selectedDate);
                    if (getLeagueId2() != 2) {
                        getLeagueId2();
                    }
                    // Clears the old rows before the reload so the previous day's matches are not
                    // shown under the new date.
                    getAdapter().getData().clear();
                    getAdapter().notifyDataSetChanged();
                    showPageLoading();
                    loadNetData(RefreshType.LOADING);
                    // Stores the index as a decimal string in slot 4; setDataList reads it back to
                    // restore the strip position.
                    TagIndexManager.getInstance().update(4, "" + selectedIndex, false);
                }
            });
            createFilterHeaderView().setSelectDateListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isScheduled;
                    // Upcoming lists open the picker in scheduled mode; every other league opens
                    // it in non-scheduled mode.
                    if (getLeagueId2() == 2) {
                        isScheduled = true;
                    } else {
                        getLeagueId2();
                        isScheduled = false;
                    }
                    ScoreListUtil.showDatePicker(getActivity(), isScheduled, new Utils.Callback<String>() {
                        @Override
                        public void onCall(String date) {
                            String oldDate = getTimeString();
                            // The filter reset runs only for a different day, but changeMatchDate
                            // below is called even when the same day is picked again.
                            if (!oldDate.equals(date)) {
                                dateSelected = true;
                                switchDate(date);
                            }
                            ScoreListUtil.changeMatchDate(getLeagueId2(), OtherBaseballFragment.this, date, oldDate);
                        }
                    });
                }
            });
        }
    }

    @Override
    @MainThread
    protected void setDataList(List<MultiItemEntity> data, RefreshType type) {
        super.setDataList(data, type);
        // Posted to the header's queue so the strip is scrolled after the new list has been handed
        // over and the view can lay out.
        createFilterHeaderView().post(new Runnable() {
            @Override
            public void run() {
                String storeDate = TagIndexManager.getInstance().getCachedValue(4);
                // A stored index wins over the time-based choice; it is applied only when it
                // differs from selectedIndex, so repeated loads do not rescroll.
                if (!TextUtils.isEmpty(storeDate)) {
                    Integer index = Integer.valueOf(storeDate);
                    if (index.intValue() != selectedIndex) {
                        createFilterHeaderView().setScrollTopostion(index.intValue());
                        selectedIndex = index.intValue();
                        createFilterHeaderView().selectDateAt(index.intValue());
                    }
                } else if (getLeagueId2() == 2) {
                    if (createFilterHeaderView() != null) {
                        long matchTime = 0;
                        if (!ListUtil.isEmpty(data)) {
                            MultiItemEntity firstItem = data.get(0);
                            if (firstItem instanceof MatchScheduleScoreBean) {
                                matchTime = ((MatchScheduleScoreBean) firstItem).getMatch().matchTime;
                            }
                        } else {
                            matchTime = System.currentTimeMillis();
                        }
                        FilterHeaderView.MatchDateBean dateBean = createFilterHeaderView().selectDateByTime(matchTime);
                        if (dateBean != null) {
                            selectedDate = TimeUtils.formatDate(dateBean.getDate());
                            // Drops any filter once the strip has chosen a date from the data.
                            if (filterConfig != null) {
                                filterConfig = null;
                            }
                            MatchHomeDataManager.getInstance().setCurrMatchDate(selectedDate);
                        }
                    } else {
                        createFilterHeaderView().setScrollTopostion(0);
                    }
                } else {
                    // Other leagues with no stored index pass -1 as the scroll position.
                    createFilterHeaderView().setScrollTopostion(-1);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts on the current date; getTimeString returns this value to the header and the
        // picker.
        selectedDate = TimeUtils.getCurrentDate();
        if (createFilterHeaderView() != null) {
            createFilterHeaderView().setVisibility(View.VISIBLE);
            int count = ScoreListUtil.dayCount;
            if (getLeagueId2() == 2) {
                // Upcoming strips start at the first day; finished strips start at the last of
                // dayCount days. With dayCount 7, selectedIndex becomes 6.
                selectedIndex = 0;
            } else if (getLeagueId2() == 3) {
                selectedIndex = count - 1;
            }
            dateList = ScoreListUtil.buildMatchDates(getLeagueId2(), count);
            createFilterHeaderView().setDates(dateList, getTimeString());
        }
    }

    @Override
    public String getTimeString() {
        return selectedDate;
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed2 is cleared on pause and set again on resume.
        resumed2 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed2 = true;
    }

    @Override
    public FilterHeaderView createFilterHeaderView() {
        // Created once and reused, with its date row shown, so every caller gets the same header
        // instance.
        if (headerView == null) {
            headerView = new FilterHeaderView(getContext());
            headerView.showDateLayout();
        }
        return headerView;
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        Map<String, Object> extraParams = super.createRequestParams();
        // Only for upcoming lists before any date is chosen: the request spans the whole strip.
        // With a 7-day strip the start is the first day's formatted date and the end is the
        // seventh's.
        if (getLeagueId2() == 2 && !dateSelected && dateList != null) {
            String date1 = TimeUtils.formatDate(dateList.get(0).getDate());
            String date2 = TimeUtils.formatDate(dateList.get(dateList.size() - 1).getDate());
            extraParams.put("queryStartDate", date1);
            extraParams.put("queryEndDate", date2);
        }
        return extraParams;
    }

    @Override
    protected boolean isPlaceholderEnabled() {
        // Turns off the placeholder behaviour of the base class for this list.
        return false;
    }
}
