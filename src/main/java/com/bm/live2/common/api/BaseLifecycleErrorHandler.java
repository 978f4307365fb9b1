/*
 * Error handler bound to one LifecycleCallback; each ErrorInfo it receives is handed, together
 * with that lifecycle object, to BaseHttpApi.onLifecycleError.
 */
package com.bm.live2.common.api;

import com.bm.live2.common.callback.LifecycleCallback;

public final class BaseLifecycleErrorHandler implements OnError {
    public final LifecycleCallback lifecycle;

    public BaseLifecycleErrorHandler(LifecycleCallback lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo it) {
        BaseHttpApi.onLifecycleError(this.lifecycle, it);
    }
}
