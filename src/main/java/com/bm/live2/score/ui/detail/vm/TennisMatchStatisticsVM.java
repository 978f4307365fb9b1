/*
 * Requests tennis match statistics and lets MatchHttpApi write them directly into statisticsData.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.entity.TennisMatchStatisticsBean;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TennisMatchStatisticsVM extends BaseViewModel {
    MatchHttpApi matchApi = new MatchHttpApi();
    public LiveDataWrap<List<TennisMatchStatisticsBean>> statisticsData = new LiveDataWrap<>();

    public TennisMatchStatisticsVM(@NonNull Application application, LifecycleOwner os, FragmentManager fm) {
        super(application);
    }

    public void loadStatistics(long matchId){
        // matchId is boxed as a Long in an Object map, so the API receives it as a number rather
        // than text.
        Map<String, Object> params = new HashMap<>();
        params.put("matchId", matchId);
        // The holder itself is passed, so data or error appears there without a callback in this
        // class.
        matchApi.fetchTennisStatistics2(params, statisticsData);
    }

}
