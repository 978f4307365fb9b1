/*
 * Shows baseball matches in progress. onDataInit first loads cached matches through scoreListVm. A
 * non-empty cache fills the adapter and then runs the base onDataInit, while an empty cache runs
 * the base onDataInit directly. Each response with today's schedule is merged into the per-sport
 * ScoreDataManager on a background thread, and the resulting in-progress list is passed to
 * setDataList on the UI thread.
 */
package com.bm.live2.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;

import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.ui.match.manager.ScoreDataManager;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GoingBaseballFragment extends BaseBaseballFragment {
    public static GoingBaseballFragment newInstance(int index, int leagueId, String leagueIds) {
        GoingBaseballFragment baseballFragment = new GoingBaseballFragment();
        Bundle data = new Bundle();
        data.putInt("index", index);
        data.putInt("league_id", leagueId);
        data.putString("league_ids", leagueIds);
        baseballFragment.setArguments(data);
        baseballFragment.tabIndex = index;
        baseballFragment.leagueId = leagueId;
        return baseballFragment;
    }

    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse dataResult, final RefreshType refreshType) {
        // The manager is updated and read inside doInThread, and views are touched only in
        // doInUIThread.
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(dataResult) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse scheduleDay) {
                // The update must come before getGoingList so the returned list already reflects
                // this response and its refresh type.
                ScoreDataManager.forSport(getSportType()).updateGoingFromResponse(scheduleDay, refreshType);
                return ScoreDataManager.forSport(getSportType()).getGoingList();
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> items) {
                hidePageLoading();
                setDataList(items, refreshType);
            }
        });
    }

    protected void updateMatchList(List<MultiItemEntity> dataList) {
        // A non-empty list replaces the adapter contents and then runs the base onDataInit. An
        // empty list shows loading and fetches from the network with LOADING instead.
        if (dataList != null && dataList.size() != 0) {
            //更新列表
            getAdapter().getData().clear();
            getAdapter().getData().addAll(dataList);
            getAdapter().notifyDataSetChanged();

            GoingBaseballFragment.super.onDataInit();
        } else {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        }
    }

    @Override
    protected void onDataInit() {
        //加载缓存数据
        scoreListVm.loadLocalMatches(getSportType(), getLeagueId2());

        //监听缓存数据结果
        scoreListVm.listLiveData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> matches) {
                markInitialized();

                //关闭下拉刷新动画
                getRefreshLayout().finishRefresh();
                // An empty or null cache skips the adapter and goes straight to the base
                // onDataInit.
                if (matches != null && matches.size() > 0) {
                    updateMatchList(matches);
                } else {
                    GoingBaseballFragment.super.onDataInit();
                }
            }
        });
    }

    @Override
    protected boolean isPlaceholderEnabled() {
        //启动占位图开关
        return false;
    }

    @Override
    public void refreshData(RefreshType type) {
        // isPlaceholderEnabled returns false in this class, so every call here goes to
        // super.refreshData. With it enabled and the page initialised, only TIMER_LOADING would
        // reach the base refresh, and other types would reload through onDataInit.
        if (isPlaceholderEnabled() && isInitialized()) {
            if (type == RefreshType.TIMER_LOADING) {
                super.refreshData(type);
            } else {
                onDataInit();
            }
        } else {
            super.refreshData(type);
        }
    }

    @Override
    public int getSourceType() {
        return 2;
    }

    @Override
    public int getSportType() {
        return 3;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed2 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause, marking the page as resumed again.
        resumed2 = true;
    }
}
