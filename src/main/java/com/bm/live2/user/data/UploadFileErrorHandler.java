package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Error handler of UserHttpApi.uploadFile: hands the parsed error and the request's callback to
 * UserHttpApi.onUploadFileError.
 */
public final class UploadFileErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public UploadFileErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onUploadFileError(callback, errorInfo);
    }
}
