/*
 * Ties a LifecycleCallback to FollowedHttpApi.onAnchorHomeGuidInfo1Error. handleErrorInfo forwards
 * the stored callback with each ErrorInfo, and both accept overloads pass their argument, together
 * with this handler, to OnErrorDispatcher.
 */
package com.bm.live2.score.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.LifecycleCallback;

public final class FollowedEventErrorHandler implements OnError {
    /**
     * Final and assigned only in the constructor, so each forwarded error goes to this one
     * callback.
     */
    public final LifecycleCallback callback;

    public FollowedEventErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        FollowedHttpApi.onAnchorHomeGuidInfo1Error(callback, errorInfo);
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
