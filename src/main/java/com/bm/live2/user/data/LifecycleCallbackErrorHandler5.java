package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.userMessageRead: hands the parsed error and the request's callback to
 * UserHttpApi.onUserMessageReadError.
 */
public final class LifecycleCallbackErrorHandler5 implements OnError {
    private final LifecycleCallback callback;

    public LifecycleCallbackErrorHandler5(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onUserMessageReadError(callback, errorInfo);
    }
}
