/*
 * Adapts an ApiCallback to the OnError interface: each ErrorInfo it receives is passed, together
 * with the stored callback, to CommonHttpApi.dispatchPaymentFailed.
 */
package com.bm.live2.common.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

public final class ApiCallbackErrorRelay implements OnError {
    public final ApiCallback callback;

    public ApiCallbackErrorRelay(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo error) {
        CommonHttpApi.dispatchPaymentFailed(callback, error);
    }
}
