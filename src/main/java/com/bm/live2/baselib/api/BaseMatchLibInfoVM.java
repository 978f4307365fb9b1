/*
 * Loads the data for a match library screen and publishes each response on its own LiveData field
 * as a LiveDataResult, which holds either the data or the error code and message. Requests run in
 * two batches of three. loadPrimaryData fetches info, bar stats and season team stats, and
 * loadSecondaryData fetches the schedule and two survey calls. All six callbacks share
 * pendingRequestCount: a batch sets it to 3, every success or failure callback lowers it, and
 * canRequest checks it before a new batch starts. Subclasses supply buildBarInfo and
 * buildSeasonTeamItems, which turn raw bar and season team responses into the list shapes the
 * screen observes.
 */
package com.bm.live2.baselib.api;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.api.data.MatchLibInfo;
import com.bm.live2.baselib.api.data.MatchLibInfoBarStat;
import com.bm.live2.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.bm.live2.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.bm.live2.baselib.api.data.MatchPlanBean;
import com.bm.live2.baselib.api.data.SoccerSurveyDigital;
import com.bm.live2.baselib.api.data.SoccerSurveyInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.material.entity.BarInfo;

import java.util.List;

public abstract class BaseMatchLibInfoVM extends BaseViewModel {

    /**
     * A single API instance that every load method and setFollowState use.
     */
    protected final MatchHttpApi matchHttpApi = new MatchHttpApi();
    public MutableLiveData<LiveDataResult<MatchLibInfo>> matchLibInfoResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<List<BarInfo>>>> barInfoResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>>> seasonTeamStatResult = new MutableLiveData<>();
    /**
     * Counts outstanding batch requests. The batch loaders set it to 3, and onRequestFinished
     * lowers it in every callback, on success and on failure alike.
     */
    protected int pendingRequestCount = 0;
    public MutableLiveData<LiveDataResult<List<MatchPlanBean>>> matchPlanResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<SoccerSurveyDigital>> surveyDigitalResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<SoccerSurveyInfo>> surveyInfoResult = new MutableLiveData<>();

    public BaseMatchLibInfoVM(@NonNull Application application) {
        super(application);
    }


    /**
     * This method is private, so it runs only from loadSecondaryData, and both of its callbacks
     * lower pendingRequestCount.
     */
    private void loadSurveyDigital(String matchId) {
        onScopeStart(matchHttpApi.fetchSoccerSurveyDigital(matchId, new ScopeCallback<SoccerSurveyDigital>(this) {
            @Override
            public void onSuccess(SoccerSurveyDigital data) {
                // The count is lowered before the value is published, so an observer that reacts
                // to this value already sees the lowered count, for example through canRequest.
                onRequestFinished();
                LiveDataResult<SoccerSurveyDigital> result = new LiveDataResult<>();
                result.setData(data);
                // These callbacks use setValue rather than postValue, so they must run on the main
                // thread.
                surveyDigitalResult.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                onRequestFinished();
                LiveDataResult<SoccerSurveyDigital> result = new LiveDataResult<>();
                result.setError(errorCode, errorMessage);
                surveyDigitalResult.setValue(result);
            }
        }));
    }


    private void loadSurveyInfo(String matchId) {
        onScopeStart(matchHttpApi.fetchSoccerSurveyInfoBySeason(matchId, new ScopeCallback<SoccerSurveyInfo>(this) {
            @Override
            public void onSuccess(SoccerSurveyInfo data) {
                onRequestFinished();
                LiveDataResult<SoccerSurveyInfo> result = new LiveDataResult<>();
                result.setData(data);
                surveyInfoResult.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                onRequestFinished();
                LiveDataResult<SoccerSurveyInfo> result = new LiveDataResult<>();
                result.setError(errorCode, errorMessage);
                surveyInfoResult.setValue(result);
            }
        }));
    }

