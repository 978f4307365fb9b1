package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.getAuthCode: hands the parsed error and the request's callback to
 * UserHttpApi.onGetAuthCodeError.
 */
public final class ApiCallbackErrorHandler1Dummy implements OnError {
    private final ApiCallback callback;

    public ApiCallbackErrorHandler1Dummy(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onGetAuthCodeError(callback, errorInfo);
    }
}
