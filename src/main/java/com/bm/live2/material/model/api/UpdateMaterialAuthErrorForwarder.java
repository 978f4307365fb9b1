/*
 * Keeps an ApiCallback and, on each error, routes it and the ErrorInfo to
 * MaterialApi.updateMaterialAuthFailed without inspecting either value itself.
 */
package com.bm.live2.material.model.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

public final class UpdateMaterialAuthErrorForwarder implements OnError {

    public final ApiCallback callback;

    public UpdateMaterialAuthErrorForwarder(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        MaterialApi.updateMaterialAuthFailed(callback, info);
    }
}
