/*
 * Adapts an ApiCallback to OnError: each ErrorInfo goes to CommonApi.handleFailed, which calls
 * onFailed with the error's code and message.
 */
package com.bm.live2.config.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

public final class CallbackErrorHandler
        implements OnError {
    public final ApiCallback builder;

    public CallbackErrorHandler(ApiCallback arg1) {
        super();
        this.builder = arg1;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        CommonApi.handleFailed(this.builder, errorInfo);
    }
}
