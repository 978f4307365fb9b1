package com.bm.live2.information.ui.community;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ScopeCallback;

/**
 * 带回调的错误处理器，交给 CommunityHttpApi 处理
 */
public final class CommunityCallbackErrorHandler implements OnError {
    public final ScopeCallback callback;

    public CommunityCallbackErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        // Hands the callback fixed at construction, with the error, to CommunityHttpApi.notifyScopeError. The
        // constructor does not reject null.
        CommunityHttpApi.notifyScopeError(callback, errorInfo);
    }
}
