package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.getUserAnchor: hands the parsed error and the request's callback to
 * UserHttpApi.onGetUserAnchorError.
 */
public final class GetUserAnchorErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public GetUserAnchorErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onGetUserAnchorError(callback, errorInfo);
    }
}
