/*
 * Adapts an OnError error report into GeeApi.handleError, which hands the error code and message
 * to the stored callback.
 */
package com.bm.live2.gee;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

public final class GeeErrorHandler implements OnError {
    public final LifecycleCallback callback;

    public GeeErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo res) {
        GeeApi.handleError(this.callback, res);
    }

}
