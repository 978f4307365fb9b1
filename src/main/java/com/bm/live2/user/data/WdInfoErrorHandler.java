package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.queryWdInfo: hands the parsed error and the request's callback to
 * UserHttpApi.onQueryWdInfoError.
 */
public final class WdInfoErrorHandler implements OnError {
    private final ApiCallback callback;

    public WdInfoErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onQueryWdInfoError(callback, errorInfo);
    }
}
