package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.appAuthCodeLogin: hands the parsed error and the request's callback to
 * UserHttpApi.onAppAuthCodeLoginError.
 */
public final class ApiCallbackErrorForwarder6 implements OnError {
    private final ApiCallback callback;

    public ApiCallbackErrorForwarder6(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onAppAuthCodeLoginError(callback, errorInfo);
    }
}
