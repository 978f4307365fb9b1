/*
 * OnError implementation whose only job is to call MaterialApi.getMaterialPublishRuleFailed with
 * the ApiCallback given at construction and the ErrorInfo it receives.
 */
package com.bm.live2.material.model.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

public final class MaterialPublishRuleErrorForwarder implements OnError {

    public final ApiCallback callback;

    public MaterialPublishRuleErrorForwarder(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        MaterialApi.getMaterialPublishRuleFailed(callback, info);
    }
}
