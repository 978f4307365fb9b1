/*
 * Adapts an OnUICallback to OnError for fetchToastConfig: each ErrorInfo goes to
 * MenuConfigApi.handleUIError, which calls onFailed with its code and message.
 */
package com.bm.live2.config.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.OnUICallback;

public final class MenuUiErrorHandler
        implements OnError {
    public final OnUICallback uiCallback;

    public MenuUiErrorHandler(OnUICallback onUICallback) {
        super();
        this.uiCallback = onUICallback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        MenuConfigApi.handleUIError(this.uiCallback, errorInfo);
    }
}
