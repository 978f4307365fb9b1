/*
 * Adapts OnError for a ScopeCallback. Every error given to handleErrorInfo goes, with the callback
 * fixed at construction, to ImHttpApi.dispatchRoomStatusFailure.
 */
package com.bm.live2.common.im;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ScopeCallback;

/**
 * {@link OnError} 实现：把错误信息连同 Scope 回调交给 {@link ImHttpApi} 处理。
 */
public final class ImScopeErrorDelegate implements OnError {

    public final ScopeCallback callback;

    public ImScopeErrorDelegate(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        ImHttpApi.dispatchRoomStatusFailure(callback, errorInfo);
    }
}
