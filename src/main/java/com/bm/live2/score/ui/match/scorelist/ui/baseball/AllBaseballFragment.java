/*
 * Baseball "all" tab fragment. Today's schedule response goes into the shared baseball
 * ScoreDataManager on a background thread, and the filtered list it returns is handed to the
 * adapter on the UI thread. It also picks the filter icon state from the loaded filter config and
 * toggles resumed2 across pause and resume, which gates the base class's refresh-event handling.
 */
package com.bm.live2.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;

import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.ui.match.manager.ScoreDataManager;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 棒球赛事界面
 */
public class AllBaseballFragment extends BaseBaseballFragment {

    /**
     * tabIndex and leagueId are set directly as well as in the arguments bundle, but league_ids is
     * only stored in the bundle.
     */
    public static AllBaseballFragment newInstance(int index, int leagueId, String leagueIds) {
        AllBaseballFragment basketballFragment = new AllBaseballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueIds);
        basketballFragment.setArguments(args);
        basketballFragment.tabIndex = index;
        basketballFragment.leagueId = leagueId;
        return basketballFragment;
    }

    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse data, final RefreshType refreshType) {
        // The update must finish before getDataList reads the manager, so both run in order on the
        // same worker thread; the UI step then replaces the list using the same refreshType.
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(data) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse needParameter) {
                ScoreDataManager.forSport(getSportType()).updateFromResponse(needParameter, refreshType);
                return ScoreDataManager.forSport(getSportType()).getDataList(getSourceType(), isLeagueFilterEnabled());
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                hidePageLoading();
                setDataList(list, refreshType);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // An all-leagues config gives icon state 1; otherwise filter id 21 gives 3, id 10 gives 2,
        // and any other id gives 1.
        if (filterConfig.isAll) {
            setFilterIconState(1);
        } else {
            if (filterConfig.getId() == 21) {
                setFilterIconState(3);
            } else if (filterConfig.getId() == 10) {
                setFilterIconState(2);
            } else {
                setFilterIconState(1);
            }
        }
    }

    /**
     * Returning 0 makes isAllTab true, so loadFilterConfig falls back to the default config when
     * none is saved or the saved one is stale.
     */
    @Override
    public int getSourceType() {
        return 0;
    }

    /**
     * Passed to ScoreDataManager.getDataList as false, so this tab asks for the list without the
     * league filter.
     */
    public boolean isLeagueFilterEnabled() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed2 = false;
    }

    /**
     * Only while resumed2 is true does a KEY_DataRefresh event scroll and refresh this list.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed2 = true;

    }
}
