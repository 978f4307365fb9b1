package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.getWallRecharge: hands the parsed error and the request's callback to
 * UserHttpApi.onGetWallRechargeError.
 */
public final class ApiCallbackErrorForwarder7 implements OnError {
    private final ApiCallback callback;

    public ApiCallbackErrorForwarder7(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onGetWallRechargeError(callback, errorInfo);
    }
}
