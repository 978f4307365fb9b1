/*
 * Binds a CommonMatchVM and a flag to the OnError interface, so each ErrorInfo it receives reaches
 * CommonMatchVM.dispatchMatchInfoFailed with both.
 */
package com.bm.live2.common.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class CommonMatchInfoErrorHandler implements OnError {
    public final CommonMatchVM matchVM;
    /**
     * Fixed at construction and passed through unchanged on every error.
     */
    public final boolean reloadFlag;

    public CommonMatchInfoErrorHandler(CommonMatchVM vm, boolean flag) {
        this.matchVM = vm;
        this.reloadFlag = flag;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo error) {
        CommonMatchVM.dispatchMatchInfoFailed(matchVM, reloadFlag, error);
    }
}
