/*
 * Adapts the OnError callback to a CsDataHistoryVM by passing each received error info, with the
 * held view model, to CsDataHistoryVM.forwardHistoryError.
 */
package com.bm.live2.match.vm.cs;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class CsDataHistoryErrorHandler implements OnError {

    public final CsDataHistoryVM vm;

    public CsDataHistoryErrorHandler(CsDataHistoryVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleErrorInfo(final ErrorInfo info) {
        CsDataHistoryVM.forwardHistoryError(vm, info);
    }

}
