/*
 * Holds the integral and wallet endpoint URLs and fetches the wallet withdrawal record list with
 * RxHttp. getWdList runs the request on a worker scheduler, delivers on the Android main thread,
 * and reports success straight to the ApiCallback. Errors go through an ApiErrorHandler, which
 * comes back to dispatchError so that the callback's onFailed receives the error code and message.
 */
package com.bm.live2.user.ui.task;

import capture.utils.SchedulersUtils;

import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.data.bean.ResponseListBean;
import com.bm.live2.user.data.WdrawalListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import rxhttp.RxHttp;

public class TaskHttpApi extends BaseHttpApi {


    /**
     * Shared prefix for the gain record and plain record endpoints; the wallet URL below is built
     * from the server prefix directly instead.
     */
    private static final String integralUrl = StringChartEncrypt.url_qiu + "-integral/app/integral";

    /**
     * 积分获取记录接口
     */
    public static final String gainRecordUrl = integralUrl + "/gain/record";

    /**
     * 积分记录接口
     */
    public static final String recordUrl = integralUrl + "/record";
    //钱包提现记录
    public static final String walletRecordUrl = StringChartEncrypt.url_qiu+"-integral/cash/wallet/v1/record";

    /**
     * Every entry of uploadMap is sent as a request parameter and the body is parsed as
     * WdrawalListBean; the returned Disposable lets the caller cancel the request.
     */
    public Disposable getWdList(Map<String, String> uploadMap, ApiCallback<ResponseListBean<WdrawalListBean.WdItemBean>> callback) {
        return getApi(RxHttp.get(walletRecordUrl))
                .addAll(uploadMap)
                .asResponse(WdrawalListBean.class)
                .subscribeOn(SchedulersUtils.workScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBean -> notifySuccess(callback, responseBean), new ApiErrorHandler(callback));
    }


    private static void notifySuccess(final ApiCallback callback, WdrawalListBean responseBean) throws Exception {
        callback.onSuccess(responseBean);
    }

    /**
     * notifyFailed declares a checked exception, so any throwable is rethrown through sneakyThrow,
     * which lets this method be called without a throws clause.
     */
    public static void dispatchError(ApiCallback callback, ErrorInfo info) {
        try {
            TaskHttpApi.notifyFailed(callback, info);
        } catch (Throwable e) {
            throw TaskHttpApi.sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void notifyFailed(ApiCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }
}
