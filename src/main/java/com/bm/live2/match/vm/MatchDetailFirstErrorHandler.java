/*
 * Adapts a MatchDetailVM to the OnError callback: each reported ErrorInfo goes to the view model's
 * static dispatchFirstError, together with the held instance.
 */
package com.bm.live2.match.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class MatchDetailFirstErrorHandler implements OnError {
    public final MatchDetailVM vm;

    public MatchDetailFirstErrorHandler(MatchDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errInfo) {
        MatchDetailVM.dispatchFirstError(this.vm, errInfo);
    }
}
