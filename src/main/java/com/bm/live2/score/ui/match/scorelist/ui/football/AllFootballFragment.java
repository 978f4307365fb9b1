/*
 * A football score-list tab whose rows come from the shared FootballDataManager and can start from
 * data a Preloader already fetched. loadNetData consumes a pending preload for the home manager's
 * selected index once, or else falls back to the inherited network load. onTodayScheduleLoaded
 * merges each schedule response into the manager off the main thread and hands the sorted rows
 * back on the UI thread. The tab index picks the source type: 0 for the first tab and 5 for any
 * other, which in turn drives whether league filtering is shown.
 */
package com.bm.live2.score.ui.match.scorelist.ui.football;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.MainThread;

import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataListener;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.ui.match.manager.FootballDataManager;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AllFootballFragment extends BaseFootballFragment {
    /**
     * Writes index, league id and id list into the arguments and also sets tabIndex and leagueId
     * on the instance directly.
     */
    public static AllFootballFragment createWithLeagueIds(int index, int leagueId, String ids) {
        AllFootballFragment fragment = new AllFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", ids);
        fragment.setArguments(args);
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    /**
     * Only the index and the league-filter flag go into the arguments, and leagueId is left at its
     * default.
     */
    public static AllFootballFragment createWithLeagueFilter(int index, boolean isNeedLeagueFilter) {
        AllFootballFragment fragment = new AllFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(args);
        fragment.tabIndex = index;
        return fragment;
    }

    @Override
    public int getSourceType() {
        // For example, tab 0 gives source type 0, and tab 1 or 3 gives 5.
        if (tabIndex == 0) {
            return 0;
        }
        return 5;
    }

    public boolean shouldShowLeagueFilter() {
        // Every tab except tab 0 shows the league filter. Tab 0 shows it only when filterType is 2
        // and needLeagueFilter is false, so tab 0 with filterType 2 and needLeagueFilter true
        // gives false.
        if (getSourceType() == 5) {
            return true;
        }
        return filterType == 2 && !needLeagueFilter;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onTodayScheduleLoaded(final MatchScheduleTodayResponse response, final RefreshType type) {
        //response异步处理
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse response) {
                // The manager must take in the response before getDataList runs, or the list would
                // be built from the previous data.
                FootballDataManager.getInstance().updateFromResponse(response, type);
                List<MultiItemEntity> result = FootballDataManager.getInstance().getDataList(getSourceType(), shouldShowLeagueFilter());
                return sortMatches(result);
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                // Runs on the UI thread with the sorted rows; type is passed on so setDataList can
                // tell a filter reload from other refreshes.
                hidePageLoading();
                setDataList(result, type);
            }
        });
    }

    private void loadData(RefreshType type) {
        // Calls the parent's loader directly, skipping this class's loadNetData override, so a
        // fallback does not go back into the preload check.
        super.loadNetData(type);
    }

    @Override
    protected void loadNetData(RefreshType type) {
        if (!hasLeagueFilter()) {
            MatchHomeDataManager manager = MatchHomeDataManager.getInstance();
            // A selected index above 0 means a preload may be pending for that index; 0 means
            // there is none.
            if (manager.getSelectedIndex() > 0) {
                Preloader.listenData(manager.getSelectedIndex(), new DataListener<PreloaderResult>() {
                    @Override
                    public void onData(PreloaderResult preloaderResult) {
                        // The preload entry is destroyed before the index is reset, because this
                        // line reads the still-set index; reversing the two would destroy entry 0
                        // instead.
                        Preloader.destroy(MatchHomeDataManager.getInstance().getSelectedIndex());
                        MatchHomeDataManager.getInstance().setSelectedIndex(0);
                        if (preloaderResult != null && preloaderResult.isSuccess()) {
                            // A successful preload feeds the view model in place of a network
                            // call, and the auxiliary data is still fetched separately.
                            scoreListVm.onPreloadResult(preloaderResult, type);
                            loadAuxiliaryData(type);
                        } else {
                            // A null or failed preload falls back to a normal network load.
                            loadData(type);
                        }
                    }
                });

            } else {
                loadData(type);
            }
        } else {
            loadData(type);
        }
    }


    @Override
    @MainThread
    protected void setDataList(List<MultiItemEntity> dataList, RefreshType type) {
        super.setDataList(dataList, type);
        if (type == RefreshType.FILTER_LOADING && isResumed && !StringChartEncrypt.p_kou.equals(filterConfig.name)) {
            "国家/地区".equals(filterConfig.name);
        }
    }

    @Override
    @SuppressLint("MissingInflatedId")
    protected void initView() {
        super.initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag stops the parent's data-refresh observer from scrolling or refreshing
        // this tab while it is paused.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }
}
