/*
 * Records whether chat text colours loaded, and publishes the colour set to the chat view model
 * when it has entries.
 */
package com.bm.live2.score.ui.detail.vm;

import com.bm.live2.baselib.data.match.ChatTxtColor;
import com.bm.live2.common.callback.ScopeCallback;

import java.util.List;

class ChatColorCallback extends ScopeCallback<ChatTxtColor> {
    MatchLiveChatVM vm;

    protected ChatColorCallback() {
        super(null);
    }

    @Override
    public void onSuccess(ChatTxtColor it) {
        if (it != null) {
            List<ChatTxtColor.ColorList> list = it.getList();
            // The flag is set even when the list is null or empty. Only a non-empty list replaces
            // the posted value.
            vm.chatColorLoaded = true;
            if (list != null && !list.isEmpty()) {
                vm.chatTextColorData.setValue(it);
            }
        }
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        vm.chatColorLoaded = false;
    }
}
