/*
 * View model for the hot and single-tournament match list. loadMatches builds one parameter map
 * and uses it first for the static-info and extended-info side requests, then for three requests
 * merged into one stream: the full list parsed by HotMatchResponseFunction, period and stats, and
 * odds. Every emission goes to HotMatchConsumer, and a failure of the list request reaches
 * HotMatchErrorHandler, which can end in postError publishing the error on matchListLiveData. Both
 * side requests skip timer refreshes that fall within three minutes of their last non-empty
 * result.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.api.HotScheduleManager;
import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.entity.MatchLib;
import com.bm.live2.baselib.repository.MatchExtendsRepository;
import com.bm.live2.baselib.repository.StaticInfoRepository;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.score.data.HotMatchScoreBean;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.bm.live2.score.utils.Constants;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * <p>描述：线上比赛</p>
 * 1.包括热门、特定比赛
 */
public class HotMatchVM extends BaseScoreVM {

    /**
     * Error outcomes land here through postError, tagged with the refresh type.
     */
    public LiveDataWrap<List<HotMatchScoreBean>> matchListLiveData = new LiveDataWrap<>();
    /** Odds that arrive after the list was merged; the hot list applies them in place. */
    public LiveDataWrap<MatchListOdsResponse> odsLiveData = new LiveDataWrap<>();

