/*
 * Error handler used by reportShare: it keeps the caller's ApiCallback and routes each ErrorInfo
 * through StatisticsHttpApi.safeNotifyFailed to it.
 */
package com.bm.live2.common.api;

import com.bm.live2.common.callback.ApiCallback;

public final class StatisticsErrorHandlerTwo implements OnError {
    public final ApiCallback callback;


    public StatisticsErrorHandlerTwo(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo it) {
        StatisticsHttpApi.safeNotifyFailed(this.callback,it);
    }
}
