/*
 * A ScopeCallback<String> whose success and failure handlers both do nothing, built by passing a
 * null scope to its superclass.
 */
package com.bm.live2.information.ui.detail;

import com.bm.live2.common.callback.ScopeCallback;

class CommentStubCallback extends ScopeCallback<String> {

    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onFailed(int errorType, String error) {

    }

    protected CommentStubCallback() {
        super(null);
    }
}
