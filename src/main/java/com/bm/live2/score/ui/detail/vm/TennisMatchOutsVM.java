/*
 * Loads three independent views of one tennis match (events, statistics and score) from
 * MatchHttpApi, each into its own LiveDataWrap. The load methods do not depend on one another and
 * may be called in any order. Each callback is scoped to this view model. On success it writes the
 * data, and on failure the code and message, only to its own holder, so one failing request leaves
 * the other values untouched.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.TennisMatchEventBean;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.im.entity.TennisMatchScore;
import com.bm.live2.common.im.entity.TennisStat;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.List;
import java.util.Map;

public class TennisMatchOutsVM extends BaseViewModel {
    MatchHttpApi matchApi = new MatchHttpApi();
    /**
     * The score and stat holders are private and exposed through getters, while eventsData is a
     * public field.
     */
    private LiveDataWrap<TennisMatchScore> scoreData = new LiveDataWrap<>();
    private LiveDataWrap<TennisStat> statData = new LiveDataWrap<>();
    /**
     * Event lists grouped under string keys, as returned by fetchTennisEvents.
     */
    public LiveDataWrap<Map<String, List<TennisMatchEventBean>>> eventsData = new LiveDataWrap<>();

    public TennisMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<TennisStat> getStatData() {
        return statData;
    }

    public LiveDataWrap<TennisMatchScore> getScoreData() {
        return scoreData;
    }

    public void loadEvents(int matchId) {
        matchApi.fetchTennisEvents(matchId, new ScopeCallback<Map<String, List<TennisMatchEventBean>>>(this) {
            @Override
            public void onSuccess(Map<String, List<TennisMatchEventBean>> events) {
                // Results go straight into eventsData, with no filtering or merging with earlier
                // events.
                eventsData.setData(events);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                eventsData.setError(code, errorMessage);
            }
        });
    }

    public void loadStat(int matchId) {
        matchApi.fetchTennisStat(matchId, new ScopeCallback<TennisStat>(this) {
            @Override
            public void onSuccess(TennisStat stat) {
                statData.setData(stat);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                statData.setError(code, errorMessage);
            }
        });
    }


    public void loadScore(int matchId) {
        matchApi.fetchTennisScore(matchId, new ScopeCallback<TennisMatchScore>(this) {
            @Override
            public void onSuccess(TennisMatchScore score) {
                scoreData.setData(score);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                scoreData.setError(code, errorMessage);
            }
        });
    }
}
