/*
 * Error adapter for the publish request: handleErrorInfo calls
 * MaterialApi.getPublishMaterialFailed with the ApiCallback captured at construction and the
 * received ErrorInfo.
 */
package com.bm.live2.material.model.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

public final class PublishMaterialErrorForwarder implements OnError {

    public final ApiCallback callback;

    public PublishMaterialErrorForwarder(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        MaterialApi.getPublishMaterialFailed(callback, info);
    }
}
