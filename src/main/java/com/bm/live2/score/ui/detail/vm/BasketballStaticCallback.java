/*
 * A ScopeCallback that writes basketball statistics, or the failure code and message, into the
 * statics holder of the view model in outer.
 */
package com.bm.live2.score.ui.detail.vm;

import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.im.entity.BasketballStatic;

class BasketballStaticCallback extends ScopeCallback<BasketballStatic> {
    /**
     * This must be assigned before either callback method runs, because both dereference it.
     */
    BasketballMatchOutsVM outer;

    @Override
    public void onSuccess(BasketballStatic bs) {
        outer.statics.setData(bs);
    }

    @Override
    public void onFailed(int code, String message) {
        outer.statics.setError(code, message);
    }

    protected BasketballStaticCallback() {
        super(null);
    }
}
