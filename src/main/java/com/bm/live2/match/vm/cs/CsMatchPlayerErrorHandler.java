/*
 * Adapts the OnError callback to a CsMatchDetailVM by sending each received error info to
 * forwardPlayerResultsError, which fills the playerResults error state.
 */
package com.bm.live2.match.vm.cs;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class CsMatchPlayerErrorHandler implements OnError {

    public final CsMatchDetailVM vm;

    public CsMatchPlayerErrorHandler(CsMatchDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleErrorInfo(final ErrorInfo info) {
        CsMatchDetailVM.forwardPlayerResultsError(vm, info);
    }

}
