package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.getWdList: hands the parsed error and the request's callback to
 * UserHttpApi.onGetWdListError.
 */
public final class WdListErrorHandler implements OnError {
    private final ApiCallback callback;

    public WdListErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onGetWdListError(callback, errorInfo);
    }
}
