/*
 * Error consumer for RxJava subscriptions that routes failures to an ApiCallback: both accept
 * overloads hand off to OnErrorDispatcher, and handleErrorInfo passes an ErrorInfo to
 * TaskHttpApi.dispatchError, which reports its code and message to the callback's onFailed.
 */
package com.bm.live2.user.ui.task;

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
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }

    @Override
    public void accept(Object value) throws Exception {
        OnErrorDispatcher.dispatchAccept(this, value);
    }

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        TaskHttpApi.dispatchError(this.callback, info);
    }
}
