/*
 * On a non-null response, publishes the horn list and marks it loaded. Failure only clears the
 * loaded flag and keeps any earlier list posted.
 */
package com.bm.live2.score.ui.detail.vm;

import com.bm.live2.baselib.data.live.HornBean;
import com.bm.live2.common.callback.ScopeCallback;

import java.util.List;

class HornCallback extends ScopeCallback<List<HornBean>> {
    MatchLiveChatVM vm;

    protected HornCallback() {
        super(null);
    }

    @Override
    public void onSuccess(List<HornBean> it) {
        if (it != null) {
            // An empty list still counts as loaded.
            vm.hornListData.setValue(it);
            vm.hornLoaded = true;
        }

    }

    @Override
    public void onFailed(int code, String errorMessage) {
        vm.hornLoaded = false;
    }
}
