package com.bm.live2.match.vm.lol;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;

/**
 * Error consumer for loadPlayers. handleErrorInfo writes the ErrorInfo into the view model's
 * playerLive, and both accept overloads pass this handler to OnErrorDispatcher.
 */
public final class LolPlayerErrorHandler implements OnError {
    public final LolDetailVM viewModel;

    public LolPlayerErrorHandler(LolDetailVM lolDetailVM) {
        this.viewModel = lolDetailVM;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        LolDetailVM.dispatchPlayerError(this.viewModel, errorInfo);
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
