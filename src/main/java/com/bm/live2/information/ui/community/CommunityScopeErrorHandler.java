package com.bm.live2.information.ui.community;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ScopeCallback;

/**
 * 带回调的错误处理器，交给 CommunityHttpApi 处理
 */
public final class CommunityScopeErrorHandler implements OnError {
    public final ScopeCallback callback;

    public CommunityScopeErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        // Same shape as CommunityCallbackErrorHandler, and it routes to the same
        // CommunityHttpApi.notifyScopeError.
        CommunityHttpApi.notifyScopeError(callback, errorInfo);
    }
}
