package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.getWalletFlow: hands the parsed error and the request's callback to
 * UserHttpApi.onGetWalletFlowV1Error.
 */
public final class ApiCallbackErrorForwarder11 implements OnError {
    private final ApiCallback callback;

    public ApiCallbackErrorForwarder11(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onGetWalletFlowV1Error(callback, errorInfo);
    }
}
