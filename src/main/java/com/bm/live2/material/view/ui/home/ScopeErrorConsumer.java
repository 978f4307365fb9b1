/*
 * Wraps one HotChatRoomClickListener as an OnError so an API call's errors can reach that
 * listener; the listener reference is fixed at construction and public.
 */
package com.bm.live2.material.view.ui.home;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

/**
 * Forwards each error, together with the stored callback, to
 * HotChatRoomClickListener.callOnChatRoomError.
 */
public final class ScopeErrorConsumer implements OnError {
    public final HotChatRoomClickListener callback;

    public ScopeErrorConsumer(HotChatRoomClickListener callback) {
        this.callback = callback;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        HotChatRoomClickListener.callOnChatRoomError(this.callback, errorInfo);
    }
}
