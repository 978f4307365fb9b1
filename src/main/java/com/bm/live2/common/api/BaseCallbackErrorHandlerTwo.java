/*
 * Error handler that keeps an ApiCallback and passes each ErrorInfo it receives, together with
 * that callback, to BaseHttpApi.onApiEchat2Error.
 */
package com.bm.live2.common.api;

import com.bm.live2.common.callback.ApiCallback;

public final class BaseCallbackErrorHandlerTwo implements OnError {
    public final ApiCallback callback;

    public BaseCallbackErrorHandlerTwo(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo it) {
        BaseHttpApi.onApiEchat2Error(this.callback, it);
    }
}
