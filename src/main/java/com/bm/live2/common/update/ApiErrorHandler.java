/*
 * Adapts the OnError interface to UpdateApi: it keeps one callback from construction and forwards
 * each reported ErrorInfo, with that callback, to UpdateApi.dispatchApiError.
 */
package com.bm.live2.common.update;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * 将错误交给 UpdateApi 处理。
 */
public final class ApiErrorHandler implements OnError {

    public final LifecycleCallback callback;

    public ApiErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void handleErrorInfo(ErrorInfo error) {
        UpdateApi.dispatchApiError(callback, error);
    }
}
