/*
 * Wraps an ApiCallback as an OnError. Both accept overloads hand this handler and the received
 * value to OnErrorDispatcher, and handleErrorInfo sends an ErrorInfo with the stored callback to
 * LiveHttpApi.onApiError.
 */
package com.bm.live2.common.api.httpapi;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.ApiCallback;

public final class ApiErrorHandler implements OnError {

    public final ApiCallback callback;

    public ApiErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo info) {
        LiveHttpApi.onApiError(callback, info);
    }

    @Override
    public void accept(Object o) throws Exception {
        OnErrorDispatcher.acceptObject(this, o);
    }

    @Override
    public void accept(Throwable e) throws Exception {
        OnErrorDispatcher.acceptThrowable(this, e);
    }

}
