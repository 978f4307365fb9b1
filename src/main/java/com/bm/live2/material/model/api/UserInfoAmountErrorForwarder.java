/*
 * Holds an OnUICallback instead of an ApiCallback; handleErrorInfo passes it together with the
 * ErrorInfo to MaterialApi.getUserInfoAmountFailed and does nothing else.
 */
package com.bm.live2.material.model.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.OnUICallback;

public final class UserInfoAmountErrorForwarder implements OnError {

    public final OnUICallback callback;

    public UserInfoAmountErrorForwarder(OnUICallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        MaterialApi.getUserInfoAmountFailed(callback, info);
    }
}
