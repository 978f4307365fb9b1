/*
 * Adapts an ApiCallback to OnError for fetchMenuList: each ErrorInfo goes to
 * MenuConfigApi.handleError, which calls onFailed with its code and message.
 */
package com.bm.live2.config.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

public final class MenuErrorHandler
        implements OnError {
    public final ApiCallback callback;

    public MenuErrorHandler(ApiCallback apiCallback) {
        super();
        this.callback = apiCallback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        MenuConfigApi.handleError(this.callback, errorInfo);
    }
}
