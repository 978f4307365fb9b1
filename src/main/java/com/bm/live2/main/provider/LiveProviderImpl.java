/*
 * Serves the live module's preload requests for the router path "/LIVE/live_service". Each preload
 * method runs one HTTP call and blocks until the first value arrives. It then wraps that value
 * with PreloaderResult.success, or falls back to failure when the stream completes empty. The
 * result types match what LiveLoadDataManager's listeners read: a hot-match list, an
 * AnchorResponse, an Anchor and a banner list. preloadLiveGift returns a bare result without any
 * request.
 */
package com.bm.live2.main.provider;

import android.annotation.SuppressLint;
import android.content.Context;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.data.entity.Anchor;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotMatch;
import com.bm.live2.baselib.data.live.data.entity.AnchorResponse;
import com.bm.live2.baselib.provider.ILiveProvider;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.config.api.CommonApi;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @name 实现类
 */
@Route(path = "/LIVE/live_service")
public class LiveProviderImpl implements ILiveProvider {

    LiveHttpApi httpApi = new LiveHttpApi();
    private CommonApi commonApi = new CommonApi();


    /**
     * Subscribes on SchedulersUtils' scheduler. onErrorReturnItem turns a request error into
     * failure, and blockingFirst gives failure when nothing is emitted.
     */
    @Override
    public PreloaderResult preloadLiveRoom() {
        return httpApi.getHotMatches()
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new Function<List<AnchorHotMatch>, PreloaderResult>() {
                    @Override
                    public PreloaderResult<List<AnchorHotMatch>> apply(List<AnchorHotMatch> model) {
                        return PreloaderResult.success(model);
                    }
                }).onErrorReturnItem(PreloaderResult.failure())
                .blockingFirst(PreloaderResult.failure());
    }

    /**
     * Asks for page 1 with a page size of 1000, both sent as strings. LiveLoadDataManager then
     * reads totalPage and totalCount from the reply.
     */
    @Override
    public PreloaderResult preloadLiveList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", 1 + "");
        params.put("pageSize", "1000");
        return httpApi.getLiveAnchorPage(params)
                .subscribeOn(SchedulersUtils.getScheduler())

                .map(new Function<AnchorResponse, PreloaderResult>() {
                    @Override
                    public PreloaderResult<AnchorResponse> apply(AnchorResponse model) {
                        return PreloaderResult.success(model);
                    }
                }).onErrorReturnItem(PreloaderResult.failure())
                .blockingFirst(PreloaderResult.failure());
    }

    @Override
    public PreloaderResult preloadLiveGift() {
        return new PreloaderResult();
    }

    /**
     * Has no onErrorReturnItem, so an error from getAnchorTypes is rethrown by blockingFirst to
     * the caller instead of becoming a failure result.
     */
    @SuppressLint("CheckResult")
    @Override
    public PreloaderResult preloadLiveProfile() {
        return httpApi.getAnchorTypes()
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new Function<Anchor, PreloaderResult>() {
                    @Override
                    public PreloaderResult<Anchor> apply(Anchor model) {
                        return PreloaderResult.success(model);
                    }
                })
                .blockingFirst(PreloaderResult.failure());
    }

    /**
     * Passes 1 to fetchBannerList and has no subscribeOn. An error maps to failure, and an empty
     * stream yields the failure default.
     */
    @Override
    public PreloaderResult preloadLiveBanner() {
        return commonApi.fetchBannerList(1)
                .map(new Function<List<CommonBannerInfo>, PreloaderResult>() {
                    @Override
                    public PreloaderResult<List<CommonBannerInfo>> apply(List<CommonBannerInfo> data) {
                        return PreloaderResult.success(data);
                    }
                }).onErrorReturnItem(PreloaderResult.failure())
                .blockingFirst(PreloaderResult.failure());
    }

    /**
     * Needs no setup, since both API objects are created as fields.
     */
    @Override
    public void init(Context context) {

    }
}
