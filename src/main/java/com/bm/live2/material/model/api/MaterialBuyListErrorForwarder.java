/*
 * Implements OnError by delegation: handleErrorInfo passes the stored ApiCallback and the received
 * ErrorInfo straight to MaterialApi.getMaterialBuyListFailed, adding no logic of its own.
 */
package com.bm.live2.material.model.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

public final class MaterialBuyListErrorForwarder implements OnError {

    public final ApiCallback callback;

    public MaterialBuyListErrorForwarder(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        MaterialApi.getMaterialBuyListFailed(callback, info);
    }
}
