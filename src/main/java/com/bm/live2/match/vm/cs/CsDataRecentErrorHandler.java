/*
 * Adapts the OnError callback to a CsDataRecentVM by passing each received error info, with the
 * held view model, to CsDataRecentVM.forwardRecentError.
 */
package com.bm.live2.match.vm.cs;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class CsDataRecentErrorHandler implements OnError {

    public final CsDataRecentVM vm;

    public CsDataRecentErrorHandler(CsDataRecentVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleErrorInfo(final ErrorInfo info) {
        CsDataRecentVM.forwardRecentError(vm, info);
    }

}
