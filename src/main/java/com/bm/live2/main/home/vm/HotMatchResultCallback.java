/*
 * Links a hot-match request back to the view model: on success it adds the matches to the pending
 * groups, and in every case it reports one finished load. The viewModel field must be set before
 * any callback.
 */
package com.bm.live2.main.home.vm;

import com.bm.live2.baselib.data.live.data.entity.AnchorHotMatch;
import com.bm.live2.common.callback.ScopeCallback;

import java.util.List;

class HotMatchResultCallback extends ScopeCallback<List<AnchorHotMatch>> {

    BaseAnchorRecommendVM viewModel;

    protected HotMatchResultCallback() {
        super(null);
    }

    @Override
    public void onFailed(int errCode, String errMsg) {
        viewModel.dispatchResult(false);
    }

    @Override
    public void onSuccess(List<AnchorHotMatch> userInfo) {
        viewModel.applyHotMatches(userInfo);
        viewModel.dispatchResult(true);
    }
}
