package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.queryOrder: hands the parsed error and the request's callback to
 * UserHttpApi.onQueryOrderError.
 */
public final class ApiCallbackErrorForwarder12 implements OnError {
    private final ApiCallback callback;

    public ApiCallbackErrorForwarder12(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onQueryOrderError(callback, errorInfo);
    }
}
