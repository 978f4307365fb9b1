/*
 * Stateless OnError that hands every ErrorInfo it receives straight to
 * CommonVM.dispatchAppStartFailed, with no other context.
 */
package com.bm.live2.common.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class CommonErrorHandler implements OnError {
    @Override
    public final void handleErrorInfo(ErrorInfo error) {
        CommonVM.dispatchAppStartFailed(error);
    }
}
