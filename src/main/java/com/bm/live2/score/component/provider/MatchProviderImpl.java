/*
 * Implements the match provider that ARouter registers under a path, built on three
 * fire-and-forget POST requests and three blocking preloads. The POST requests fetch odds, static
 * info and extends data, each with query parameters built from the saved filter config. The
 * preload methods run a request on the caller's thread and wrap its first value in a preloader
 * result. The async chains parse on the IO scheduler and deliver on the main thread, where a
 * non-empty odds or extends result stamps the repository's cache time. Failures pass through the
 * small OnError handler classes back into this class's static error hooks.
 */
package com.bm.live2.score.component.provider;

import android.content.Context;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.baselib.provider.IMatchProvider;
import com.bm.live2.baselib.repository.MatchExtendsRepository;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.bm.live2.score.ui.match.scorelist.vm.MatchListExtendsResponseFunction;
import com.bm.live2.score.ui.match.scorelist.vm.MatchListOdsResponseFunction;
import com.bm.live2.score.ui.match.scorelist.vm.MatchListResponseFunction;
import com.bm.live2.score.ui.match.scorelist.vm.MatchListStaticInfoResponseFunction;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.Map;

import rxhttp.RxHttp;

@Route(path = "/MATCH/match_service")
public class MatchProviderImpl implements IMatchProvider {

    /**
     * Each provider instance creates its own request helper, and every request below is built
     * through its getApi wrapper.
     */
    MatchHttpApi api = new MatchHttpApi();

    /**
     * MatchOdsErrorHandler calls this when the odds request in refreshMatches fails; it only
     * delegates to the logging hook.
     */
    public static void onOdsError(ErrorInfo errorInfo) {
        logOdsError(errorInfo);
    }

    // request errors are ignored
    private static void logOdsError(ErrorInfo errorInfo) {
    }

    /**
     * MatchStaticErrorHandler calls this when the static-info request in clearMatches fails; the
     * hook it calls has an empty body, so nothing else happens.
     */
    public static void onStaticError(ErrorInfo errorInfo) {
        logStaticError(errorInfo);
    }

    private static void logStaticError(ErrorInfo errorInfo) {
    }

    /**
     * MatchExtendsErrorHandler calls this when the request in startMatchSync fails; the hook below
     * has an empty body.
     */
    public static void onExtendsError(ErrorInfo errorInfo) {
        logExtendsError(errorInfo);
    }

    private static void logExtendsError(ErrorInfo errorInfo) {
    }

    /**
     * Runs on the main thread after the extends list is parsed. Only a non-null response with at
     * least one entry stamps cache id 1 with the current time. For example, a list of three items
     * records now, while null or an empty list leaves the stored timestamp as it was.
     */
    private static void saveExtendsCache(MatchListExtendsResponse matchListExtendsResponse) {
        if (matchListExtendsResponse != null && matchListExtendsResponse.dataList != null && matchListExtendsResponse.dataList.size() > 0) {
            MatchExtendsRepository.cacheId(1, System.currentTimeMillis());
        }
    }

    /**
     * Applies the same non-empty check as saveExtendsCache to the parsed odds list and writes the
     * same cache id.
     */
    private static void saveOdsCache(MatchListOdsResponse matchListOdsResponse) {
        if (matchListOdsResponse != null && matchListOdsResponse.dataList != null && matchListOdsResponse.dataList.size() > 0) {
            MatchExtendsRepository.cacheId(1, System.currentTimeMillis());
        }
    }

    private static void saveStaticInfo(MatchListStaticInfoResponse matchListStaticInfoResponse) {


    }

    /**
     * No setup is done here; the api helper is created together with the instance.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void refreshMatches() {
        // Query parameters are rebuilt from the saved filter config on every call, so a changed
        // filter applies to the next request.
        Map param = ScoreListUtil.buildQueryParams(ScoreListUtil.loadSavedFilterConfig());
        // The parsing map runs on the IO scheduler because observeOn comes after it; only the save
        // callback and the error handler run on the main thread.
        api.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchListOddsUrl))
                .addAll(param)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.io())
                .map(new MatchListOdsResponseFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MatchProviderImpl::saveOdsCache, new MatchOdsErrorHandler());
    }

    @Override
    public PreloaderResult preloadMatchById(long contentId) {
        // Blocks the calling thread until the tips request emits. The Integer body is wrapped in a
        // preloader result, and an empty completion yields PreloaderResult.empty(). A request
        // error is rethrown by blockingFirst.
        return api
                .getApi(RxHttp.get(String.format(MatchHttpApi.tipsUrl, contentId)))
                .asResponse(Integer.class)
                .map(new Function<Integer, PreloaderResult<Integer>>() {
                    @Override
                    public PreloaderResult<Integer> apply(@NonNull Integer integer) {
                        return PreloaderResult.of(integer);
                    }
                })
                .defaultIfEmpty(PreloaderResult.empty())
                // The preloader calls this on its worker thread and takes the result itself.
                .blockingFirst();
    }

    @Override
    public PreloaderResult preloadMatchByType(int type) {
        // Follows the same blocking pattern as preloadMatchById, but the item comes from
        // fetchMatchItem for the given type.
        return api.fetchMatchItem(type)
                .map(new Function<MatchItemBean, PreloaderResult<MatchItemBean>>() {
                    @Override
                    public PreloaderResult<MatchItemBean> apply(@NonNull MatchItemBean matchItemBean) {
                        return PreloaderResult.of(matchItemBean);
                    }
                })
                .defaultIfEmpty(PreloaderResult.empty())
                // The preloader calls this on its worker thread and takes the result itself.
                .blockingFirst();

    }

    @Override
    public PreloaderResult preloadMatchList() {
        // The request is subscribed on the IO scheduler, yet blockingFirst still makes the
        // caller's thread wait for the single parsed schedule response.
        Map param = ScoreListUtil.buildQueryParams(ScoreListUtil.loadSavedFilterConfig());
        return api
                .getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.recoupQueryAllByStatusUrl))
                .addAll(param)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .map(new MatchListResponseFunction(true, 1))
                .map(new Function<MatchScheduleTodayResponse, PreloaderResult>() {
                    @Override
                    public PreloaderResult<MatchScheduleTodayResponse> apply(MatchScheduleTodayResponse matchScheduleTodayResponse) {
                        return PreloaderResult.of(matchScheduleTodayResponse);
                    }

                })
                .defaultIfEmpty(PreloaderResult.empty())
                // The preloader calls this on its worker thread and takes the result itself.
                .blockingFirst();
    }

    @Override
    public void clearMatches() {
        Map param = ScoreListUtil.buildQueryParams(ScoreListUtil.loadSavedFilterConfig());
        // Posts the saved filters to the match info endpoint and parses the static info on the IO
        // scheduler. The result reaches saveStaticInfo on the main thread, and failures reach
        // MatchStaticErrorHandler.
        api.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchListInfoUrl))
                .addAll(param)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.io())
                .map(new MatchListStaticInfoResponseFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MatchProviderImpl::saveStaticInfo, new MatchStaticErrorHandler());
    }

    @Override
    public void startMatchSync() {
        Map param = ScoreListUtil.buildQueryParams(ScoreListUtil.loadSavedFilterConfig());
        // Fetches the extends list with the saved filters; a non-empty parsed result updates the
        // cache timestamp in saveExtendsCache.
        api.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchListExtendsUrl))
                .addAll(param)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.io())
                .map(new MatchListExtendsResponseFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MatchProviderImpl::saveExtendsCache, new MatchExtendsErrorHandler());
    }
}
