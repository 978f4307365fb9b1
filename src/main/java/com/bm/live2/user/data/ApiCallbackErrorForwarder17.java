package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.appFindPassword: hands the parsed error and the request's callback to
 * UserHttpApi.onAppFindPasswordError.
 */
public final class ApiCallbackErrorForwarder17 implements OnError {
    private final ApiCallback callback;

    public ApiCallbackErrorForwarder17(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onAppFindPasswordError(callback, errorInfo);
    }
}
