package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

/**
 * Error handler of UserHttpApi.sendEmulatorReport: the request has no callback, so errors go to
 * UserHttpApi.onLogEmulatorReportError with only the ErrorInfo.
 */
public final class NoCallbackErrorForwarder implements OnError {

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onLogEmulatorReportError(errorInfo);
    }
}
