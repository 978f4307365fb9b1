/*
 * Loads league extension info, FIFA ranks and player ranks for a season, and publishes each into a
 * LiveDataWrap. The season id has to be stored through setSeasonId or setEncodedSeasonId before
 * any load, because every fetch reads the field when it is called. On success the data is wrapped
 * in a LiveDataResult even when it is null. On failure setError is called, with a default message
 * when msg is empty. The two flags are plain stored values that callers read back.
 */
package com.bm.live2.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.MatchLibRankData;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.List;

public class MatchLibRankVM extends BaseViewModel {

    private MatchHttpApi api;

    public LiveDataWrap<List<MatchLibRankData.FifaRank>> fifaRanks;
    public LiveDataWrap<List<MatchLibRankData.PlayerRank>> playerRanks;
    public LiveDataWrap<MatchLibRankData.Extend> extend;


    /**
     * Read by all three loads at call time. It is null until one of the two setters runs.
     */
    private String seasonId;

    /**
     * Neither flag is read by any load in this class. They only hold values that callers set and
     * get back.
     */
    private boolean enabledFlag;
    private boolean visibleFlag;

    public MatchLibRankVM(@NonNull Application application) {
        super(application);
        api = new MatchHttpApi();
        fifaRanks = new LiveDataWrap<>();
        playerRanks = new LiveDataWrap<>();
        extend = new LiveDataWrap<>();
    }

    public void loadExtend() {
        api.fetchLeagueRankExtend(seasonId, new ScopeCallback<MatchLibRankData.Extend>(this) {
            @Override
            public void onSuccess(MatchLibRankData.Extend data) {
                // The result is built even when data is null, so observers can see a result with
                // null data.
                LiveDataResult<MatchLibRankData.Extend> result = new LiveDataResult<>();
                result.setData(data);
                extend.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                // An empty msg is replaced with the default network-error text before it is
                // stored.
                extend.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
            }
        });
    }

    public void loadFifaRanks() {
        api.fetchFifaRankList(seasonId, new ScopeCallback<List<MatchLibRankData.FifaRank>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                fifaRanks.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
            }

            @Override
            public void onSuccess(List<MatchLibRankData.FifaRank> data) {
                LiveDataResult<List<MatchLibRankData.FifaRank>> result = new LiveDataResult<>();
                result.setData(data);
                fifaRanks.setValue(result);
            }
        });
    }

    public void loadPlayerRanks() {
        api.fetchPlayerRanks(seasonId, new ScopeCallback<List<MatchLibRankData.PlayerRank>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                playerRanks.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
            }

            @Override
            public void onSuccess(List<MatchLibRankData.PlayerRank> data) {
                LiveDataResult<List<MatchLibRankData.PlayerRank>> result = new LiveDataResult<>();
                result.setData(data);
                playerRanks.setValue(result);
            }
        });
    }

    public boolean getEnabledFlag() {
        return enabledFlag;
    }

    public boolean getVisibleFlag() {
        return visibleFlag;
    }

    public void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    /**
     * Passes the id through DefaultV.defaultString before storing it, while setSeasonId stores its
     * argument unchanged. Both setters write the same field, so the last one called wins.
     */
    public void setEncodedSeasonId(String seasonId) {
        this.seasonId = DefaultV.defaultString(seasonId);
    }

    public void setVisibleFlag(boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

}
