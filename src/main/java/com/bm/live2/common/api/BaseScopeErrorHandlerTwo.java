/*
 * Error handler bound to one ScopeCallback; each ErrorInfo it receives is passed, together with
 * that scope, to BaseHttpApi.onScopeError.
 */
package com.bm.live2.common.api;

import com.bm.live2.common.callback.ScopeCallback;

public final class BaseScopeErrorHandlerTwo implements OnError {
    public final ScopeCallback scope;

    public BaseScopeErrorHandlerTwo(ScopeCallback scope) {
        this.scope = scope;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo it) {
        BaseHttpApi.onScopeError(this.scope, it);
    }
}