    public HotMatchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The same params map goes to loadStaticInfo and loadExtends before the list request is built,
     * and both write into it. As a result, the list, period and odds requests carry isFormated, an
     * integer sportType of -1 and, when BaseHttpApi.getUid is positive, that uid as userId in
     * place of the values set here.
     */
    public void loadMatches(MatchLib hotLib, RefreshType refreshType) {

        Map<String, Object> params = new HashMap<>();
        // Logged-in users are identified by user id, everyone else by device id.
        if (LoginManager.isLogin()) {

            params.put("userId", BaseHttpApi.loadUserId());
        } else {
            params.put("userId", BaseHttpApi.getDeviceId());
        }
        params.put("date", TimeUtils.getCurrentDate());
        params.put("sportType", "-1");
        params.put("bookId", String.valueOf(Constants.ScoreSetConstant.instance.getBookId()));
        params.put("sortType", getSortType());
        String tournamentId = "";
        // A tournament id of 0 means no specific tournament: tournamentId stays empty and
        // leagueIds comes from the hot tournament list below. Any other id gives a one-element
        // leagueIds array holding that id.
        if (hotLib.getTournamentId() != 0) {
            tournamentId = String.valueOf(hotLib.getTournamentId());
        }
        params.put("tournamentId", tournamentId);
        if (!tournamentId.equals("")) {
            String[] leagues = {tournamentId};
            params.put("leagueIds", leagues);
        }
        params.put("isFormated", 1);
        params.put("status", "");
        params.put("isComplete", 1);


        if (hotLib.getTournamentId() == 0l) {
            params.put("leagueIds", HotScheduleManager.getHotTournamentIds());
        }


        loadStaticInfo(params, refreshType, -1);
        loadExtends(params, refreshType, -1);

        //加载全部
        Observable allMatchObservble =

                matchApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.queryAllByStatusUrl + "?time=" + (System.currentTimeMillis() - 1000)))
                        .addAll(params)
                        .asResponse(String.class)
                        .subscribeOn(SchedulersUtils.getScheduler())
                        .map(new HotMatchResponseFunction());


        Logan.log("hot--> reqeust start");

        // The list URL carries the current time minus one second as a query value, so it differs
        // on each call. Observable.merge passes on whichever response arrives first, so the
        // consumer sees the three types in any order. Period-and-stats and odds errors are
        // replaced by empty responses, so among the requests only a list failure reaches
        // HotMatchErrorHandler. The chain is observed on the main thread and tied to this view
        // model through RxLife, and params.toString() becomes the consumer's request key.
        onScopeStart(((ObservableLife) Observable.merge(allMatchObservble, requestPeriodAndStats(params).onErrorResumeNext(Observable.just(MatchListPeriodAndStatsResponseFunction.emptyPeriodAndStatsResponse())),
                requestOds(params).onErrorResumeNext(Observable.just(MatchListOdsResponseFunction.emptyOdsResponse())))
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this)))
                .subscribe(new HotMatchConsumer(params.toString(), this, refreshType), new HotMatchErrorHandler(this, refreshType)));
    }

    /**
     * Writes userId, isFormated and sportType into the given map, so a caller that shares the map
     * sees those changes; a null map is replaced by a fresh one.
     */
    public void loadExtends(Map<String, Object> params, RefreshType refreshType, int sportType) {


        if (params == null) {
            params = new HashMap<>();
        }


        // userId is overwritten only for a positive uid; otherwise the caller's value stays.
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        params.put("sportType", sportType);


        // Timer refreshes skip the request when the stored time is positive and under 180000 ms
        // old. Example: stored at T, a tick at T+120000 returns early, while one at T+200000
        // requests again. Other refresh types always request.
        if (refreshType == RefreshType.TIMER_LOADING) {
            long cachedTime = MatchExtendsRepository.getCachedId(sportType);
            if ((System.currentTimeMillis() - cachedTime) < 3 * 60 * 1000 && cachedTime > 0) {
                return;
            }
        }
        // saveExtendsTime records a time only for a non-empty dataList, so an empty result leaves
        // the next timer tick free to ask again.
        onScopeStart(requestExtends(params).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe((response) ->

                        saveExtendsTime(sportType, response), new HotMatchStaticErrorHandler()));
    }

    /**
     * 加载静态信息
     */
    public void loadStaticInfo(Map<String, Object> params, RefreshType refreshType, int sportType) {

        // Same map handling as loadExtends, with userId replaced only for a positive uid.
        if (params == null) {
            params = new HashMap<>();
        }

        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        params.put("sportType", sportType);


        //缓存时间之前 忽略
        if (refreshType == RefreshType.TIMER_LOADING) {
            // Same 180000 ms window as loadExtends, read from StaticInfoRepository.
            long cachedTime = StaticInfoRepository.getCachedTime(sportType);
            if ((System.currentTimeMillis() - cachedTime) < 3 * 60 * 1000 && cachedTime > 0) {
                return;
            }
        }

        // A non-empty result records the fetch time through saveStaticInfoTime, which starts the
        // three-minute window.
        onScopeStart(requestStaticInfo(params).
                observeOn(AndroidSchedulers.mainThread()).

                subscribe((response) ->

                        saveStaticInfoTime(sportType, response), new HotMatchDefaultErrorHandler()));
    }

    /**
     * 1 when the match-sort setting is on, otherwise 2.
     */
    public int getSortType() {
        return Constants.ScoreSetConstant.instance.getMatchSort() ? 1 : 2;
    }


    /**
     * Sets the error code and message on matchListLiveData, tagged with the refresh type of the
     * failed load.
     */
    private void postError(RefreshType type, ErrorInfo errorInfo) {
        Logan.log("hot--> reqeust end");
        matchListLiveData.setErrorWithTag(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), type);

    }

    // Entry point for the error handler of the match list request.
    public static void onRequestError(HotMatchVM vm, RefreshType type, ErrorInfo errorInfo) {
        vm.postError(type, errorInfo);
    }

    /**
     * Error of the extended-info side request. The list keeps what it shows; the failure is only
     * logged, and the next timer refresh asks again because no fetch time was recorded.
     */
    public static void onExtendsError(ErrorInfo errorInfo) {
        Logan.log("hot--> extends request failed: " + errorInfo.getErrorCode() + " " + errorInfo.getErrorMsg());
    }

    /**
     * Error of the static-info side request, handled like onExtendsError.
     */
    public static void onStaticInfoError(ErrorInfo errorInfo) {
        Logan.log("hot--> static info request failed: " + errorInfo.getErrorCode() + " " + errorInfo.getErrorMsg());
    }


    /**
     * Stores the current time for the sport type only when the response has at least one entry;
     * MatchExtendsRepository.cacheId holds this time, and loadExtends reads it back with
     * getCachedId.
     */
    private static void saveExtendsTime(int sportType, MatchListExtendsResponse response) {
        if (response != null && response.dataList != null && response.dataList.size() > 0) {
            MatchExtendsRepository.cacheId(sportType, System.currentTimeMillis());

        }
    }


    /**
     * Same rule as saveExtendsTime, for the static-info time.
     */
    private static void saveStaticInfoTime(int sportType, MatchListStaticInfoResponse response) {

        if (response != null && response.dataList != null && response.dataList.size() > 0) {
            StaticInfoRepository.setCachedTime(sportType, System.currentTimeMillis());
        }
    }

}
