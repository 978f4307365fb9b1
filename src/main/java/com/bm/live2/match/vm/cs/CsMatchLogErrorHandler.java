/*
 * Adapts the OnError callback to a CsMatchDetailVM by sending each received error info to
 * forwardLogsError, which reaches the private logs error method.
 */
package com.bm.live2.match.vm.cs;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class CsMatchLogErrorHandler implements OnError {

    public final CsMatchDetailVM vm;

    public CsMatchLogErrorHandler(CsMatchDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleErrorInfo(final ErrorInfo info) {
        CsMatchDetailVM.forwardLogsError(vm, info);
    }

}
