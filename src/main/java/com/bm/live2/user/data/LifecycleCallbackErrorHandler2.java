package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.appLoginOut1: hands the parsed error and the request's callback to
 * UserHttpApi.onAppLoginOut1Error.
 */
public final class LifecycleCallbackErrorHandler2 implements OnError {
    private final LifecycleCallback callback;

    public LifecycleCallbackErrorHandler2(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onAppLoginOut1Error(callback, errorInfo);
    }
}
