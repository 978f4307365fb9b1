package com.bm.live2.material.view.ui.home;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

/**
 * Forwards each error, together with the stored callback, to
 * MaterialHomeFragment$1.callOnChatRoomError.
 */
public final class ScopeErrorConsumer implements OnError {
    public final MaterialHomeFragment$1 callback;

    public ScopeErrorConsumer(MaterialHomeFragment$1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MaterialHomeFragment$1.callOnChatRoomError(this.callback, errorInfo);
    }
}
