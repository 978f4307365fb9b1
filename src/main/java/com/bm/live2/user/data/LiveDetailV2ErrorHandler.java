package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.getLiveDetailV2: hands the parsed error and the request's callback to
 * UserHttpApi.onGetLiveDetailV2Error.
 */
public final class LiveDetailV2ErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public LiveDetailV2ErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onGetLiveDetailV2Error(callback, errorInfo);
    }
}
