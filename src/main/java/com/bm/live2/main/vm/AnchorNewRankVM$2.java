package com.bm.live2.main.vm;

import com.bm.live2.baselib.data.live.data.AnchorContribution;
import com.bm.live2.common.callback.ScopeCallback;

import java.util.List;

/**
 * Same forwarding as AnchorNewRankVM$1. owner must be set before onFailed or onSuccess runs.
 */
class AnchorNewRankVM$2 extends ScopeCallback<List<AnchorContribution>> {
    AnchorNewRankVM owner;

    @Override
    public void onFailed(int code, String message) {
        owner.contributions.setError(code, message);
    }

    @Override
    public void onSuccess(List<AnchorContribution> data) {
        owner.contributions.setData(data);
    }

    protected AnchorNewRankVM$2() {
        super(null);
    }
}
