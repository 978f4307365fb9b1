/*
 * Binds a CommonMatchVM to the OnError interface: each ErrorInfo it receives is passed, with the
 * stored view model, to CommonMatchVM.dispatchIntFailed.
 */
package com.bm.live2.common.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class CommonMatchIntErrorHandler implements OnError {
    public final CommonMatchVM matchVM;

    public CommonMatchIntErrorHandler(CommonMatchVM vm) {
        this.matchVM = vm;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo error) {
        CommonMatchVM.dispatchIntFailed(matchVM, error);
    }
}
