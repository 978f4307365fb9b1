/*
 * Fetches basketball player data through MatchHttpApi and publishes each response to its own
 * LiveData for the UI to observe. Every load method builds a ScopeCallback bound to this view
 * model, passes it into a fetch call, and hands that call's return value to onScopeStart. On
 * success a non-null payload is wrapped in a LiveDataResult as data; a null payload or a failure
 * becomes a LiveDataResult error with code -1. Each method writes only its own field, so the loads
 * can be issued in any order or repeatedly, each new result replacing the previous value.
 */
package com.bm.live2.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.BasketBallPlayerCareerStat;
import com.bm.live2.baselib.api.data.BasketBallPlayerInfo;
import com.bm.live2.baselib.api.data.BasketBallPlayerMatch;
import com.bm.live2.baselib.api.data.FootballPlayerAbility;
import com.bm.live2.baselib.api.data.FootballPlayerTransferRecord;
import com.bm.live2.baselib.api.data.MatchLibTeamSeason;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;

import java.util.List;

public class BasketBallPlayerDetailVM extends BaseViewModel {

    /**
     * Single API client shared by all six load methods.
     */
    private MatchHttpApi httpApi = new MatchHttpApi();
    /**
     * Each LiveData below holds either data or an error per result; observers see whichever was
     * set by the latest completed request of the matching load method.
     */
    public MutableLiveData<LiveDataResult<BasketBallPlayerInfo>> playerInfo = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<FootballPlayerAbility>> ability = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<BasketBallPlayerCareerStat>>> careerStats = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<BasketBallPlayerMatch>>> matches = new MutableLiveData<>();//球员最近比赛
    public MutableLiveData<LiveDataResult<FootballPlayerTransferRecord>> transferRecord = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchLibTeamSeason>>> teamSeasons = new MutableLiveData<>();//球员赛季

    public BasketBallPlayerDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 球员详情
     */
    public void loadPlayerInfo(String playerId,boolean first){
        // The first flag is passed straight to the API call; what it controls is decided there,
        // not in this class.
        onScopeStart(httpApi.fetchBasketballPlayerInfo(playerId,first,new ScopeCallback<BasketBallPlayerInfo>(this) {
            @Override
            public void onSuccess(BasketBallPlayerInfo basketBallPlayerInfo) {
                // A null body is treated as a failure rather than posted as empty data, so
                // observers never get a result with null data from this path; onFailed(-1, "")
                // then yields code -1 with the fallback network message.
                if (basketBallPlayerInfo!=null) {
                    LiveDataResult<BasketBallPlayerInfo> result =new LiveDataResult<>();
                    result.setData(basketBallPlayerInfo);
                    playerInfo.setValue(result);
                }else onFailed(-1,"");
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<BasketBallPlayerInfo> result =new LiveDataResult<>();
                // The incoming code is discarded and -1 is always stored; an empty or null msg is
                // replaced by the fallback text, e.g. onFailed(500, "") produces the error (-1,
                // "网络异常,请稍后再试").
                result.setError(-1,TextUtils.isEmpty(msg)?"网络异常,请稍后再试":msg);
                playerInfo.setValue(result);
            }
        }));
    }

    /**
     * Same pattern as loadPlayerInfo for career statistics; step is forwarded unchanged to the API
     * together with first.
     */
    public void loadCareerStats(String playerId,boolean first,int step){
        onScopeStart(httpApi.fetchBasketballCareerStats(playerId,first,step,new ScopeCallback<List<BasketBallPlayerCareerStat>>(this) {
            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> d) {
                if (d!=null) {
                    LiveDataResult<List<BasketBallPlayerCareerStat>> result =new LiveDataResult<>();
                    result.setData(d);
                    careerStats.setValue(result);
                }else onFailed(-1,"");
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<BasketBallPlayerCareerStat>> result =new LiveDataResult<>();
                result.setError(-1,TextUtils.isEmpty(msg)?"网络异常,请稍后再试":msg);
                careerStats.setValue(result);
            }
        }));
    }

    /**
     * Fetches the player's matches for one season; seasonId is forwarded as given, with no null
     * check here.
     */
    public void loadMatches(String playerId,String seasonId,boolean first){
        onScopeStart(httpApi.fetchBasketballPlayerMatches(playerId,seasonId,first,new ScopeCallback<List<BasketBallPlayerMatch>>(this) {
            @Override
            public void onSuccess(List<BasketBallPlayerMatch> d) {
                if (d!=null) {
                    LiveDataResult<List<BasketBallPlayerMatch>> result =new LiveDataResult<>();
                    result.setData(d);
                    matches.setValue(result);
                }else onFailed(-1,"");
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<BasketBallPlayerMatch>> result =new LiveDataResult<>();
                result.setError(-1,TextUtils.isEmpty(msg)?"网络异常,请稍后再试":msg);
                matches.setValue(result);
            }
        }));
    }

    /**
     * 加载球员转会历史
     */
    public void loadTransferRecord(String playerId){
        // This request and loadAbility take only the player id, with no first flag.
        onScopeStart(httpApi.fetchPlayerTransfers(playerId,new ScopeCallback<FootballPlayerTransferRecord>(this) {
            @Override
            public void onSuccess(FootballPlayerTransferRecord r) {
                if (r!=null) {
                    LiveDataResult<FootballPlayerTransferRecord> result =new LiveDataResult<>();
                    result.setData(r);
                    transferRecord.setValue(result);
                }else onFailed(-1,"");
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<FootballPlayerTransferRecord> result =new LiveDataResult<>();
                result.setError(-1,TextUtils.isEmpty(msg)?"网络异常,请稍后再试":msg);
                transferRecord.setValue(result);
            }
        }));
    }

    /**
     * 球员能力值
     */
    public void loadAbility(String playerId){
        onScopeStart(httpApi.fetchPlayerAbility(playerId,new ScopeCallback<FootballPlayerAbility>(this) {
            @Override
            public void onSuccess(FootballPlayerAbility d) {
                if (d!=null) {
                    LiveDataResult<FootballPlayerAbility> result =new LiveDataResult<>();
                    result.setData(d);
                    ability.setValue(result);
                }else onFailed(-1,"");
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<FootballPlayerAbility> result =new LiveDataResult<>();
                result.setError(-1,TextUtils.isEmpty(msg)?"网络异常,请稍后再试":msg);
                ability.setValue(result);
            }
        }));
    }

    /**
     * Results feed teamSeasons; an empty list counts as success, and only null becomes an error.
     */
    public void loadTeamSeasons(String playerId,boolean first){
        onScopeStart(httpApi.fetchPlayerTeamSeasons(playerId,first,new ScopeCallback<List<MatchLibTeamSeason>>(this) {
            @Override
            public void onSuccess(List<MatchLibTeamSeason> d) {
                if (d!=null) {
                    LiveDataResult<List<MatchLibTeamSeason>> result =new LiveDataResult<>();
                    result.setData(d);
                    teamSeasons.setValue(result);
                }else onFailed(-1,"");
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<MatchLibTeamSeason>> result =new LiveDataResult<>();
                result.setError(-1,TextUtils.isEmpty(msg)?"网络异常,请稍后再试":msg);
                teamSeasons.setValue(result);
            }
        }));
    }
}
