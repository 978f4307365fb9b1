/*
 * Error handler holding one ResourceConfigApi instance; each ErrorInfo it receives is passed with
 * that instance to the static ResourceConfigApi.onDomainConfigError.
 */
package com.bm.live2.common.api;

public final class ResourceConfigErrorHandlerTwo implements OnError {
    public final ResourceConfigApi resourceConfigApi;

    public ResourceConfigErrorHandlerTwo(ResourceConfigApi resourceConfigApi) {
        this.resourceConfigApi = resourceConfigApi;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo it) {
        ResourceConfigApi.onDomainConfigError(this.resourceConfigApi, it);
    }
}
