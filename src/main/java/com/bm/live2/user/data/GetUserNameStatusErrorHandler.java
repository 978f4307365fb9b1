package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.getUserNameStatus: hands the parsed error and the request's callback to
 * UserHttpApi.onGetUserNameStatusError.
 */
public final class GetUserNameStatusErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public GetUserNameStatusErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onGetUserNameStatusError(callback, errorInfo);
    }
}
