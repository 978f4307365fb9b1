package com.bm.live2.information.ui.community;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

/**
 * 社区默认错误处理器，交给 CommunityHttpApi 处理
 */
public final class CommunityErrorHandler implements OnError {
    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        // Stateless: every error goes straight to CommunityHttpApi.handleError unchanged.
        CommunityHttpApi.handleError(errorInfo);
    }
}
