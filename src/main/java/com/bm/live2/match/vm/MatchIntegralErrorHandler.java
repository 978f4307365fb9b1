/*
 * Adapts a MatchIntegralVM to the OnError callback: each reported ErrorInfo goes to the view
 * model's static dispatchSecondError, together with the held instance.
 */
package com.bm.live2.match.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class MatchIntegralErrorHandler implements OnError {
    public final MatchIntegralVM vm;

    public MatchIntegralErrorHandler(MatchIntegralVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errInfo) {
        MatchIntegralVM.dispatchSecondError(this.vm, errInfo);
    }
}
