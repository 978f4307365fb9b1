/*
 * Loads the match score list either from local storage through ScoreDataManager on a worker thread
 * or from the HTTP match API, and publishes the results into LiveDataWrap holders that the screen
 * observes. requestMatchList merges the list call with the period/stats and odds calls; a failure
 * in either side call is replaced by an empty response, so only a list failure reaches
 * todayLiveData as an error. Alongside the merge it starts static info and extends requests as
 * separate subscriptions; on timer refreshes each is throttled to once per three minutes by a
 * success timestamp kept per sport type in a repository. The static invoke* bridges let the error
 * handler classes call the private posting methods and rethrow any checked exception unchecked.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.baselib.repository.MatchExtendsRepository;
import com.bm.live2.baselib.repository.StaticInfoRepository;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import rxhttp.RxHttp;

/**
 * ViewModel for the match score list.
 */
public class ScoreListVM extends BaseScoreVM {
    
    /**
     * Holder for the network list result: it is handed to MatchConsumer for the merged request,
     * set by onPreloadResult, and receives list failures through postTodayError, each tagged with
     * its refresh type.
     */
    public LiveDataWrap<MatchScheduleTodayResponse> todayLiveData = new LiveDataWrap<>();
    
    /**
     * Holder for locally loaded lists; postListResult never sets null here and posts an empty list
     * instead.
     */
    public LiveDataWrap<List<MultiItemEntity>> listLiveData = new LiveDataWrap<>();

    public ScoreListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The single item only triggers the chain on a new thread; queryLocalMatches receives it but
     * ignores it. The result is delivered on the main thread, and the subscription is bound to
     * this view model's scope through RxLife.
     */
    @SuppressLint("CheckResult")
    public void loadLocalMatches(int sportType, int listType) {
        Observable.just("")
                  .subscribeOn(Schedulers.newThread())
                  .map(ignore -> queryLocalMatches(listType, sportType, ignore))
                  .observeOn(AndroidSchedulers.mainThread())
                  .as(RxLife.asOnMain(this))
                  .subscribe(this::postListResult);
    }

    /**
     * Picks the local source by listType: 1 gives the going list, 2 the upcoming list, 3 the
     * finished list loaded through a database callback, and any other value an empty list. The
     * parameter order (listType before sportType) is the reverse of loadLocalMatches.
     */
    private List queryLocalMatches(int listType, int sportType, String s) throws Exception {
        if (listType == 1) { 
            return com.bm.live2.score.ui.match.manager.ScoreDataManager.forSport(sportType).getGoingList();
        }
        if (listType == 2) { 
            return com.bm.live2.score.ui.match.manager.ScoreDataManager.forSport(sportType).getUpcomingList();
        }

        if (listType == 3) { 
            ArrayList<MultiItemEntity> localFinished = new ArrayList<>();
            
            // One count is enough because exactly one of onSuccess or onError releases the latch;
            // on error, or on a null or empty result, nothing is added and an empty list is
            // returned.
            CountDownLatch latch = new CountDownLatch(1);
            com.bm.live2.score.ui.match.manager.ScoreDataManager.forSport(sportType).loadFinishedList(new com.bm.live2.baselib.dao.DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
                @Override
                public void onSuccess(List<MultiItemEntity> result) {
                    if (result != null && !result.isEmpty()) {
                        // The callback may run on another thread and may even arrive after the
                        // wait has timed out, so both the add and the later copy take the same
                        // lock.
                        synchronized (localFinished) {
                            localFinished.addAll(result);
                        }
                    }
                    latch.countDown();
                }

                @Override
                public void onError(Exception error) {
                    latch.countDown();
                }
            });

            // Wait at most 3 seconds for the database callback
            try {
                // The boolean from await is ignored, so a timeout looks the same as success: after
                // 3 seconds the method returns whatever has been collected, usually an empty list.
                latch.await(3, java.util.concurrent.TimeUnit.SECONDS); 
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers up the chain can still see it; the method
                // then returns the partial result instead of failing.
                Thread.currentThread().interrupt();
            }
            
            synchronized (localFinished) {
                // Returns a copy taken under the lock, so a late callback that adds items cannot
                // change the list already handed to the caller.
                return new ArrayList<>(localFinished);
            }
        }

