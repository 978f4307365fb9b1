/*
 * Holds a LifecycleCallback, not an ApiCallback, and on handleErrorInfo hands it together with the
 * ErrorInfo to MaterialApi.getProphecyListFailed, doing nothing else.
 */
package com.bm.live2.material.model.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

public final class ProphecyListErrorForwarder implements OnError {

    public final LifecycleCallback callback;

    public ProphecyListErrorForwarder(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        MaterialApi.getProphecyListFailed(callback, info);
    }
}
