package com.bm.live2.score.ui.detail.vm;

import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.score.data.MatchItemBean;

class MatchDetailVM$1 extends ScopeCallback<MatchItemBean> {
    MatchDetailVM vm;
    @Override
    public void onSuccess(MatchItemBean matchItemBean) {
        vm.matchDetail.setData(matchItemBean);
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        vm.matchDetail.setError(errorCode, errorMessage);
    }

    protected MatchDetailVM$1() {
        super(null);
    }
}
