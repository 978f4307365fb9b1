package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.follow4H5: hands the parsed error and the request's callback to
 * UserHttpApi.onFollow4H5Error.
 */
public final class Follow4H5ErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public Follow4H5ErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onFollow4H5Error(callback, errorInfo);
    }
}
