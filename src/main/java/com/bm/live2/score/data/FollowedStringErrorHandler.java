/*
 * Ties a String to FollowedHttpApi.onMatchAttentionLogError. handleErrorInfo forwards it with each
 * ErrorInfo, and both accept overloads pass their argument, together with this handler, to
 * OnErrorDispatcher.
 */
package com.bm.live2.score.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;

public final class FollowedStringErrorHandler implements OnError {
    /**
     * Passed unchanged as the first argument of every forwarded error, and it is not null-checked.
     */
    public final String value;

    public FollowedStringErrorHandler(String value) {
        this.value = value;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        FollowedHttpApi.onMatchAttentionLogError(value, errorInfo);
    }

    @Override
    public void accept(Object item) throws Exception {
        OnErrorDispatcher.acceptObject(this, item);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.acceptThrowable(this, throwable);
    }
}
