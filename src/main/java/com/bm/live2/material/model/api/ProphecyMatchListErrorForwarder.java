/*
 * Stores a LifecycleCallback and delegates each handleErrorInfo call, callback and ErrorInfo
 * together, to MaterialApi.getProphecyMatchListFailed; the class has no other behaviour.
 */
package com.bm.live2.material.model.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

public final class ProphecyMatchListErrorForwarder implements OnError {

    public final LifecycleCallback callback;

    public ProphecyMatchListErrorForwarder(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        MaterialApi.getProphecyMatchListFailed(callback, info);
    }
}
