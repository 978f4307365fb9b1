/*
 * Error consumer for the chat view model's Rx requests. Error info goes to
 * MatchLiveChatVM.handleError, while both accept overloads pass themselves and the value to
 * OnErrorDispatcher.
 */
package com.bm.live2.score.ui.detail.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;

public final class MatchLiveChatErrorHandler implements OnError {
    @Override
    public final void handleErrorInfo(ErrorInfo error) {
        MatchLiveChatVM.handleError(error);
    }
    @Override
    public void accept(Object o) throws Exception {
        OnErrorDispatcher.dispatchAccept(this, o);

    }

    @Override
    public void accept(Throwable e) throws Exception {
        OnErrorDispatcher.dispatchError(this, e);
    }

}
