package com.bm.live2.main.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;

public final class GsVMErrorRelayA implements OnError {
    /**
     * Set once in the constructor; every handleErrorInfo call passes it as the target of the
     * forward.
     */
    public final GsVM viewModel;

    public GsVMErrorRelayA(GsVM gsVM) {
        this.viewModel = gsVM;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        // The forward is a static call, so the view model is passed in explicitly rather than
        // called through its instance.
        GsVM.forwardIndexError(this.viewModel, errorInfo);
    }

    @Override
    public void accept(Object obj) throws Exception {
        OnErrorDispatcher.dispatchAccept(this, obj);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }
}
