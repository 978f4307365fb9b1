package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.getUnreadMessageCount: hands the parsed error and the request's callback to
 * UserHttpApi.onGetUnreadMessageCountError.
 */
public final class UnreadMessageCountErrorHandler implements OnError {
    private final ApiCallback callback;

    public UnreadMessageCountErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onGetUnreadMessageCountError(callback, errorInfo);
    }
}
