/*
 * Same shape as ImUiErrorDelegate, except that handleErrorInfo sends each error and the stored
 * OnUICallback to ImHttpApi.dispatchRongTokenFailure, so the two differ only in which dispatch
 * method receives the failure.
 */
package com.bm.live2.common.im;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.OnUICallback;

/**
 * {@link OnError} 实现：把错误信息连同 UI 回调交给 {@link ImHttpApi} 处理。
 */
public final class ImUiErrorDelegateAlt implements OnError {

    public final OnUICallback callback;

    public ImUiErrorDelegateAlt(OnUICallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        ImHttpApi.dispatchRongTokenFailure(callback, errorInfo);
    }
}
