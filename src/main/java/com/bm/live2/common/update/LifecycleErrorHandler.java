/*
 * Wraps a callback as an OnError: each ErrorInfo passed to handleErrorInfo is forwarded, together
 * with the stored callback, to UpdateApi.dispatchCheckError.
 */
package com.bm.live2.common.update;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * 将错误交给 UpdateApi 处理。
 */
public final class LifecycleErrorHandler implements OnError {

    public final LifecycleCallback callback;

    public LifecycleErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo error) {
        UpdateApi.dispatchCheckError(callback, error);
    }
}
