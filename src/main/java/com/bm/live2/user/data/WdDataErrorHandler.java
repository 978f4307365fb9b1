package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.wdData: hands the parsed error and the request's callback to
 * UserHttpApi.onWdDataError.
 */
public final class WdDataErrorHandler implements OnError {
    private final ApiCallback callback;

    public WdDataErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onWdDataError(callback, errorInfo);
    }
}
