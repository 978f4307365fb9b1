package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.userMessageDelete: hands the parsed error and the request's callback to
 * UserHttpApi.onUserMessageDeleteError.
 */
public final class LifecycleCallbackErrorForwarder12 implements OnError {
    private final LifecycleCallback callback;

    public LifecycleCallbackErrorForwarder12(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onUserMessageDeleteError(callback, errorInfo);
    }
}
