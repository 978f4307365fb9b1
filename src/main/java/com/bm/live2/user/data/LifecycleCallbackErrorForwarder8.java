package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.appSetPassword: hands the parsed error and the request's callback to
 * UserHttpApi.onAppSetPasswordError.
 */
public final class LifecycleCallbackErrorForwarder8 implements OnError {
    private final LifecycleCallback callback;

    public LifecycleCallbackErrorForwarder8(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onAppSetPasswordError(callback, errorInfo);
    }
}
