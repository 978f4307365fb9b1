package com.bm.live2.main.vm;

import com.bm.live2.baselib.data.live.data.AnchorContribution;
import com.bm.live2.common.callback.ScopeCallback;

import java.util.List;

/**
 * Forwards results into owner.contributions. owner must be assigned before any result arrives, or
 * both methods throw NullPointerException.
 */
class AnchorNewRankVM$1 extends ScopeCallback<List<AnchorContribution>> {
    AnchorNewRankVM owner;

    @Override
    public void onFailed(int code, String message) {
        owner.contributions.setError(code, message);
    }

    @Override
    public void onSuccess(List<AnchorContribution> data) {
        owner.contributions.setData(data);
    }

    protected AnchorNewRankVM$1() {
        super(null);
    }
}
