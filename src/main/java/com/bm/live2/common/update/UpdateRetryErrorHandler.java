/*
 * Captures an UpdateApi, a path, a tag and a callback at construction. On each reported ErrorInfo
 * it hands all five values to UpdateApi.dispatchRetryCheck, so that static method has the request
 * details as well as the error.
 */
package com.bm.live2.common.update;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * 将错误连同请求参数交给 UpdateApi 处理。
 */
public final class UpdateRetryErrorHandler implements OnError {

    public final UpdateApi api;
    public final String path;
    public final String tag;
    public final LifecycleCallback callback;

    public UpdateRetryErrorHandler(UpdateApi api, String path, String tag, LifecycleCallback callback) {
        this.api = api;
        this.path = path;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo error) {
        UpdateApi.dispatchRetryCheck(api, path, tag, callback, error);
    }
}
