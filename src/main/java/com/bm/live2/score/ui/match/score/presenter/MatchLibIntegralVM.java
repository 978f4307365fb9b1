/*
 * Loads the standings, ranking, promotion and stage data for football and basketball seasons and
 * publishes each into its own LiveData. Each load calls MatchHttpApi with a ScopeCallback bound to
 * this view model. Loads that publish through MutableLiveData wrap success data in a
 * LiveDataResult. On failure they post an error result, with a default network-error message when
 * msg is empty. Some success paths post null itself for empty data, so observers of those fields
 * must handle three cases: null, data and error. The LiveDataWrap fields take setData and setError
 * directly, and their loads hand the call result to onScopeStart.
 */
package com.bm.live2.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.BasketBallExendBean;
import com.bm.live2.baselib.api.data.BasketBallRankBean;
import com.bm.live2.baselib.api.data.BasketballPromotionChart;
import com.bm.live2.baselib.api.data.FootBallRankBean;
import com.bm.live2.baselib.api.data.FootballPromotionChart;
import com.bm.live2.baselib.api.data.IntegralAppendInfo;
import com.bm.live2.baselib.api.data.IntegralBasketballUseData;
import com.bm.live2.baselib.api.data.IntegralTabBean;
import com.bm.live2.baselib.api.data.IntegralUseData;
import com.bm.live2.baselib.api.data.Promotion;
import com.bm.live2.baselib.api.data.ScoreBasketballData;
import com.bm.live2.baselib.api.data.ScoreData;
import com.bm.live2.baselib.api.data.SeasonStageGroup;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

public class MatchLibIntegralVM extends BaseViewModel {

    /**
     * A single api instance is created in the constructor and shared by every load.
     */
    private MatchHttpApi api;

    //积分数据
    public MutableLiveData<LiveDataResult<IntegralUseData>> integralUseData;
    //积分分组
    public MutableLiveData<LiveDataResult<List<IntegralTabBean>>> integralTabs;
    //赛程积分
    public MutableLiveData<LiveDataResult<List<ScoreData>>> scoreList;
    //足球排名
    public MutableLiveData<LiveDataResult<FootBallRankBean>> footballRank;
    //篮球排名
    public MutableLiveData<LiveDataResult<BasketBallRankBean>> basketballRank;
    //积分补充信息
    public MutableLiveData<LiveDataResult<IntegralAppendInfo>> appendInfo;

    /**
     * Filled only by loadFootballPromotions. Its result can hold null data.
     */
    public MutableLiveData<LiveDataResult<List<FootballPromotionChart>>> footballPromotions;

    //篮球规则
    public MutableLiveData<BasketBallExendBean> basketballExend;

    //篮球积分
    public MutableLiveData<LiveDataResult<IntegralBasketballUseData>> basketballIntegral;
    //篮球晋级规则
    public MutableLiveData<LiveDataResult<List<Promotion>>> promotions;

    //篮球阶段列表
    public LiveDataWrap<List<SeasonStageGroup>> seasonStages;
    //篮球晋级图
    public LiveDataWrap<List<BasketballPromotionChart>> basketballPromotions;


    /**
     * Every holder is created here, before any load runs. Observers can therefore subscribe right
     * after construction without meeting a null field.
     */
    public MatchLibIntegralVM(@NonNull Application application) {
        super(application);
        api = new MatchHttpApi();
        integralUseData = new MutableLiveData<>();
        integralTabs = new MutableLiveData<>();
        scoreList = new MutableLiveData<>();
        footballRank = new MutableLiveData<>();
        basketballRank = new MutableLiveData<>();
        appendInfo = new MutableLiveData<>();
        footballPromotions = new MutableLiveData<>();
        basketballExend = new MutableLiveData<>();
        basketballIntegral = new MutableLiveData<>();
        promotions = new MutableLiveData<>();
        seasonStages = new LiveDataWrap<>();
        basketballPromotions = new LiveDataWrap<>();
    }

