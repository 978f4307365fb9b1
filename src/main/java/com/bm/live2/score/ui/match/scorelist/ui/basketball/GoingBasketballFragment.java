/*
 * Shows basketball matches that are in progress. When a schedule response arrives, the shared
 * BasketballDataManager updates its in-progress list, and that list is read back on a worker
 * thread. If a league filter is set, it is narrowed to match items from the selected leagues
 * before reaching setDataList on the UI thread. onDataInit first asks scoreListVm for locally
 * stored matches and falls back to the base class's initial load when there are none. Request
 * parameters drop filterType, and the filter config comes from MatchHomeDataManager's pending
 * config.
 */
package com.bm.live2.score.ui.match.scorelist.ui.basketball;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.MainThread;

import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.ui.match.manager.BasketballDataManager;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoingBasketballFragment extends BaseBasketballFragment {

    public static GoingBasketballFragment newInstance(int index) {
        GoingBasketballFragment fragment = new GoingBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GoingBasketballFragment newLeagueInstance(int index, int leagueId, String leagueIds) {
        GoingBasketballFragment fragment = new GoingBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    /**
     * This only stores the isNeedLeagueFilter flag in the arguments. Unlike newLeagueInstance, it
     * sets no league id or tabIndex field.
     */
    public static GoingBasketballFragment newFilterInstance(int index, boolean isNeedLeagueFilter) {
        GoingBasketballFragment fragment = new GoingBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    @SuppressLint("CheckResult")
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse data, RefreshType refreshType) {
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(data) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse t) {
                // The singleton is updated before being read, so getGoingList already reflects
                // this response and refreshType.
                BasketballDataManager.getInstance().updateGoingFromResponse(t, refreshType);
                List<MultiItemEntity> listAll = BasketballDataManager.getInstance().getGoingList();
                List<MultiItemEntity> list = new ArrayList<>();
                if (listAll != null) {
                    // When filtering, only MatchScheduleScoreBean items whose match league id
                    // passes the contains check are kept. Any other item type in the list is
                    // dropped.
                    if (hasLeagueFilter()) {
                        for (MultiItemEntity obj : listAll) {
                            if (obj instanceof MatchScheduleScoreBean) {
                                MatchScheduleScoreBean matchObj = (MatchScheduleScoreBean) obj;
                                if (null != matchObj && null != matchObj.match && getLeagueIdsOrId().contains(String.valueOf(matchObj.match.getLeagueId()))) {
                                    list.add(obj);
                                }
                            }
                        }
                        return list;
                    } else {
                        // Without a filter, the manager's own list object is passed on as is, not
                        // a copy.
                        return listAll;
                    }
                } else {
                    // A null list is passed through to setDataList unchanged.
                    return listAll;
                }
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                hidePageLoading();
                setDataList(list, refreshType);
            }
        });
    }

    @Override
    public MatchFilterConfig getFilterConfig() {
        // The filter comes from the home-level pending config, not from this fragment's own state.
        return MatchHomeDataManager.getInstance().getPendingFilterConfig();
    }

    protected void showMatchList(List<MultiItemEntity> matches) {
        // An empty or null list is not shown. Instead the page shows loading and requests network
        // data with RefreshType.LOADING.
        if (matches == null || matches.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
            return;
        }
        getAdapter().getData().clear();
        getAdapter().getData().addAll(matches);
        getAdapter().notifyDataSetChanged();
        // The base onDataInit still runs after the local list is shown, so the normal initial load
        // continues.
        GoingBasketballFragment.super.onDataInit();
    }

    @Override
    protected boolean isPlaceholderEnabled() {
        return false;
    }

    @Override
    protected void onDataInit() {
        // Local matches are looked up by sport type and getLeagueId3(), and the result arrives
        // through listLiveData.
        scoreListVm.loadLocalMatches(getSportType(), getLeagueId3());
        scoreListVm.listLiveData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> matches) {
                markInitialized();
                getRefreshLayout().finishRefresh();
                // If local data is found it is shown first. If not, the base class's initial load
                // handles the page.
                if (matches != null && matches.size() > 0) {
                    showMatchList(matches);
                } else {
                    GoingBasketballFragment.super.onDataInit();
                }
            }
        });
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        // Timer refreshes always go to the base refresh. Other refreshes reload locally, and then
        // reload again only when the pending filter time is newer than the manager's last refresh
        // time; otherwise they fall back to the base refresh.
        if (isPlaceholderEnabled() && isInitialized() && refreshType != RefreshType.TIMER_LOADING) {
            onDataInit();
            long pendingFilterTime = MatchHomeDataManager.getInstance().getPendingFilterTime();
            long lastTime = BasketballDataManager.getInstance().getRefreshTime();
            if (pendingFilterTime > lastTime) {
                onDataInit();
            } else {
                super.refreshData(refreshType);
            }
        } else {
            super.refreshData(refreshType);
        }
    }

    @Override
    @MainThread
    protected void setDataList(List<MultiItemEntity> dataList, RefreshType refreshType) {
        super.setDataList(dataList, refreshType);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed3 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed3 = true;
    }

    @Override
    public int getSourceType() {
        return 2;
    }


    // 进行中请求不需要 filterType 参数
    @Override
    protected Map<String, Object> createRequestParams() {
        // The base parameters are reused, and only the filterType key is removed. A null map is
        // returned as is.
        Map<String, Object> params = super.createRequestParams();
        if (params != null && params.containsKey("filterType")) {
            params.remove("filterType");
        }
        return params;
    }
}
