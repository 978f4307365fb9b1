package com.bm.live2.match.vm.kog;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;

/**
 * Error consumer for loadLeagues. handleErrorInfo writes the ErrorInfo into the view model's
 * leagueLive, and both accept overloads pass this handler to OnErrorDispatcher.
 */
public final class KogLeagueErrorHandler implements OnError {
    public final KogDetailVM viewModel;

    public KogLeagueErrorHandler(KogDetailVM kogDetailVM) {
        this.viewModel = kogDetailVM;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        KogDetailVM.dispatchLeagueError(this.viewModel, errorInfo);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }

    // The bridge of accept(Throwable), as compiled: javac writes that bridge itself, so in source it
    // cannot be named accept(Object).
    public void acceptObject(Object obj) throws Exception {
        OnErrorDispatcher.dispatchAccept(this, obj);
    }
}
