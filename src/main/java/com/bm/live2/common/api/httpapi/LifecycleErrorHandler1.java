/*
 * Adapts a LifecycleCallback to OnError. Either accept overload passes this handler and its
 * argument to OnErrorDispatcher, while handleErrorInfo forwards an ErrorInfo together with the
 * stored callback to LiveHttpApi.onLifecycleError1.
 */
package com.bm.live2.common.api.httpapi;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.LifecycleCallback;

public final class LifecycleErrorHandler1 implements OnError {

    public final LifecycleCallback lifecycleCallback;

    public LifecycleErrorHandler1(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo info) {
        // LifecycleErrorHandler2 has the same shape but calls onLifecycleError2 instead.
        LiveHttpApi.onLifecycleError1(lifecycleCallback, info);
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
