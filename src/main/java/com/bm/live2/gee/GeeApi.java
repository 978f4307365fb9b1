/*
 * Sends the v4 captcha result to the server for checking. checkCaptcha posts the entity as JSON,
 * delivers the response on the owner's main thread for as long as the owner's lifecycle allows,
 * and routes errors through GeeErrorHandler to handleError, which hands the code and message to
 * the callback.
 */
package com.bm.live2.gee;

import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.LifecycleCallback;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

public class GeeApi extends BaseHttpApi {

    /**
     * Each path is appended to StringChartEncrypt.url_qiu, and the request URL is the base URL
     * followed by this result.
     */
    private static final String VALIDATE_URL = StringChartEncrypt.url_qiu + "-passport/app/v2/validate/gee";
    private static final String CHECK_V2_URL = StringChartEncrypt.url_qiu + "-passport/app/v2/validate/gee/check";
    private static final String CHECK_V4_URL = StringChartEncrypt.url_qiu + "-passport/app/v4/validate/gee/check";

    private static void notifyFailed(LifecycleCallback callback, ErrorInfo response) throws Exception {
        callback.onFailed(response.getErrorCode(), response.getErrorMsg());
    }

    /**
     * Returns the Disposable, so the caller can also cancel the request by hand.
     */
    public Disposable checkCaptcha(GeeValidateCheckV4 checkEntity, LifecycleCallback<String> callback) {
        return getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + CHECK_V4_URL))
                .setJsonParams(new Gson().toJson(checkEntity))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> callback.onSuccess(s), new GeeErrorHandler(callback));
    }

    /**
     * Anything the callback throws while handling the failure is rethrown unchanged, checked or
     * not, without being wrapped.
     */
    public static void handleError(final LifecycleCallback callback, ErrorInfo res) {
        try {
            notifyFailed(callback, res);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
