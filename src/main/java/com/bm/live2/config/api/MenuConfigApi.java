/*
 * Two GET requests to the menu service, both sending channelCode, version name and clientType 1,
 * and both returning the raw response string. fetchMenuList feeds MenuConfigHelper and uses short
 * timeouts; fetchToastConfig feeds ChannelApkManager. Errors come back through MenuErrorHandler or
 * MenuUiErrorHandler to handleError or handleUIError, which call onFailed with the error's code
 * and message.
 */
package com.bm.live2.config.api;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.OnUICallback;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

public class MenuConfigApi extends BaseHttpApi {

    private static final String listUrl = StringChartEncrypt.url_qiu + "-support/v2/support/menu/list";


    public Disposable fetchMenuList(ApiCallback<String> callback) {
        // Connect, read and write timeouts of 2000 ms each limit how long a slow server can delay
        // onFailed.
        return getApi(RxHttp.get(listUrl))
                .add("channelCode", AppUtils.getChannel())
                .add("version", AppUtils.getVersionName())
                .add("clientType", 1)
                .connectTimeout(2000)
                .readTimeout(2000)
                .writeTimeout(2000)
                .asResponse(String.class)
                .subscribe(callback::onSuccess, new MenuErrorHandler(callback));
    }


    private static final String toastUrl = StringChartEncrypt.url_qiu + "-support/version/get/isToast";

    //返回值 0不显示 1显示
    public Disposable fetchToastConfig(OnUICallback<String> callback) {
        // Uses the default timeouts. The body is passed to callback.onSuccess unparsed, so callers
        // compare it with string literals.
        return getApi(RxHttp.get(toastUrl))
                .add("channelCode", AppUtils.getChannel())
                .add("version", AppUtils.getVersionName())
                .add("clientType", 1)
                .asResponse(String.class)
                .subscribe(callback::onSuccess, new MenuUiErrorHandler(callback));
    }

    public static void handleError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void handleUIError(OnUICallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

}
