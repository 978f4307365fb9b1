/*
 * Error handler that keeps an ApiCallback and passes each ErrorInfo it receives, together with
 * that callback, to BaseHttpApi.onApiEchatError.
 */
package com.bm.live2.common.api;

import com.bm.live2.common.callback.ApiCallback;

public final class BaseCallbackErrorHandlerThree implements OnError {
    public final ApiCallback callback;

    public BaseCallbackErrorHandlerThree(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo it) {
        BaseHttpApi.onApiEchatError(this.callback, it);
    }
}
