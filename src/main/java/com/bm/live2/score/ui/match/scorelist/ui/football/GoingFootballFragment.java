/*
 * Shows in-progress football matches from two sources. onDataInit first asks scoreListVm for
 * locally stored matches and falls back to the base class load when that returns nothing.
 * onTodayScheduleLoaded feeds a schedule response into the FootballDataManager singleton on a
 * worker thread, reads back its going list, optionally keeps only the configured leagues, sorts
 * the result, and passes it to setDataList on the UI thread. Request parameters drop the base
 * filterType, and the filter config is taken from MatchHomeDataManager rather than kept locally.
 */
package com.bm.live2.score.ui.match.scorelist.ui.football;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.MainThread;

import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.ui.match.manager.FootballDataManager;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description: 进行中比赛
 */
public class GoingFootballFragment extends BaseFootballFragment {

    /**
     * Besides writing index, league_id and league_ids into the Bundle, this sets the tabIndex and
     * leagueId fields directly. league_ids exists only in the Bundle.
     */
    public static GoingFootballFragment newInstanceByLeague(int tabIndex, int leagueId, String leagueIds) {

        GoingFootballFragment fragment = new GoingFootballFragment();

        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        fragment.setArguments(args);

        fragment.tabIndex = tabIndex;
        fragment.leagueId = leagueId;
        return fragment;
    }

    /**
     * Sets only the index and the filter flag; no league id or ids are supplied by this path.
     */
    public static GoingFootballFragment newInstanceWithFilter(int index, boolean isNeedLeagueFilter) {
        GoingFootballFragment fragment = new GoingFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse response, RefreshType refreshType) {
        // doInThread runs off the main thread, and its return value is delivered to doInUIThread
        // on the main thread. refreshType is captured from the enclosing call.
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse param) {
                // The manager must be updated before getGoingList so the list read next reflects
                // this response.
                FootballDataManager.getInstance().updateGoingFromResponse(param, refreshType);
                List<MultiItemEntity> list = FootballDataManager.getInstance().getGoingList();

                List<MultiItemEntity> result = new ArrayList<>();
                // Filtering happens only when the list is non-null and a league filter is set. It
                // keeps MatchScheduleScoreBean items whose league id, as a string, is contained in
                // getLeagueIdsOrId(), and drops items of any other type. Otherwise the whole list
                // goes to sortMatches unchanged.
                if (list != null && hasLeagueFilter()) {
                    for (MultiItemEntity multiItemEntity : list) {
                        if (multiItemEntity instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean bean = (MatchScheduleScoreBean) multiItemEntity;
                            if (bean != null && bean.match != null &&
                                    getLeagueIdsOrId().contains(String.valueOf(bean.match.getLeagueId()))) {
                                result.add(multiItemEntity);
                            }
                        }
                    }
                    return sortMatches(result);
                } else {
                    return sortMatches(list);
                }
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                // The page loader is hidden before the list is applied, so it is cleared on every
                // delivered result.
                hidePageLoading();
                setDataList(list, refreshType);
            }
        });
    }

    @Override
    protected void onDataInit() {
        // The cached result comes back through listLiveData, which is observed for this fragment's
        // lifecycle.
        scoreListVm.loadLocalMatches(getSportType(), getIndex());
        scoreListVm.listLiveData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> multiItemEntities) {
                // Marks the page initialized, which refreshData checks, and stops any running
                // pull-to-refresh before the data is applied.
                markInitialized();
                getRefreshLayout().finishRefresh();
                if (multiItemEntities != null && multiItemEntities.size() > 0) {
                    updateListData(multiItemEntities);
                } else {
                    // A null or empty cache falls through to the base load. The qualified super
                    // call is needed because this code runs inside the anonymous observer.
                    GoingFootballFragment.super.onDataInit();
                }
            }
        });
    }

    /**
     * Because this returns false, the first condition in refreshData is false here, so refreshData
     * goes straight to super.
     */
    @Override
    protected boolean isPlaceholderEnabled() {
        return false;
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        // When enabled, a non-timer refresh compares timestamps. For example, if the home
        // manager's pending filter time is 2000 and the football refresh time is 1500, it re-runs
        // onDataInit instead of the normal refresh.
        if (isPlaceholderEnabled() && isInitialized() && refreshType != RefreshType.TIMER_LOADING) {
            long homeCount = MatchHomeDataManager.getInstance().getPendingFilterTime();
            long footballCount = FootballDataManager.getInstance().getRefreshTime();
            if (homeCount > footballCount) {
                onDataInit();
                return;
            }
        }
        super.refreshData(refreshType);
    }

    @MainThread
    @Override
    protected void setDataList(List<MultiItemEntity> list, RefreshType refreshType) {
        super.setDataList(list, refreshType);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isResumed tracks the lifecycle: false after onPause, true after onResume.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public MatchFilterConfig resetFilterConfig() {
        // Shares the home manager's filter config instead of building a fresh one.
        return MatchHomeDataManager.getInstance().getFilterConfig();
    }

    @Override
    public int getSourceType() {
        return 2;
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        // A null map from super is returned as is; otherwise only the filterType key is removed.
        Map<String, Object> params = super.createRequestParams();
        if (params != null && params.containsKey("filterType")) {
            params.remove("filterType");
        }
        return params;
    }

    /**
     * Empty data shows the loader and starts a network load. Non-empty data replaces the adapter's
     * backing list in place and redraws all rows.
     */
    protected void updateListData(List<MultiItemEntity> data) {
        if (data == null || data.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().clear();
            getAdapter().getData().addAll(data);
            getAdapter().notifyDataSetChanged();
        }
    }
}
