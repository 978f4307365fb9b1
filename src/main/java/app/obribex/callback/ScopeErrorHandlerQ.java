/*
 * Adapts one ScopeCallback to OnError. Both accept overloads hand this handler to
 * OnErrorDispatcher. handleErrorInfo passes each ErrorInfo, together with the stored callback, to
 * the like failure method.
 */
package app.obribex.callback;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.micro_video.api.ObriBexApi;

/**
 * Binds one ScopeCallback for its whole life and reports every ErrorInfo to it through
 * ObriBexApi.onLikeFailed.
 */
public final class ScopeErrorHandlerQ implements OnError {
    /**
     * Set once by the constructor and never replaced, so every report from this handler reaches
     * the same callback.
     */
    public final ScopeCallback scopeCallback;

    public ScopeErrorHandlerQ(ScopeCallback scopeCallback) {
        this.scopeCallback = scopeCallback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        ObriBexApi.onLikeFailed(this.scopeCallback, errorInfo);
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
