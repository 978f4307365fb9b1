/*
 * Ties an ApiCallback to FollowedHttpApi.onCancelFollowed4DeviceError. handleErrorInfo forwards
 * the stored callback with each ErrorInfo, and both accept overloads pass their argument, together
 * with this handler, to OnErrorDispatcher.
 */
package com.bm.live2.score.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.ApiCallback;

public final class FollowedApiCallbackErrorHandler implements OnError {
    /**
     * Set once by the constructor, so every forwarded error reaches this same callback.
     */
    public final ApiCallback callback;

    public FollowedApiCallbackErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        FollowedHttpApi.onCancelFollowed4DeviceError(callback, errorInfo);
    }

    @Override
    public void accept(Object value) throws Exception {
        OnErrorDispatcher.acceptObject(this, value);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.acceptThrowable(this, throwable);
    }
}
