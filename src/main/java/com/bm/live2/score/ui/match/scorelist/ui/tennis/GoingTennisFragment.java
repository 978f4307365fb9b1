/*
 * In-play tennis tab, source type 2. Today's schedule responses update TennisDataManager's going
 * list off the main thread, and the result is set on the UI thread. onDataInit first asks
 * scoreListVm for locally stored matches: a non-empty list is shown, otherwise the base onDataInit
 * runs. Because isPlaceholderEnabled returns false, refreshData always passes straight to the base
 * class.
 */
package com.bm.live2.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;

import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.ui.match.manager.TennisDataManager;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 网球 - 滚球
 */
public class GoingTennisFragment extends BaseTennisFragment {

    public static GoingTennisFragment newInstanceWithLeague(
            int index, int leagueId, String leagueIds) {
        final GoingTennisFragment fragment = new GoingTennisFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }
    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse response, RefreshType refreshType) {
        // The same worker/UI split as the all tab, but backed by the TennisDataManager singleton.
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse response) {
                TennisDataManager.getInstance().updateGoingFromResponse(response, refreshType);
                return TennisDataManager.getInstance().getGoingList();
            }
            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                hidePageLoading();
                setDataList(list, refreshType);
            }
        });
    }

    /**
     * An empty list shows loading and fetches with LOADING. Otherwise the adapter's data is
     * replaced in place and redrawn before base initialization continues.
     */
    protected void showMatches(List<MultiItemEntity> matchList) {
        if (matchList == null || matchList.size() == 0) {
            //没有数据，显示loading
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().clear();
            getAdapter().getData().addAll(matchList);
            getAdapter().notifyDataSetChanged();
            GoingTennisFragment.super.onDataInit();
        }
    }

    @Override
    protected void onDataInit() {
        // The local load result arrives through listLiveData, observed with this fragment's
        // lifecycle.
        scoreListVm.loadLocalMatches(getSportType(), getIndex());
        scoreListVm.listLiveData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> matchList) {
                markInitialized();
                getRefreshLayout().finishRefresh();
                // A non-empty local list goes to showMatches; an empty one falls back to base
                // initialization.
                if (matchList != null && matchList.size() > 0) {
                    showMatches(matchList);
                } else {
                    GoingTennisFragment.super.onDataInit();
                }
            }
        });

    }

    @Override
    public void refreshData(RefreshType loading) {
        // The local-reload path needs placeholders enabled, the tab initialized and a non-timer
        // refresh.
        if (isPlaceholderEnabled() && isInitialized() && loading != RefreshType.TIMER_LOADING) {
            onDataInit();
        } else {
            super.refreshData(loading);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed4 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed4 = true;
    }

    @Override
    protected boolean isPlaceholderEnabled() {
        return false;
    }

    @Override
    public int getSourceType() {
        // Source type 2 makes isAllTab false, so loadFilterConfig keeps a saved config as it is,
        // or returns null.
        return 2;
    }
}
