/*
 * Adapts OnError for an OnUICallback. handleErrorInfo passes each error, with the callback fixed
 * at construction, to ImHttpApi.dispatchJuggleTokenFailure; the public final callback is never
 * replaced.
 */
package com.bm.live2.common.im;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.OnUICallback;

/**
 * {@link OnError} 实现：把错误信息连同 UI 回调交给 {@link ImHttpApi} 处理。
 */
public final class ImUiErrorDelegate implements OnError {

    public final OnUICallback callback;

    public ImUiErrorDelegate(OnUICallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        ImHttpApi.dispatchJuggleTokenFailure(callback, errorInfo);
    }
}
