/*
 * Error handler holding one ResourceConfigApi instance; each ErrorInfo it receives is passed with
 * that instance to the static ResourceConfigApi.onSignKeyError.
 */
package com.bm.live2.common.api;

public final class ResourceConfigErrorHandler implements OnError {
    public final ResourceConfigApi resourceConfigApi;

    public ResourceConfigErrorHandler(ResourceConfigApi resourceConfigApi) {
        this.resourceConfigApi = resourceConfigApi;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo it) {
        ResourceConfigApi.onSignKeyError(this.resourceConfigApi, it);
    }
}
