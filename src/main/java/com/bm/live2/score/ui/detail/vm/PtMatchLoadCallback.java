/*
 * On either outcome, resets the PtMatchVM's lastRequestTime to 0 and then writes the match bean or
 * the error into its ptMatchData. vm must be assigned first.
 */
package com.bm.live2.score.ui.detail.vm;

import android.util.Log;

import com.bm.live2.baselib.api.data.PtMatchBean;
import com.bm.live2.common.callback.ScopeCallback;

class PtMatchLoadCallback extends ScopeCallback<PtMatchBean> {
    PtMatchVM vm;

    protected PtMatchLoadCallback() {
        super(null);
    }

    @Override
    public void onSuccess(PtMatchBean player) {
        Log.e("openai", "onSuccess: openai");
        vm.lastRequestTime = 0;
        vm.ptMatchData.setData(player);
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        vm.lastRequestTime = 0;
        vm.ptMatchData.setError(code, errorMessage);
    }
}
