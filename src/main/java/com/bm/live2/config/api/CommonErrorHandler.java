/*
 * Error sink for the bandwidth report, which has no caller callback: each ErrorInfo is passed to
 * CommonApi.handleError.
 */
package com.bm.live2.config.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class CommonErrorHandler
        implements OnError {
    public CommonErrorHandler() {
        super();
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        CommonApi.handleError(errorInfo);
    }
}
