/*
 * Shared base for score-list view models: it builds the network requests for the match-list
 * endpoints and delivers event-list results to observers. Each request posts the query map as JSON
 * to the base URL plus an endpoint, reads the reply as a list of strings on the worker scheduler,
 * and maps it to a typed response. refreshEventList is the only flow finished here; it pushes
 * results or errors into eventListData, tagged with the refresh type. The other request methods
 * only return their Observable.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public abstract class BaseScoreVM extends BaseViewModel {
    protected MatchHttpApi matchApi = new MatchHttpApi();
    /**
     * Of these holders, only eventListData is filled by code in this class.
     */
    public LiveDataWrap<MatchListPeriodAndStatsResponse> periodAndStatsData = new LiveDataWrap<>();
    public LiveDataWrap<MatchListOdsResponse> oddsData = new LiveDataWrap<>();
    public LiveDataWrap<MatchListStaticInfoResponse> staticInfoData = new LiveDataWrap<>();
    public LiveDataWrap<MatchListExtendsResponse> extendsData = new LiveDataWrap<>();
    public LiveDataWrap<MatchEventListResponse> eventListData = new LiveDataWrap<>();

    public BaseScoreVM(@NonNull Application application) {
        super(application);
    }

    private void handleEventListResponse(RefreshType refreshType, MatchEventListResponse response) throws Exception {
        int size = 0;
        if (response != null && response.dataList != null) {
            size = response.dataList.size();
        }
        // The refresh type is stored as the tag so observers can tell which kind of refresh
        // produced the data; a null response is passed on unchanged.
        eventListData.setDataWithTag(response, refreshType);
    }

    private void handleEventListError(RefreshType refreshType, ErrorInfo error) throws Exception {
        // The error code and message carry the same refresh-type tag as the success path.
        eventListData.setErrorWithTag(error.getErrorCode(), error.getErrorMsg(), refreshType);
    }

    protected Observable<MatchListExtendsResponse> requestExtends(Map<String, Object> queryMap) {
        return matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchListExtendsUrl))
                .addAll(queryMap)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.workerScheduler())
                .map(new MatchListExtendsResponseFunction());
    }

    public void refreshEventList(Map<String, Object> queryMap, RefreshType refreshType) {
        if (queryMap == null) {
            // A null map is replaced with a new one. A caller's own map is changed in place: it
            // gains isFormated and possibly userId.
            queryMap = new HashMap<>();
        }
        // userId is sent only for a positive uid, so a null or non-positive uid sends none.
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            queryMap.put("userId", BaseHttpApi.getUid());
        }
        queryMap.put("isFormated", 1);
        // The subscription is passed to onScopeStart. Success and failure both arrive on the main
        // thread, and failures go to BaseScoreErrorHandler with the same refresh type.
        onScopeStart(requestEventList(queryMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventListResponse -> handleEventListResponse(refreshType, eventListResponse),
                        new BaseScoreErrorHandler(this, refreshType)));
    }

    protected Observable<MatchEventListResponse> requestEventList(Map<String, Object> queryMap) {
        // Same request shape as the other request methods, sent to the followed-events endpoint.
        return matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchFollowEventsUrl))
                .addAll(queryMap)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.workerScheduler())
                .map(new MatchEventListResponseFunction());
    }

    protected Observable<MatchListOdsResponse> requestOds(Map<String, Object> queryMap) {
        return matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchListOddsUrl))
                .addAll(queryMap)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.workerScheduler())
                .map(new MatchListOdsResponseFunction());
    }

    protected Observable<MatchListPeriodAndStatsResponse> requestPeriodAndStats(Map<String, Object> queryMap) {
        return matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchListPeriodUrl))
                .addAll(queryMap)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.workerScheduler())
                .map(new MatchListPeriodAndStatsResponseFunction());
    }

    protected int getSportType(Map<String, Object> queryMap) {
        // Defaults to 1. A non-Integer value such as the String "5", or a null map, throws inside
        // the try and leaves the result at 1.
        int sportType = 1;
        try {
            if (queryMap.get("sportType") != null) {
                sportType = (Integer) queryMap.get("sportType");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sportType;
    }

    protected Observable<MatchListStaticInfoResponse> requestStaticInfo(Map<String, Object> queryMap) {
        return matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchListInfoUrl))
                .addAll(queryMap)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.workerScheduler())
                .map(new MatchListStaticInfoResponseFunction());
    }

    protected String getStatus(Map<String, Object> queryMap) {
        // Defaults to the empty string; a missing or non-String value leaves it unchanged.
        String status = "";
        try {
            if (queryMap.get("status") != null) {
                status = (String) queryMap.get("status");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    public static void onEventListError(BaseScoreVM vm, RefreshType refreshType, ErrorInfo error) {
        try {
            // Static entry point that lets the error handler reach the private handler. Any
            // throwable it raises, checked or not, is rethrown without wrapping.
            vm.handleEventListError(refreshType, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw, and the method never
        // returns.
        throw (T) thrown;
    }
}
