package com.bm.live2.score.ui.home.ui;

import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.score.data.HotMatchScoreBean;

import java.util.List;

class MatchHotVM$2
implements ApiCallback<List<HotMatchScoreBean>> {
    MatchHotVM viewModel;

    @Override
    public void onSuccess(List<HotMatchScoreBean> result) {
        // Forwards the match result into matches; viewModel must be set before either callback
        // runs.
        this.viewModel.matches.setData(result);
    }

    @Override
    public void onFailed(int code, String message) {
        this.viewModel.matches.setError(code, message);
    }
}
