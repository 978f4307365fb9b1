/*
 * Sends two HTTP requests with RxHttp and reports each outcome through an ApiCallback: a danmu
 * payment purchase and a lookup of the device's IM proxy connection info. On success, lambdas call
 * the private onX helpers, which forward the parsed value to callback.onSuccess. Failures are
 * handed to ApiCallbackErrorRelay or ApiCallbackErrorHandler. The public dispatch methods turn an
 * ErrorInfo into callback.onFailed with its code and message. The private failure helpers are
 * declared to throw Exception, so the dispatchers rely on sneakyThrow to rethrow without a throws
 * clause.
 */
package com.bm.live2.common.vm;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.constant.CommonHttpConstant;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.data.bean.UserAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

public class CommonHttpApi extends BaseHttpApi {

    /**
     * Returns the Disposable so the caller can cancel the purchase. Unlike getUserAuth, this chain
     * adds no subscribeOn or observeOn of its own.
     */
    public Disposable sendDanmuPayment(int dmType, int price, ApiCallback<Boolean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + CommonHttpConstant.redPacketBuyUrl))
                .add("dmType", dmType)
                .add("price", price * 100)
                .asResponse(Boolean.class)
                .subscribe(b -> onPaymentSuccess(callback, b), new ApiCallbackErrorRelay(callback));
    }

    // Requests the IM proxy connection info for this device
    public static void getUserAuth(String deviceId, ApiCallback<UserAuth> callback) {
        // The Disposable of this subscription is dropped, so the caller cannot cancel the request.
        // The work runs on the IO scheduler and results arrive on the Android main thread.
        RxHttp.get(getBaseUrl() + "/api/improxy/connection")
                .add("deviceId", deviceId)
                .asParser(new ResponseParser<UserAuth>() {
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(auth -> onUserAuthSuccess(callback, auth), new ApiCallbackErrorHandler(callback));
    }

    /**
     * The raw ApiCallback type lets one helper pass the bean on without generic checks.
     */
    private static void onUserAuthSuccess(ApiCallback callback, UserAuth auth) throws Exception {
        callback.onSuccess(auth);
    }

    private static void onUserAuthFailed(ApiCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    private static void onPaymentSuccess(ApiCallback callback, Boolean b) throws Exception {
        callback.onSuccess(b);
    }

    private static void onPaymentFailed(ApiCallback callback, ErrorInfo info) throws Exception {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    // Entry point for ApiCallbackErrorRelay (payment failures)
    public static void dispatchPaymentFailed(ApiCallback callback, ErrorInfo info) {
        try {
            onPaymentFailed(callback, info);
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only tells the compiler that this
            // branch ends, and the caught Throwable propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Entry point for ApiCallbackErrorHandler (auth failures)
    public static void dispatchUserAuthFailed(ApiCallback callback, ErrorInfo info) {
        try {
            onUserAuthFailed(callback, info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable, checked or not, leaves as is.
        // The RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
