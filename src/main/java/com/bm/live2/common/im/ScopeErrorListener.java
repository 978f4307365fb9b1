/*
 * Passes each ErrorInfo of a failed sendChatMsg to dispatchSendFailure, which calls the held
 * ScopeCallback's onFailed with its code and message.
 */
package com.bm.live2.common.im;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ScopeCallback;

public final class ScopeErrorListener implements OnError {

    public final ScopeCallback callback;

    public ScopeErrorListener(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        ImHttpApi.dispatchSendFailure(callback, errorInfo);
    }
}
