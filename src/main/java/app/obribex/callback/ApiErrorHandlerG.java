/*
 * Adapts one ApiCallback to OnError. Both accept overloads hand this handler to OnErrorDispatcher.
 * handleErrorInfo passes each ErrorInfo, together with the stored callback, to the personal-videos
 * failure method.
 */
package app.obribex.callback;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.micro_video.api.ObriBexApi;

/**
 * Binds one ApiCallback for its whole life and reports every ErrorInfo to it through
 * ObriBexApi.onPersonalVideosFailed.
 */
public final class ApiErrorHandlerG implements OnError {
    /**
     * Set once by the constructor and never replaced, so every report from this handler reaches
     * the same callback.
     */
    public final ApiCallback apiCallback;

    public ApiErrorHandlerG(ApiCallback apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        ObriBexApi.onPersonalVideosFailed(this.apiCallback, errorInfo);
    }

    @Override
    public void accept(Object o) throws Exception {
        OnErrorDispatcher.dispatchAccept(this, o);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
