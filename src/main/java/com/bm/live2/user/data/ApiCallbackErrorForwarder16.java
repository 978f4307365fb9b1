package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.payingOrder: hands the parsed error and the request's callback to
 * UserHttpApi.onPayingOrderError.
 */
public final class ApiCallbackErrorForwarder16 implements OnError {
    private final ApiCallback callback;

    public ApiCallbackErrorForwarder16(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onPayingOrderError(callback, errorInfo);
    }
}
