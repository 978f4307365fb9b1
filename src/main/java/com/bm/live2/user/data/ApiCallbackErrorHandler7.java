package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.getInviteRecord: hands the parsed error and the request's callback to
 * UserHttpApi.onGetInviteRecordError.
 */
public final class ApiCallbackErrorHandler7 implements OnError {
    private final ApiCallback callback;

    public ApiCallbackErrorHandler7(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onGetInviteRecordError(callback, errorInfo);
    }
}
