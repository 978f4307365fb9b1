/*
 * Ties a LifecycleCallback to FollowedHttpApi.onCancelFollowed4DeviceLifecycleError.
 * handleErrorInfo forwards the stored callback with each ErrorInfo, and both accept overloads pass
 * their argument, together with this handler, to OnErrorDispatcher.
 */
package com.bm.live2.score.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.LifecycleCallback;

public final class FollowedListErrorHandler implements OnError {
    /**
     * Stored without a null check, so a null callback is passed along as is by handleErrorInfo.
     */
    public final LifecycleCallback callback;

    public FollowedListErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        FollowedHttpApi.onCancelFollowed4DeviceLifecycleError(callback, errorInfo);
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