        return new ArrayList<>();
    }

    private void postListResult(List data) throws Exception {
        // Turns null into a fresh empty list, so observers of listLiveData never receive null.
        data = data == null || data.isEmpty() ? new ArrayList<>() : data;
        listLiveData.setData(data);
    }

    /**
     * Mutates the caller's map (userId, isFormated), and the same map instance is then shared by
     * the list, static info, extends, period and odds requests and by refreshEventList. A null map
     * is replaced by a new one, so the caller never sees the added keys.
     */
    public void requestMatchList(Map<String, Object> listParams, RefreshType refreshType, int listType) {

        if (listParams == null) {
            listParams = new HashMap<>();
        }

        // userId is added only for a positive uid; a null or zero uid leaves the key absent, or
        // leaves in place whatever the caller's map already held.
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0L) {
            listParams.put("userId", BaseHttpApi.getUid());
        }
        listParams.put("isFormated", 1);

        Observable listTask;
        Logan.log("sam4isHot", ".............................. status:" + listType + " sportType:"+getSportType(listParams));
        // Chooses the endpoint: for example, listType 0 with sport type 2 posts to
        // recoupQueryAllByStatusUrl, while listType 1 with sport type 1, or listType 0 with sport
        // type 3, posts to queryAllByStatusUrl. Both paths parse the response the same way.
        if ((listType == 5 || listType == 0 || listType == 2) && (getSportType(listParams) == 1 || getSportType(listParams) == 2)) { 
            listTask = matchApi
                    .getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.recoupQueryAllByStatusUrl))
                    .addAll(listParams)
                    .asResponse(String.class)
                    .subscribeOn(SchedulersUtils.backgroundScheduler())
                    .map(new MatchListResponseFunction(false, getSportType(listParams)));
            Logan.log("sam4isHot v12", ".............................. isHot:");
        } else {
            listTask = matchApi
                    .getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.queryAllByStatusUrl))
                    .addAll(listParams)
                    .asResponse(String.class)
                    .subscribeOn(SchedulersUtils.backgroundScheduler())
                    .map(new MatchListResponseFunction(false, getSportType(listParams)));
        }

        // Periodically refresh basic data, do not block list pipeline
        requestStaticInfoData(listParams, refreshType);
        // Periodically refresh extended data, do not block list pipeline
        requestExtendsData(listParams, refreshType);

        // Each side stream falls back to an empty response on error, so the merged stream fails
        // only when listTask fails. MatchConsumer receives each emission of the list, period and
        // odds responses, and the only error route is ScoreListLoadErrorHandler.
        onScopeStart(Observable.merge(listTask,
                requestPeriodAndStats(listParams).onErrorResumeNext(Observable.just(MatchListPeriodAndStatsResponseFunction.emptyPeriodAndStatsResponse())),
                requestOds(listParams).onErrorResumeNext(Observable.just(MatchListOdsResponseFunction.emptyOdsResponse())))
                  .subscribe(new MatchConsumer(listParams.toString(), todayLiveData, oddsData, refreshType),
                          new ScoreListLoadErrorHandler(this, refreshType)));

        // Sport type 1 also refreshes its event list separately
        if (getSportType(listParams) == 1) {
            refreshEventList(listParams, refreshType);
        }
    }

    /**
     * Normalizes the params the same way as requestMatchList, mutating the given map, and then
     * throttles only TIMER_LOADING refreshes; every other refresh type always sends the request.
     */
    public void requestExtendsData(Map<String, Object> requestParams, RefreshType refreshType) {

        if (requestParams == null) {
            requestParams = new HashMap<>();
        }

        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0L) {
            requestParams.put("userId", BaseHttpApi.getUid());
        }
        requestParams.put("isFormated", 1);

        int sportType = getSportType(requestParams);
 
        if (refreshType == RefreshType.TIMER_LOADING) {
            // The repository returns the time of the last successful extends load for this sport
            // type; a value of 0 or less means none is recorded and never throttles.
            long lastRequestTime = MatchExtendsRepository.getCachedId(sportType);
            
            long currentTime = System.currentTimeMillis();

            // Example: a last success at T with now at T+120000 skips the call, since 120000 is
            // under 180000 ms (three minutes); at T+200000 the request goes ahead.
            if ((currentTime - lastRequestTime) < 180000 && lastRequestTime > 0) {
                return;
            }
        }

        onScopeStart(requestExtends(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(matchListExtendsResponse -> {
                    // The timestamp is stored only for a non-empty dataList, so an empty or failed
                    // response leaves the throttle open for the next timer tick. The response
                    // itself is not posted anywhere here.
                    cacheExtendsTime(sportType, matchListExtendsResponse);
                }, new ScoreListStaticErrorHandler()));
    }

    /**
     * Requests odds without any throttle; a success goes to oddsData and a failure to oddsData's
     * error state, both tagged with refreshType. The given map is mutated as in requestMatchList.
     */
    public void requestOdsData(Map<String, Object> requestParams, RefreshType refreshType) {
        
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
  
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0L) {
            requestParams.put("userId", BaseHttpApi.getUid());
        }
        requestParams.put("isFormated", 1);

        onScopeStart(requestOds(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(matchListOdsResponse -> {
                    postOdsResult(refreshType, matchListOdsResponse);
                }, new ScoreListOdsErrorHandler(this, refreshType)));
    }

    /**
     * Requests period and stats without any throttle; the outcome is posted to periodAndStatsData,
     * tagged with refreshType, through postPeriodResult or ScoreListPeriodErrorHandler.
     */
    public void requestPeriodData(Map<String, Object> requestParams, RefreshType refreshType) {
        
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
        
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0L) {
            requestParams.put("userId", BaseHttpApi.getUid());
        }
        requestParams.put("isFormated", 1);

        onScopeStart(requestPeriodAndStats(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(matchListPeriodAndStatsResponse -> {
                    postPeriodResult(refreshType, matchListPeriodAndStatsResponse);
                }, new ScoreListPeriodErrorHandler(this, refreshType)));
    }

    /**
     * Mirrors requestExtendsData but reads and stores its timestamp in StaticInfoRepository; on
     * TIMER_LOADING it skips the call while the last non-empty success is under 180000 ms old, and
     * failures are dropped by ScoreListNoopErrorHandler.
     */
    public void requestStaticInfoData(Map<String, Object> requestParams, RefreshType refreshType) {
        
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }
        
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0L) {
            requestParams.put("userId", BaseHttpApi.getUid());
        }
        requestParams.put("isFormated", 1);

        int sportType = getSportType(requestParams);
  
        if (refreshType == RefreshType.TIMER_LOADING) {
            long lastRequestTime = StaticInfoRepository.getCachedTime(sportType);
            
            long currentTime = System.currentTimeMillis();

            if ((currentTime - lastRequestTime) < 180000 && lastRequestTime > 0) {
                return;
            }
        }

        onScopeStart(requestStaticInfo(requestParams)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(matchListStaticInfoResponse -> {
                    cacheStaticInfoTime(sportType, matchListStaticInfoResponse);
                }, new ScoreListNoopErrorHandler()));
    }

    /**
     * Publishes a preloaded result to todayLiveData with the same tagging as network results;
     * result must not be null, since isSuccess is called on it directly.
     */
    public void onPreloadResult(PreloaderResult<MatchScheduleTodayResponse> result, RefreshType refreshType) {
        if (result.isSuccess()) {
            todayLiveData.setDataWithTag(result.getData(), refreshType);
        } else {
            todayLiveData.setErrorWithTag(result.getErrorCode(), result.getErrorMsg(), refreshType);
        }
    }

    private void postTodayError(RefreshType refreshType, @NonNull ErrorInfo info) throws Exception {
        todayLiveData.setErrorWithTag(info.getErrorCode(), info.getErrorMsg(), refreshType);
    }

    private void postOdsResult(RefreshType refreshType, MatchListOdsResponse rsp) throws Exception {
        oddsData.setDataWithTag(rsp, refreshType);
    }

    private void postOdsError(RefreshType refreshType, @NonNull ErrorInfo info) throws Exception {
        oddsData.setErrorWithTag(info.getErrorCode(), info.getErrorMsg(), refreshType);
    }

    private void postPeriodResult(RefreshType refreshType, MatchListPeriodAndStatsResponse rsp) throws Exception {
        periodAndStatsData.setDataWithTag(rsp, refreshType);
    }

    private void postPeriodError(RefreshType refreshType, @NonNull ErrorInfo info) throws Exception {
        periodAndStatsData.setErrorWithTag(info.getErrorCode(), info.getErrorMsg(), refreshType);
    }

    /**
     * Records the time only when dataList exists and has at least one item; this timestamp drives
     * the three-minute throttle in requestStaticInfoData.
     */
    private static void cacheStaticInfoTime(int sportType, MatchListStaticInfoResponse staticInfoResponse) throws Exception {
        if (staticInfoResponse != null && staticInfoResponse.dataList != null && staticInfoResponse.dataList.size() > 0) {
            StaticInfoRepository.setCachedTime(sportType, System.currentTimeMillis());
        }
    }

    /**
     * Same rule as cacheStaticInfoTime, but the time is stored through
     * MatchExtendsRepository.cacheId and read back by requestExtendsData through getCachedId.
     */
    private static void cacheExtendsTime(int sportType, MatchListExtendsResponse extendsResponse) throws Exception {
        if (extendsResponse != null && extendsResponse.dataList != null && extendsResponse.dataList.size() > 0) {
            MatchExtendsRepository.cacheId(sportType, System.currentTimeMillis());
        }
    }

    /**
     * Static bridge used by ScoreListPeriodErrorHandler to reach the private postPeriodError; any
     * Throwable, checked or not, is rethrown unchanged through sneakyThrow.
     */
    public static void invokePeriodError(ScoreListVM scoreListVM, RefreshType refreshType, ErrorInfo info) {
        try {
            scoreListVM.postPeriodError(refreshType, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static bridge used by ScoreListOdsErrorHandler to reach the private postOdsError, rethrowing
     * any Throwable unchanged.
     */
    public static void invokeOdsError(ScoreListVM scoreListVM, RefreshType refreshType, ErrorInfo info) {
        try {
            scoreListVM.postOdsError(refreshType, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Failures of the extended data request are ignored
    private static void ignoreExtendsError(ErrorInfo info) throws Exception {
    }

    // Failures of the static info request are ignored
    private static void ignoreStaticInfoError(ErrorInfo info) throws Exception {
    }

    /**
     * Bridge used by ScoreListNoopErrorHandler; its target ignoreStaticInfoError is empty, so in
     * practice nothing is thrown or posted.
     */
    public static void invokeStaticError(ErrorInfo info) {
        try {
            ignoreStaticInfoError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Bridge used by ScoreListStaticErrorHandler; its target ignoreExtendsError is empty, so
     * failures of the extends request end here.
     */
    public static void invokeEmptyError(ErrorInfo info) {
        try {
            ignoreExtendsError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Bridge used by ScoreListLoadErrorHandler to post a list failure into todayLiveData through
     * the private postTodayError.
     */
    public static void invokeLoadError(ScoreListVM scoreListVM, RefreshType refreshType, ErrorInfo info) {
        try {
            scoreListVM.postTodayError(refreshType, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // treats that path as ending there.
        throw (T) thrown;
    }
}
