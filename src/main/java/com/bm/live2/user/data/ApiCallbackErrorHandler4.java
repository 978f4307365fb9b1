package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.appLogin: hands the parsed error and the request's callback to
 * UserHttpApi.onAppLoginError.
 */
public final class ApiCallbackErrorHandler4 implements OnError {
    private final ApiCallback callback;

    public ApiCallbackErrorHandler4(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onAppLoginError(callback, errorInfo);
    }
}
