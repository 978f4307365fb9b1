package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.userMessageFindHas: hands the parsed error and the request's callback to
 * UserHttpApi.onUserMessageFindHasError.
 */
public final class LifecycleCallbackErrorForwarder3 implements OnError {
    private final LifecycleCallback callback;

    public LifecycleCallbackErrorForwarder3(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onUserMessageFindHasError(callback, errorInfo);
    }
}
