/*
 * Adapts a MatchDataVM to the OnError callback: each reported ErrorInfo goes to the view model's
 * static dispatchError, together with the held instance.
 */
package com.bm.live2.match.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class MatchDataErrorHandler implements OnError {
    public final MatchDataVM vm;

    public MatchDataErrorHandler(MatchDataVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errInfo) {
        MatchDataVM.dispatchError(this.vm, errInfo);
    }
}
