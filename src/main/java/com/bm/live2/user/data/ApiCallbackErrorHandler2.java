package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.getWalletFlow: hands the parsed error and the request's callback to
 * UserHttpApi.onGetWalletFlowError.
 */
public final class ApiCallbackErrorHandler2 implements OnError {
    private final ApiCallback callback;

    public ApiCallbackErrorHandler2(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onGetWalletFlowError(callback, errorInfo);
    }
}
