package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.getUserInfoByUid: hands the parsed error and the request's callback to
 * UserHttpApi.onGetUserInfoByUidError.
 */
public final class LifecycleCallbackErrorForwarder14 implements OnError {
    private final LifecycleCallback callback;

    public LifecycleCallbackErrorForwarder14(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onGetUserInfoByUidError(callback, errorInfo);
    }
}
