/*
 * Error handler used by requestServerTime: it keeps the caller's ApiCallback and routes each
 * ErrorInfo through StatisticsHttpApi.safeNotifyFailedLast to it.
 */
package com.bm.live2.common.api;

import com.bm.live2.common.callback.ApiCallback;

public final class StatisticsErrorHandlerThree implements OnError {
    public final ApiCallback callback;


    public StatisticsErrorHandlerThree(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo it) {
        StatisticsHttpApi.safeNotifyFailedLast(this.callback,it);
    }
}
