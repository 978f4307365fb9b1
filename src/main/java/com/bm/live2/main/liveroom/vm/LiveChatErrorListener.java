/*
 * Implements OnError by passing each ErrorInfo it receives, unchanged, to the static
 * LiveChatVM.onRefreshUserInfoError.
 */
package com.bm.live2.main.liveroom.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class LiveChatErrorListener implements OnError {
    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        LiveChatVM.onRefreshUserInfoError(errorInfo);
    }
}
