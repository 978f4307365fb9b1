/*
 * Bridges an OnError handler to the per-user follow error path: handleErrorInfo passes the
 * LifecycleCallback given at construction, plus the error details, to
 * FollowedHttpApi.onAddFollowed4UserError. Both accept overloads pass this instance and their
 * argument to OnErrorDispatcher, which then decides how each is handled.
 */
package com.bm.live2.score.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.LifecycleCallback;

public final class LifecycleErrorReporter implements OnError {
    public final LifecycleCallback callback;

    public LifecycleErrorReporter(final LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(final ErrorInfo errorInfo) {
        FollowedHttpApi.onAddFollowed4UserError(this.callback, errorInfo);
    }

    @Override
    public void accept(Object o) throws Exception {
        OnErrorDispatcher.dispatchAccept(this, o);
    }

    @Override
    public void accept(final Throwable t) throws Exception {
        OnErrorDispatcher.dispatchError(this, t);
    }
}
