package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.appRegisterTk: hands the parsed error and the request's callback to
 * UserHttpApi.onAppRegisterTkError.
 */
public final class ApiCallbackErrorForwarder5 implements OnError {
    private final ApiCallback callback;

    public ApiCallbackErrorForwarder5(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onAppRegisterTkError(callback, errorInfo);
    }
}
