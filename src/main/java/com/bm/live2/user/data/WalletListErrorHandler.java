package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.getWalletList: hands the parsed error and the request's callback to
 * UserHttpApi.onGetWalletListError.
 */
public final class WalletListErrorHandler implements OnError {
    private final ApiCallback callback;

    public WalletListErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onGetWalletListError(callback, errorInfo);
    }
}