    /**
     * 加载篮球规则
     */
    public void loadBasketballExend(String seasonId) {
        // On success the bean is posted bare, without a LiveDataResult wrapper, so a null bean
        // reaches observers unchanged.
        api.fetchBasketballSeasonExtend(seasonId, new ScopeCallback<BasketBallExendBean>(this) {
            @Override
            public void onSuccess(BasketBallExendBean data) {
                basketballExend.setValue(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<IntegralTabBean>> error = new LiveDataResult<>();
                error.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                integralTabs.setValue(error);
            }
        });
    }


    /**
     * 加载篮球积分排名列表
     */
    public void loadBasketballRank(String seasonId) {
        // Non-null data is wrapped in a result. A null response posts null itself, which observers
        // must tell apart from an error result.
        api.fetchBasketballRank(seasonId, new ScopeCallback<BasketBallRankBean>(this) {
            @Override
            public void onSuccess(BasketBallRankBean data) {
                if (data != null) {
                    LiveDataResult<BasketBallRankBean> result = new LiveDataResult<>();
                    result.setData(data);
                    basketballRank.setValue(result);
                } else {
                    basketballRank.setValue(null);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<BasketBallRankBean> error = new LiveDataResult<>();
                error.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                basketballRank.setValue(error);
            }
        });
    }


    /**
     * 篮球晋级示意图
     */
    public void loadBasketballPromotions(String seasonId, String groupId) {
        ScopeCallback<List<BasketballPromotionChart>> callback = new ScopeCallback<List<BasketballPromotionChart>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // Unlike the MutableLiveData loads, msg is passed on as it is, with no default
                // text when it is empty.
                basketballPromotions.setError(code, msg);
            }

            @Override
            public void onSuccess(List<BasketballPromotionChart> data) {
                basketballPromotions.setData(data);
            }
        };
        // The call's return value goes to onScopeStart, just as the fetch in loadSeasonStages
        // does.
        onScopeStart(api.fetchBasketballPromotionChart(seasonId, groupId, callback));
    }


    public void loadSeasonStages(String seasonId) {
        onScopeStart(api.fetchSeasonStageGroups(seasonId, new ScopeCallback<List<SeasonStageGroup>>(this) {

            @Override
            public void onFailed(int code, String msg) {
                seasonStages.setError(code, msg);
            }

            @Override
            public void onSuccess(List<SeasonStageGroup> data) {
                seasonStages.setData(data);
            }
        }));
    }

    /**
     * 篮球晋级规则
     */
    public void loadPromotions(String scoreId, String leagueId, int flag) {
        // Only the promotions of the first returned row are used, copied into a new list.
        ScopeCallback<List<ScoreBasketballData>> callback = new ScopeCallback<List<ScoreBasketballData>>(this) {
            @Override
            public void onSuccess(List<ScoreBasketballData> list) {
                LiveDataResult<List<Promotion>> result = new LiveDataResult<>();
                // A null or empty response gives a result with null data. A first row whose
                // promotions list is null gives an empty list instead.
                if (list != null && list.size() > 0) {
                    List<Promotion> data = new ArrayList<>();
                    if(list.get(0).getPromotionsList() != null)
                        data.addAll(list.get(0).getPromotionsList());
                    result.setData(data);
                } else {
                    result.setData(null);
                }
                promotions.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<Promotion>> error = new LiveDataResult<>();
                error.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                promotions.setValue(error);
            }
        };
        // This uses the same endpoint as loadBasketballIntegral, with flag in the place of
        // promotionStatus. Calling both therefore makes two separate requests.
        onScopeStart(api.fetchBasketballScoreData(scoreId, leagueId, flag, callback));
    }

    /**
     * 加载篮球积分排名列表
     */
    public void loadBasketballIntegral(String scoreId, String leagueId, int promotionStatus) {

        ScopeCallback<List<ScoreBasketballData>> callback = new ScopeCallback<List<ScoreBasketballData>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<IntegralBasketballUseData> error = new LiveDataResult<>();
                error.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                basketballIntegral.setValue(error);
            }

