/*
 * Shows every basketball match for one tab, or one league, of the score list. Each factory stores
 * the tab index both in the fragment's arguments and in tabIndex2, and getSourceType turns that
 * index into source 0 or 5. When the day's schedule arrives, the response is merged into the
 * shared BasketballDataManager on a worker thread. The rebuilt list is then handed to setDataList
 * on the UI thread.
 */
package com.bm.live2.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import androidx.annotation.MainThread;

import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.ui.match.manager.BasketballDataManager;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 全部赛程
 *
 */
public class AllBasketballFragment extends BaseBasketballFragment {

    /**
     * Fallback tab index, used by getSourceType when the arguments bundle is absent.
     */
    int tabIndex2;
    public static AllBasketballFragment newInstance(int index){
        AllBasketballFragment fragment = new AllBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        fragment.tabIndex2 = index;
        return fragment;
    }

    /**
     * leagueId goes into the field directly, while league_ids is kept only in the arguments
     * bundle.
     */
    public static AllBasketballFragment newInstanceForLeague(int index, int leagueId, String leagueIds) {
        AllBasketballFragment fragment = new AllBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.tabIndex2 = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    public static AllBasketballFragment newInstanceWithLeagueFilter(int index, boolean isNeedLeagueFilter) {
        AllBasketballFragment fragment = new AllBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(bundle);
        fragment.tabIndex2 = index;
        return fragment;
    }

    /**
     * The index is re-read from the arguments on each call, so the value still holds after the
     * fragment is recreated from its saved arguments.
     */
    @Override
    public int getSourceType() {
        Bundle args = getArguments();
        if (args != null) {
            tabIndex2 = args.getInt("index", tabIndex2);
        }
        // Index 0 gives source 0 and any other index gives 5; for example, index 3 returns 5.
        return tabIndex2 == 0 ? 0 : 5;
    }

    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse response, RefreshType refreshType) {
        // 后台 执行 数据：赛程 转换
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse response) {
                // The manager must be updated before getDataList runs, because the list is read
                // from the state this call has just written.
                BasketballDataManager.getInstance().updateFromResponse(response, refreshType);
                return BasketballDataManager.getInstance().getDataList(AllBasketballFragment.this.getSourceType(), isAllMatchesTab());
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> data) {
                hidePageLoading();
                setDataList(data, refreshType);
            }
        });
    }

    //判断当前是全部列表数据还是筛选之后的数据
    public boolean isAllMatchesTab() {
        // Source 5 always counts as the full list; otherwise the list counts as full only when
        // filterType is 2 and no league filter is active.
        if (getSourceType() == 5) {
            return true;
        }
        return filterType == 2 && !needLeagueFilter;
    }


    @Override
    @MainThread
    protected void setDataList(List<MultiItemEntity> dataList, RefreshType refreshType) {
        super.setDataList(dataList, refreshType);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed3 gates the KEY_DataRefresh observer in the base class, so scroll-to-top and
        // refresh run only while this fragment is resumed.
        resumed3 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed3 = true;

    }
}
