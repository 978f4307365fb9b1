/*
 * Error handler that keeps an ApiCallback and passes each ErrorInfo it receives, together with
 * that callback, to BaseHttpApi.onApiListError.
 */
package com.bm.live2.common.api;

import com.bm.live2.common.callback.ApiCallback;

public final class BaseCallbackErrorHandler implements OnError {
    public final ApiCallback callback;

    public BaseCallbackErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo it) {
        BaseHttpApi.onApiListError(this.callback, it);
    }
}
