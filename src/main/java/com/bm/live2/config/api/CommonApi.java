/*
 * Network calls for banners and bandwidth reporting, built on RxHttp through BaseHttpApi.getApi.
 * Banners come in two forms: one call subscribes itself and reports to an ApiCallback on the main
 * thread, the other returns an Observable for the caller to subscribe to. The bandwidth report is
 * fire-and-forget, with its result and errors passed to handlers in this class.
 * CallbackErrorHandler and CommonErrorHandler route RxJava errors back here through handleFailed
 * and handleError.
 */
package com.bm.live2.config.api;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.utils.GreenAnchorFillerUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import rxhttp.RxHttp;

public class CommonApi extends BaseHttpApi {

    public static final String bandwidthReportUrl = StringChartEncrypt.url_qiu + "-support/client/live/source/bandwidth/report";

    public static final String bannerUrl = StringChartEncrypt.url_qiu + "-news/v2/banner/find/position";

    /**
     * Sends client, the given position and the current listType. The request runs on the
     * SchedulersUtils scheduler and results arrive on the main thread: successes go through
     * notifySuccess and errors through CallbackErrorHandler. The returned Disposable lets the
     * caller cancel.
     */
    public Disposable fetchBannerListAsync(int i, ApiCallback<List<CommonBannerInfo>> builder) {
        return getApi(RxHttp.get(bannerUrl))
                .add("client", "APP/H5")
                .add("position", i)
                .add("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .asResponseList(CommonBannerInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommonBannerInfo>>() {
                    @Override
                    public void accept(List<CommonBannerInfo> useFlag) throws Exception {
                        notifySuccess(builder, useFlag);
                    }
                }, new CallbackErrorHandler(builder));
    }

    /**
     * Same request as fetchBannerListAsync, but nothing is sent until the Observable is
     * subscribed. There is no observeOn, so the subscriber chooses the thread that receives
     * results.
     */
    public Observable<List<CommonBannerInfo>> fetchBannerList(int i) {
        return getApi(RxHttp.get(bannerUrl))
                .add("client", "APP/H5")
                .add("position", i)
                .add("listType", GreenAnchorFillerUtil.INSTANCE.getListType())
                .asResponseList(CommonBannerInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler());

    }

    public void reportBandwidth(int liveType, int anchorId, int matchId, String tourId, long flow) {
        // Unlike the banner URL, this URL is prefixed with getBaseUrl(). anchorId is sent only
        // when it is non-zero, through the boolean third argument of add.
        getApi(RxHttp.postJson(getBaseUrl() + bandwidthReportUrl))
                .add("bandwidthConsumption", flow)
                .add("deviceId", AppUtils.getDeviceId32())
                .add("liveType", liveType)
                .add("matchId", matchId)
                .add("anchorId", anchorId, !(anchorId == 0))
                .add("tournamentId", tourId)
                .add("userId", LoginManager.getUid2())
                .asResponse(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        onBandwidthReported(s);
                    }
                }, new CommonErrorHandler());
    }

    private void onBandwidthReported(String message) {

    }

    private static void notifySuccess(ApiCallback<List<CommonBannerInfo>> callback, List<CommonBannerInfo> banners) {
        callback.onSuccess(banners);
    }

    /**
     * Called by CallbackErrorHandler: passes the error's code and message to onFailed.
     */
    public static void handleFailed(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleError(ErrorInfo errorInfo) {

    }
}
