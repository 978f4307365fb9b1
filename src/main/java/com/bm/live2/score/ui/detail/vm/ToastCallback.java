/*
 * Shows request failures as toast text through the chat view model and ignores successful
 * responses. vm must be set first.
 */
package com.bm.live2.score.ui.detail.vm;

import com.bm.live2.common.callback.ScopeCallback;

class ToastCallback extends ScopeCallback<String> {
    MatchLiveChatVM vm;

    protected ToastCallback() {
        super(null);
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        vm.toastMessage.setValue(errorMessage);
    }

    @Override
    public void onSuccess(String it) {

    }
}
