/*
 * Passes each ErrorInfo of a failed getJuggleDomains call to dispatchUiFailure, which calls the
 * held OnUICallback's onFailed with its code and message.
 */
package com.bm.live2.common.im;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.OnUICallback;

public final class UiFailureHandler implements OnError {

    public final OnUICallback callback;

    public UiFailureHandler(OnUICallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        ImHttpApi.dispatchUiFailure(callback, errorInfo);
    }
}
