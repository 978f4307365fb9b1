/*
 * Binds a ScopeCallback to LiveHttpApi.onScopeError15. handleErrorInfo forwards each ErrorInfo
 * there with the stored callback, and both accept overloads pass this handler and the received
 * value to OnErrorDispatcher.
 */
package com.bm.live2.common.api.httpapi;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.ScopeCallback;

public final class ScopeErrorHandler15 implements OnError {

    /**
     * Final, so every error this handler forwards goes to the callback given at construction.
     */
    public final ScopeCallback callback;

    public ScopeErrorHandler15(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo info) {
        LiveHttpApi.onScopeError15(callback, info);
    }

    @Override
    public void accept(Object o) throws Exception {
        OnErrorDispatcher.acceptObject(this, o);
    }

    @Override
    public void accept(Throwable e) throws Exception {
        OnErrorDispatcher.acceptThrowable(this, e);
    }

}
