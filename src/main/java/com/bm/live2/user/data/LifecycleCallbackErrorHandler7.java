package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.amendPassword: hands the parsed error and the request's callback to
 * UserHttpApi.onAmendPasswordError.
 */
public final class LifecycleCallbackErrorHandler7 implements OnError {
    private final LifecycleCallback callback;

    public LifecycleCallbackErrorHandler7(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onAmendPasswordError(callback, errorInfo);
    }
}
