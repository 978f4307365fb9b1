package com.bm.live2.main.liveroom.vm;

import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.common.callback.ScopeCallback;

/**
 * The vm field must be assigned before a callback fires, since onSuccess writes to
 * vm.chatUserInfo.
 */
class LiveChatVM$11 extends ScopeCallback<ChatUserInfo> {
    LiveChatVM vm;

    @Override
    public void onSuccess(ChatUserInfo value) {
        if (value != null) {
            vm.chatUserInfo.setValue(value);
        }
    }

    @Override
    public void onFailed(int code, String errMsg) {
    }

    protected LiveChatVM$11() {
        // Built with a null scope.
        super(null);
    }
}
