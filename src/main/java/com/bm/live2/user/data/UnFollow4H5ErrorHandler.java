package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.unFollow4H5: hands the parsed error and the request's callback to
 * UserHttpApi.onUnFollow4H5Error.
 */
public final class UnFollow4H5ErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public UnFollow4H5ErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onUnFollow4H5Error(callback, errorInfo);
    }
}
