package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

/**
 * Error handler of UserHttpApi.upAgentCode: the request has no callback, so errors go to
 * UserHttpApi.onUpAgentCodeError with only the ErrorInfo.
 */
public final class NoCallbackErrorHandler2 implements OnError {

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onUpAgentCodeError(errorInfo);
    }
}
