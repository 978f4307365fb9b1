/*
 * Publishes a non-null chat user response into the chat view model's chatUserData. Null responses
 * and failures leave the last value unchanged, and vm must be set first.
 */
package com.bm.live2.score.ui.detail.vm;

import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.common.callback.ScopeCallback;

class ChatUserCallback extends ScopeCallback<ChatUserInfo> {
    MatchLiveChatVM vm;

    protected ChatUserCallback() {
        super(null);
    }
    @Override
    public void onSuccess(ChatUserInfo it) {
        if (it != null) {
            vm.chatUserData.setValue(it);
        }

    }

    @Override
    public void onFailed(int code, String errorMessage) {

    }
}
