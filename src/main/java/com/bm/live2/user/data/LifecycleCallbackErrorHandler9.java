package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.getSetPasswordTkV2: hands the parsed error and the request's callback to
 * UserHttpApi.onGetSetPasswordTkV2Error.
 */
public final class LifecycleCallbackErrorHandler9 implements OnError {
    private final LifecycleCallback callback;

    public LifecycleCallbackErrorHandler9(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onGetSetPasswordTkV2Error(callback, errorInfo);
    }
}
