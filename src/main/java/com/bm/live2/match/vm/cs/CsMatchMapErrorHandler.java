/*
 * Adapts the OnError callback to a CsMatchDetailVM by sending each received error info to
 * forwardMapsError, which reaches the private maps error method.
 */
package com.bm.live2.match.vm.cs;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class CsMatchMapErrorHandler implements OnError {

    public final CsMatchDetailVM vm;

    public CsMatchMapErrorHandler(CsMatchDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleErrorInfo(final ErrorInfo info) {
        CsMatchDetailVM.forwardMapsError(vm, info);
    }

}
