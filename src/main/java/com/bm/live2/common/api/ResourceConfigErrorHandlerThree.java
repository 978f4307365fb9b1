/*
 * Stateless error handler that forwards each ErrorInfo to ResourceConfigApi.onServerTimeError.
 */
package com.bm.live2.common.api;

public final class ResourceConfigErrorHandlerThree implements OnError {

    @Override
    public final void handleErrorInfo(ErrorInfo it) {
        ResourceConfigApi.onServerTimeError(it);
    }
}
