/*
 * Error handler used by reportNewsLook: it keeps the caller's ApiCallback and routes each
 * ErrorInfo through StatisticsHttpApi.safeNotifyFailedAlt to it.
 */
package com.bm.live2.common.api;

import com.bm.live2.common.callback.ApiCallback;

public final class StatisticsCallbackErrorHandler implements OnError {
    public final ApiCallback callback;


    public StatisticsCallbackErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo it) {

        StatisticsHttpApi.safeNotifyFailedAlt(this.callback,it);
    }
}
