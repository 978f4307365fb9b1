/*
 * Builds the "all" tennis tab. When the base list delivers today's schedule, the response is
 * merged into the shared per-sport ScoreDataManager store on a worker thread. The rebuilt list is
 * then handed to the adapter on the UI thread. A source type of 0 makes the base class treat this
 * fragment as the all tab.
 */
package com.bm.live2.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;

import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.ui.match.manager.ScoreDataManager;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 网球 - 全部
 */
public class AllTennisFragment extends BaseTennisFragment {

    /**
     * Puts index, league id and the league-id string in the argument Bundle, and also sets
     * tabIndex and leagueId directly, so the fields hold values without reading the Bundle.
     */
    public static AllTennisFragment newInstanceWithLeague(
            int index, int leagueId, String leagueIds) {
        final AllTennisFragment fragment = new AllTennisFragment();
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
        // The store update and list rebuild run off the main thread. Only hiding the loader and
        // setting the list run in doInUIThread.
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse response) {
                // The update must come before getDataList so the list reflects this response. The
                // same refreshType reaches both the store and setDataList.
                ScoreDataManager.forSport(getSportType()).updateFromResponse(response, refreshType);
                return ScoreDataManager.forSport(getSportType()).getDataList(getSourceType(), isAllLeagues());
            }
            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                hidePageLoading();
                setDataList(list, refreshType);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing resumed4 makes the base class's KEY_DataRefresh observer ignore refresh
        // broadcasts while this tab is paused.
        resumed4 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed4 = true;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    /**
     * Passed to getDataList as the all-leagues flag, so this tab asks the store for a list with it
     * set to false.
     */
    public boolean isAllLeagues() {
        return false;
    }
}
