package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.updateAnthorNotice: hands the parsed error and the request's callback to
 * UserHttpApi.onUpdateAnthorNoticeError.
 */
public final class LifecycleCallbackErrorHandler1 implements OnError {
    private final LifecycleCallback callback;

    public LifecycleCallbackErrorHandler1(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onUpdateAnthorNoticeError(callback, errorInfo);
    }
}
