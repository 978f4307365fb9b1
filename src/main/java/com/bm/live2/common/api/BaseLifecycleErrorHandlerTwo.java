/*
 * Error handler bound to one LifecycleCallback; each ErrorInfo it receives is handed, together
 * with that lifecycle object, to the static BaseHttpApi.onLifecycleEchatError.
 */
package com.bm.live2.common.api;

import com.bm.live2.common.callback.LifecycleCallback;

public final class BaseLifecycleErrorHandlerTwo implements OnError {
    public final LifecycleCallback lifecycle;

    public BaseLifecycleErrorHandlerTwo(LifecycleCallback lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo it) {
        BaseHttpApi.onLifecycleEchatError(this.lifecycle, it);
    }
}
