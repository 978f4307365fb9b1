/*
 * Shows basketball matches for one league. newInstance stores the tab index and league id both in
 * the arguments bundle and directly in fields. getSourceType is chosen from that tab index. Each
 * loaded schedule response is turned into list items on a worker thread through
 * ScoreDataManagerUtils.buildAllDataList and then handed to setDataList on the UI thread. resumed3
 * follows the pause and resume lifecycle.
 */
package com.bm.live2.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import androidx.annotation.MainThread;

import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.ui.match.manager.ScoreDataManagerUtils;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

public class BasketballLeagueFragment extends BaseBasketballFragment {
    int fragmentIndex;

    public static BasketballLeagueFragment newInstance(int index, int leagueId, String leagueIds) {
        BasketballLeagueFragment fragment = new BasketballLeagueFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        // The fields are set directly as well as through the bundle, so getSourceType can read
        // fragmentIndex without parsing arguments.
        fragment.fragmentIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return false;
    }

    @Override
    public int getSourceType() {
        // Index 0 maps to source type 0, and any other index maps to 5. For example,
        // newInstance(3, …) reports 5.
        if (fragmentIndex == 0) {
            return 0;
        }
        return 5;
    }

    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse data, RefreshType refreshType) {
        // The list is built off the main thread because buildAllDataList walks the whole response.
        // hidePageLoading and setDataList run afterward in doInUIThread, which keeps setDataList's
        // @MainThread contract.
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(data) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse t) {
                Logan.log("scorelist--> doInThread, leagueId:" + leagueId);
                return ScoreDataManagerUtils.buildAllDataList(t);
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> list) {
                Logan.log("scorelist--> doInUIThread, leagueId:" + leagueId);
                hidePageLoading();
                setDataList(list, refreshType);
            }
        });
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
        // resumed3 is false while paused and true after onResume. The same pattern appears in the
        // other basketball list fragments.
        resumed3 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed3 = true;
    }
}
