/*
 * Shows a tennis match list with a date-strip header, for tab index 2 or 3. Each loaded response
 * is turned into list items on a new thread and then handed to the main thread. For index 2 the
 * response's uncoming list is joined with its unknown list. For index 3 the finished list is read
 * through a database callback that is waited on for up to 3 seconds. The chosen day lives in
 * `date`, `dateIndex` and `dateSelected`, which are shared by the header click handler, the date
 * picker, request building and the header sync that `setDataList` posts.
 */
package com.bm.live2.score.ui.match.scorelist.ui.tennis;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;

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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OtherTennisFragment extends BaseTennisFragment {

    /**
     * Built lazily by createFilterHeaderView and then reused for every later call.
     */
    private FilterHeaderView filterHeader ;
    /**
     * Set to the current date in initView; the date click handler calls equals on it, so initView
     * must run first.
     */
    private String date;
    /**
     * Position of the selected day in dateList; it is saved to TagIndexManager key 4 and compared
     * against that cached value in setDataList.
     */
    private int dateIndex = 0 ;
    /**
     * Set to true by a header tap or a picker change and never reset in this class; once it is
     * true, createRequestParams stops sending the whole date range.
     */
    private boolean dateSelected = false ;
    private List<FilterHeaderView.MatchDateBean> dateList  ;
    /**
     * Holds the list-building subscriptions, so that onDestroyView can drop results meant for a
     * destroyed view.
     */
    private final CompositeDisposable listDisposables = new CompositeDisposable();


    /**
     * Uses a one-slot array so the anonymous callback can store its result. A timeout, an error, a
     * null result or an index other than 2 or 3 leaves the slot null, and it then becomes an empty
     * ArrayList. The method never returns null.
     */
    private List fetchMatchList(MatchScheduleTodayResponse data, MatchScheduleTodayResponse data2) throws Exception {
        List[] matchScheduleBeanList = { null };
        if (getIndex() == 2) {
            matchScheduleBeanList[0] = matchScheduleBeanList[0] = ScoreDataManager.buildScoreList(data.uncoming) ;
            if(matchScheduleBeanList[0] != null){
                List<MultiItemEntity> unknowns = ScoreDataManager.buildScoreList(data2.unknown) ;
                // The unknown items are appended only when the uncoming list was built; a null
                // uncoming list skips them.
                if(unknowns != null ){
                    matchScheduleBeanList[0].addAll(unknowns) ;
                }
            }

        } else if (getIndex() == 3) {
            // Both callbacks count down once, so await returns as soon as either one fires.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            ScoreDataManager.loadMatchList(data.finished, new DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
                @Override
                public void onSuccess(List<MultiItemEntity> result) {
                    if (result != null) {
                        matchScheduleBeanList[0] = result;
                    }
                    countDownLatch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    countDownLatch.countDown();
                }
            });
            // wait at most 3 seconds for the database callback
            try {
                // The boolean result is ignored, so a timeout simply falls through to the
                // empty-list case below.
                countDownLatch.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (matchScheduleBeanList[0] == null) {
            matchScheduleBeanList[0] = new ArrayList<>();
        }
        return matchScheduleBeanList[0];
    }

    /**
     * Puts index and leagueId both in the arguments and straight into the fields, so they are
     * usable before the arguments are read.
     */
    public static OtherTennisFragment newInstance(int index, int leagueId, String leagueIds) {
        OtherTennisFragment fragment = new OtherTennisFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);
        fragment.tabIndex = index;
        fragment.leagueId = leagueId ;
        return fragment;
    }

    @Override
    public int getSourceType() {
        // Index 3 gives source type 3; index 2 and any other index give 1. This value keys
        // MatchFilterConstants.clearFilter.
        if (getIndex() == 2) {
            return 1;
        } else if (getIndex() == 3) {
            return 3;
        } else {
            return 1;
        }
    }


    @SuppressLint("CheckResult")
    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse response, RefreshType type) {
        // Both arguments passed to fetchMatchList are the same response. The map step runs on a
        // new thread because it may block on the latch for up to 3 seconds.
        listDisposables.add(Observable.just(response)
                .map((data) -> fetchMatchList(response, data))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((list) -> handleLoadedList(type, list)));
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending subscriptions but leaves the container usable when the view
        // is created again.
        listDisposables.clear();
        super.onDestroyView();
    }


    private void handleLoadedList(RefreshType type, List list) throws Exception {
        // Runs on the main thread; setDataList then posts the header sync.
        hidePageLoading();
        setDataList(list, type);
        if (getIndex() == 2 && !dateSelected && createFilterHeaderView() != null) {
            if (!ListUtil.isEmpty(list)) {
                MultiItemEntity first = (MultiItemEntity) list.get(0);
                if (first instanceof MatchScheduleScoreBean) {
                    long time = ((MatchScheduleScoreBean) first).getMatch().matchTime;
                }
            } else {
                long time = System.currentTimeMillis();
            }
        }
    }

    public void setDate(String time) {
        // Clears the filters and stores the date but does not reload the list itself.
        MatchFilterConstants.clearFilter(getSportType(), getSourceType());
        setFilterIconState(1);
        this.date = time;
    }


    protected void showMatchList(List<MultiItemEntity> data) {
        // A null or empty list starts a network load; a non-empty one is appended to the adapter
        // data without clearing it first.
        if (data == null || data.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().addAll(data);
            getAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public void refreshData(RefreshType refreshType) {
        // isPlaceholderEnabled returns false here, so every call goes to super.refreshData.
        if (isPlaceholderEnabled() && isInitialized() && refreshType != RefreshType.TIMER_LOADING) {
            loadPlaceholderData();
        } else {
            super.refreshData(refreshType);
        }

    }

    @Override
    protected void loadPlaceholderData() {
        scoreListVm.loadLocalMatches(getSportType(), getIndex());
        // Each call adds another observer, with this fragment as the lifecycle owner.
        scoreListVm.listLiveData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> list) {
                getRefreshLayout().finishRefresh();
                showMatchList(list);
            }
        });
    }


    @CallSuper
    @Override
    protected void bindEvent() {
        super.bindEvent();

        if (createFilterHeaderView() == null) {
            return;
        }
        if (getRefreshLayout() != null) {
            // Removes any padding from the refresh layout before the header is wired.
            getRefreshLayout().setPadding(0, 0, 0, 0);
        }
        createFilterHeaderView().setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {


            @Override
            public void onDateItemClick(FilterHeaderView.MatchDateBean data, int t) {
                // t is the tapped position; it is saved as a string under TagIndexManager key 4 so
                // that setDataList can restore the selection.
                dateIndex = t;
                String dateString = TimeUtils.formatDate(data.getDate());
                dateSelected = true;

                // Compares against the old date before it is overwritten. A new day replaces an
                // existing filterConfig with a fresh one for that day; a null config stays null.
                if (!date.equals(dateString)) {//日期不同
                    if (filterConfig != null) {
                        filterConfig = new MatchFilterConfig(true, "", dateString, 0, "网球-全部",new ArrayList<String>());
                        filterConfig.setName("网球-全部");
                    }
                }
                date = dateString;
                // Filters are cleared even when the same day is tapped again.
                MatchFilterConstants.clearFilter(getSportType(), getSourceType());
                setFilterIconState(1);
                MatchHomeDataManager.getInstance().setCurrMatchDate(date);

                if (getIndex() == 2) {

                } else if (getIndex() == 3) {

                }

                //清空之前的数据，在网络请求回来后设置数据
                getAdapter().getData().clear();
                getAdapter().notifyDataSetChanged();
                showPageLoading();
                loadNetData(RefreshType.LOADING);
                TagIndexManager.getInstance().update(4 ,dateIndex + "" , false);
            }
        });


        createFilterHeaderView().setSelectDateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 opens the picker with isHistory true; index 3 and any other index use
                // false.
                boolean isHistory = false;
                if (getIndex() == 2) {
                    isHistory = true;
                } else if (getIndex() == 3) {
                    isHistory = false;
                }
                ScoreListUtil.showDatePicker(getActivity(), isHistory, new Utils.Callback<String>() {
                    @Override
                    public void onCall(String newTime) {
                        // The old date is read before setDate replaces it, so changeMatchDate gets
                        // both values. An unchanged date skips setDate but still calls
                        // changeMatchDate.
                        String oldTime = getTimeString(); //原日期
                        if (!oldTime.equals(newTime)) {
                            dateSelected = true;
                            setDate(newTime);
                        }
                        ScoreListUtil.changeMatchDate(getIndex(), OtherTennisFragment.this, newTime, oldTime);
                    }
                });
            }
        });

    }


    @Override
    protected void setDataList(List<MultiItemEntity> a, RefreshType b) {
        super.setDataList(a, b);

        // Posted so that it runs after the current main-thread work, once the new list has been
        // set.
        createFilterHeaderView().post(new Runnable() {
            @Override
            public void run() {
                String values = TagIndexManager.getInstance().getCachedValue(4);
                if (!TextUtils.isEmpty(values)) {
                    // Integer.valueOf throws on a non-numeric value. Example: with a cached "3"
                    // and dateIndex 0, the header scrolls to 3 and selects it, and dateIndex
                    // becomes 3; the next call then finds them equal and does nothing.
                    Integer scrollIndex = Integer.valueOf(values);
                    if(scrollIndex != dateIndex){
                        createFilterHeaderView().setScrollTopostion(scrollIndex);
                        dateIndex = scrollIndex ;
                        createFilterHeaderView().selectDateAt(scrollIndex);
                    }
                }else {
                    if (getIndex() == 2) {
                        if (createFilterHeaderView() != null) {

                            // With no cached index, index 2 picks the day of the first item's
                            // matchTime, or now if the list is empty. It stays 0 if the first item
                            // is not a MatchScheduleScoreBean.
                            long time = 0;
                            if(!ListUtil.isEmpty(a)){
                                MultiItemEntity first = a.get(0);
                                if (first instanceof MatchScheduleScoreBean) {
                                    time =  ((MatchScheduleScoreBean) first).getMatch().matchTime;
                                }
                            }else {
                                time = System.currentTimeMillis();
                            }
                            FilterHeaderView.MatchDateBean bean = createFilterHeaderView().selectDateByTime(time);
                             // Only when a matching day exists are date and the current match date
                             // updated and filterConfig dropped.
                             if(bean != null){
                                 date = TimeUtils.formatDate(bean.getDate());
                                 if(filterConfig != null){
                                     filterConfig = null ;
                                 }
                                 MatchHomeDataManager.getInstance().setCurrMatchDate(date);
                             }
                        } else {
                            createFilterHeaderView().setScrollTopostion(0);
                        }
                    } else {
                        // Every index other than 2 scrolls to -1.
                        createFilterHeaderView().setScrollTopostion(-1);
                    }
                }

            }
        });


    }

    @Override
    protected void initView() {
        super.initView();
        // Set before setDates, so the header receives today as its selected date.
        date = TimeUtils.getCurrentDate();
        if (createFilterHeaderView() != null) {
            createFilterHeaderView().setVisibility(View.VISIBLE);
            if (getIndex() == 2) {
                // Index 2 starts at the first position, index 3 at the last: with dayCount 7 that
                // is 6.
                dateIndex = 0;
            } else if (getIndex() == 3) {
                dateIndex = ScoreListUtil.dayCount -1 ;
            }
            dateList = ScoreListUtil.buildMatchDates(getIndex() , ScoreListUtil.dayCount);
            createFilterHeaderView().setDates(dateList , getTimeString());
        }
    }


    @Override
    public String getTimeString() {
        return date;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The inherited resumed4 flag is false while paused and true after onResume.
        resumed4 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed4 = true;
    }


    @Override
    public FilterHeaderView createFilterHeaderView() {
        // The date layout is shown once, on creation; later calls return the same view.
        if (filterHeader == null) {
            filterHeader = new FilterHeaderView(getContext());
            filterHeader.showDateLayout();
        }
        return filterHeader;
    }


    @Override
    protected Map<String, Object> createRequestParams() {
        Map<String, Object> params = super.createRequestParams();
        // Only index 2 with no chosen day and a built dateList adds the range, from the first day
        // in dateList to the last.
        if (getIndex() == 2 && !dateSelected && dateList != null) {
            String starDate = TimeUtils.formatDate(dateList.get(0).getDate());
            String endDate = TimeUtils.formatDate(dateList.get(dateList.size() - 1).getDate());
            params.put("queryStartDate", starDate);
            params.put("queryEndDate", endDate);
        }
        return params;

    }

    @Override
    protected boolean isPlaceholderEnabled() {
        // Turns off the placeholder path in refreshData.
        return false;
    }
}