    /**
     * Passes a MatchTask that forwards to the subclass's buildBarInfo. The callback is typed for
     * the converted List<List<BarInfo>>, so barInfoResult holds rows of bars rather than the raw
     * MatchLibInfoBarStat.
     */
    public void loadBarInfo(String matchId) {
        onScopeStart(matchHttpApi.fetchMatchBarStats(matchId, new MatchTask() {
                    @Override
                    public List<List<BarInfo>> createBars(MatchLibInfoBarStat response) {
                        return buildBarInfo(response);
                    }
                },
                new ScopeCallback<List<List<BarInfo>>>(this) {
                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        // A failure lowers the counter too, so once all three callbacks of a batch
                        // return, with any mix of results, the count is back at 0.
                        onRequestFinished();
                        LiveDataResult<List<List<BarInfo>>> result = new LiveDataResult<>();
                        result.setError(errorCode, errorMessage);
                        barInfoResult.setValue(result);
                    }

                    @Override
                    public void onSuccess(List<List<BarInfo>> data) {
                        onRequestFinished();
                        LiveDataResult<List<List<BarInfo>>> result = new LiveDataResult<>();
                        result.setData(data);
                        barInfoResult.setValue(result);
                    }
                }));
    }

    public void loadMatchLibInfo(String matchId) {
        onScopeStart(matchHttpApi.fetchMatchLibInfo(matchId, new ScopeCallback<MatchLibInfo>(this) {
                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        onRequestFinished();
                        LiveDataResult<MatchLibInfo> result = new LiveDataResult<>();
                        result.setError(errorCode, errorMessage);
                        matchLibInfoResult.setValue(result);
                    }

                    @Override
                    public void onSuccess(MatchLibInfo data) {
                        onRequestFinished();
                        LiveDataResult<MatchLibInfo> result = new LiveDataResult<>();
                        result.setData(data);
                        matchLibInfoResult.setValue(result);
                    }
                })
        );
    }

    public void loadMatchPlan(String matchId) {
        onScopeStart(matchHttpApi.fetchSurveySchedule(matchId, new ScopeCallback<List<MatchPlanBean>>(this) {
                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        onRequestFinished();
                        LiveDataResult<List<MatchPlanBean>> result = new LiveDataResult<>();
                        result.setError(errorCode, errorMessage);
                        matchPlanResult.setValue(result);
                    }

                    @Override
                    public void onSuccess(List<MatchPlanBean> data) {
                        onRequestFinished();
                        LiveDataResult<List<MatchPlanBean>> result = new LiveDataResult<>();
                        result.setData(data);
                        matchPlanResult.setValue(result);
                    }
                })
        );
    }

    /**
     * Unlike the other loaders, which publish what the API returns, this one converts the response
     * with the subclass's buildSeasonTeamItems before publishing.
     */
    public void loadSeasonTeamStat(String matchId) {
        onScopeStart(matchHttpApi.fetchSeasonTeamStat(matchId, new ScopeCallback<MatchLibInfoSeasonTeamStat>(this) {
                    @Override
                    public void onSuccess(MatchLibInfoSeasonTeamStat data) {
                        onRequestFinished();
                        LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>> result = new LiveDataResult<>();
                        // A null response is replaced by an empty MatchLibInfoSeasonTeamStat.
                        // buildSeasonTeamItems therefore never receives null, and observers get
                        // data rather than an error.
                        if (data == null) {
                            data = new MatchLibInfoSeasonTeamStat();
                        }
                        result.setData(buildSeasonTeamItems(data));
                        seasonTeamStatResult.setValue(result);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        onRequestFinished();
                        LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>> result = new LiveDataResult<>();
                        result.setError(errorCode, errorMessage);
                        seasonTeamStatResult.setValue(result);
                    }
                })
        );
    }

    /**
     * Returns true while fewer than 3 requests are pending. Example: a batch sets the count to 3
     * and one callback returns, leaving 2, so a new batch is already accepted.
     */
    public boolean canRequest() {
        return pendingRequestCount < 3;
    }

    /**
     * Starts the three primary requests only when canRequest allows. Otherwise the call is
     * dropped, not queued.
     */
    public void loadPrimaryData(String matchId) {
        if (canRequest()) {
            // The count is set, not added to, so it becomes exactly 3 whatever was pending before.
            pendingRequestCount = 3;
            loadMatchLibInfo(matchId);
            loadBarInfo(matchId);
            loadSeasonTeamStat(matchId);
        }
    }

    /**
     * Uses the same gate and counter as loadPrimaryData, so the primary and secondary batches
     * share one count.
     */
    public void loadSecondaryData(String matchId) {
        if (canRequest()) {
            pendingRequestCount = 3;
            loadMatchPlan(matchId);
            loadSurveyDigital(matchId);
            loadSurveyInfo(matchId);
        }
    }


    /**
     * followState is the current state: true cancels the appointment and false makes one. The
     * callback goes straight to the API, and neither pendingRequestCount nor any LiveData field is
     * touched.
     */
    public void setFollowState(boolean followState, String matchId, LifecycleCallback<String> callback) {
        if (followState) {
            matchHttpApi.cancelAppointMatch(matchId, callback);
        } else {
            matchHttpApi.appointMatch(matchId, callback);
        }
    }


    /**
     * Called at the start of every success and failure callback in this class.
     */
    protected void onRequestFinished() {
        pendingRequestCount--;
    }

    /**
     * The converter handed to fetchMatchBarStats. loadBarInfo implements it by delegating to
     * buildBarInfo.
     */
    public interface MatchTask {
        List<List<BarInfo>> createBars(MatchLibInfoBarStat response);
    }

    /**
     * Subclass hook that turns raw bar stats into rows of bars. loadBarInfo reaches it through its
     * MatchTask.
     */
    public abstract List<List<BarInfo>> buildBarInfo(MatchLibInfoBarStat response);

    /**
     * Subclass hook that turns season team stats into list items. It receives an empty object
     * instead of null, because loadSeasonTeamStat substitutes one.
     */
    public abstract List<MatchLibInfoSeasonTeamStatItem> buildSeasonTeamItems(MatchLibInfoSeasonTeamStat response);
}