            @Override
            public void onSuccess(List<ScoreBasketballData> list) {
                // The description comes from the first row's promotions. The full list is rebuilt
                // by replaceIntegralBean using promotionStatus, the same value that was sent as
                // the request flag.
                LiveDataResult<IntegralBasketballUseData> result = new LiveDataResult<>();
                if (list != null && list.size() > 0) {
                    IntegralBasketballUseData data = new IntegralBasketballUseData();
                    data.setDesc(list.get(0).getPromotionsList());
                    data.setIntegralList(data.replaceIntegralBean(list, promotionStatus));
                    result.setData(data);
                } else {
                    result.setData(null);
                }
                basketballIntegral.setValue(result);
            }
        };
        onScopeStart(api.fetchBasketballScoreData(scoreId, leagueId, promotionStatus, callback));
    }


    /**
     * 加载足球积分排名列表
     */
    public void loadFootballRank(String seasonId) {
        // Same three-state behavior as loadBasketballRank: non-null data is wrapped, null data
        // posts null, and a failure posts an error result.
        api.fetchFootballRank(seasonId, new ScopeCallback<FootBallRankBean>(this) {
            @Override
            public void onSuccess(FootBallRankBean data) {
                if (data != null) {
                    LiveDataResult<FootBallRankBean> result = new LiveDataResult<>();
                    result.setData(data);
                    footballRank.setValue(result);
                } else {
                    footballRank.setValue(null);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<FootBallRankBean> error = new LiveDataResult<>();
                error.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                footballRank.setValue(error);
            }
        });
    }

    /**
     * 加载积分补充信息
     */
    public void loadAppendInfo(long seasonId) {
        api.fetchIntegralAppendInfo(seasonId, new ScopeCallback<IntegralAppendInfo>(this) {
            @Override
            public void onSuccess(IntegralAppendInfo data) {
                // Both branches store data as it is, so a success always posts a result, possibly
                // with null data, and never null itself.
                LiveDataResult<IntegralAppendInfo> result = new LiveDataResult<>();

                if (data != null) {
                    result.setData(data);
                } else {
                    result.setData(null);
                }

                appendInfo.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<IntegralAppendInfo> error = new LiveDataResult<>();
                error.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                appendInfo.setValue(error);
            }
        });
    }

    public void loadScores(String scoreId, long groupId, int promotion) {
        api.fetchScoreDataByGroup(scoreId, groupId, promotion, new ScopeCallback<List<ScoreData>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<ScoreData>> error = new LiveDataResult<>();
                error.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                scoreList.setValue(error);
            }

            @Override
            public void onSuccess(List<ScoreData> data) {
                // An empty list is treated like null and posts null, not a result with an empty
                // list.
                if (data != null && data.size() > 0) {
                    LiveDataResult<List<ScoreData>> result = new LiveDataResult<>();
                    result.setData(data);
                    scoreList.setValue(result);
                } else {
                    scoreList.setValue(null);
                }
            }
        });
    }

    public void loadFootballPromotions(String scoreId, long groupId) {

        api.fetchFootballPromotionChart(scoreId, groupId, new ScopeCallback<List<FootballPromotionChart>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<FootballPromotionChart>> error = new LiveDataResult<>();
                error.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                footballPromotions.setValue(error);
            }

            @Override
            public void onSuccess(List<FootballPromotionChart> data) {
                // A success always posts a result, even when data is null.
                LiveDataResult<List<FootballPromotionChart>> result = new LiveDataResult<>();
                if (data != null) {
                    result.setData(data);
                } else {
                    result.setData(null);
                }
                footballPromotions.setValue(result);
            }
        });
    }

    public void loadIntegralTabs(String scoreId) {
        api.fetchIntegralTabs(scoreId, new ScopeCallback<List<IntegralTabBean>>(this) {

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<IntegralTabBean>> error = new LiveDataResult<>();
                error.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                integralTabs.setValue(error);
            }

            @Override
            public void onSuccess(List<IntegralTabBean> data) {
                // An empty tab list posts null, the same as a null response.
                if (data != null && data.size() > 0) {
                    LiveDataResult<List<IntegralTabBean>> result = new LiveDataResult<>();
                    result.setData(data);
                    integralTabs.setValue(result);
                } else {
                    integralTabs.setValue(null);
                }
            }
        });
    }

    public void loadIntegral(String seasonId, int matchId, int promotionStatus) {
        // Only seasonId and matchId go to the request. promotionStatus and matchId are then used
        // locally when replaceIntegralBean rebuilds the rows.
        api.fetchTeamScores(seasonId, matchId, new ScopeCallback<List<ScoreData>>(this) {
            @Override
            public void onSuccess(List<ScoreData> data) {
                LiveDataResult<IntegralUseData> result = new LiveDataResult<>();
                if (data != null && data.size() > 0) {
                    IntegralUseData useData = new IntegralUseData();
                    // The description is taken from the first row's promotions only.
                    useData.setDesc(data.get(0).getPromotions());
                    useData.setIntegralList(useData.replaceIntegralBean(data, promotionStatus, matchId));
                    result.setData(useData);
                } else {
                    result.setData(null);
                }
                integralUseData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<IntegralUseData> error = new LiveDataResult<>();
                error.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                integralUseData.setValue(error);
            }
        });
    }
}
