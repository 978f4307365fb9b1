/*
 * Callback for a live-detail request whose success and failure handlers both do nothing.
 */
package com.bm.live2.main.vm;

import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntityV3;
import com.bm.live2.common.callback.ScopeCallback;

class LiveVideoVM$1 extends ScopeCallback<LiveDetailEntityV3> {

    @Override
    public void onSuccess(LiveDetailEntityV3 result) {
    }

    @Override
    public void onFailed(int code, String message) {
    }

    protected LiveVideoVM$1() {
        // A null scope owner is passed up to ScopeCallback.
        super(null);
    }
}
