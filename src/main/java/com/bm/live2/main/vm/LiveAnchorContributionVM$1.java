package com.bm.live2.main.vm;

import com.bm.live2.baselib.data.live.data.AnchorContribution;
import com.bm.live2.common.callback.ScopeCallback;

import java.util.List;

/**主播贡献榜回调*/
class LiveAnchorContributionVM$1 extends ScopeCallback<List<AnchorContribution>> {
    /**
     * Must be assigned before either callback runs.
     */
    LiveAnchorContributionVM vm;

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        vm.contributionsData.setError(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(List<AnchorContribution> data) {
        // Data is passed through unchanged, including null.
        vm.contributionsData.setData(data);
    }

    protected LiveAnchorContributionVM$1() {
        super(null);
    }
}
