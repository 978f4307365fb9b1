/*
 * Error handler bound to one LifecycleCallback; each ErrorInfo it receives is handed, together
 * with that lifecycle object, to the static BaseHttpApi.onLifecycleEchat2Error.
 */
package com.bm.live2.common.api;

import com.bm.live2.common.callback.LifecycleCallback;

public final class BaseLifecycleErrorHandlerThree implements OnError {
    public final LifecycleCallback lifecycle;

    public BaseLifecycleErrorHandlerThree(LifecycleCallback lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo it) {
        BaseHttpApi.onLifecycleEchat2Error(this.lifecycle, it);
    }
}
