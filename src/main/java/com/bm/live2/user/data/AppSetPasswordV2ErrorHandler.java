package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.appSetPassword: hands the parsed error and the request's callback to
 * UserHttpApi.onAppSetPasswordV2Error.
 */
public final class AppSetPasswordV2ErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public AppSetPasswordV2ErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onAppSetPasswordV2Error(callback, errorInfo);
    }
}
