package com.bm.live2.score.ui.home.ui;

import com.bm.live2.baselib.api.entity.HotSchedule;
import com.bm.live2.common.callback.ApiCallback;

import java.util.List;

class MatchHotVM$1
implements ApiCallback<List<HotSchedule>> {
    MatchHotVM viewModel;

    @Override
    public void onSuccess(List<HotSchedule> result) {
        // Forwards the schedule result into schedules; viewModel must be set before either
        // callback runs.
        this.viewModel.schedules.setData(result);
    }

    @Override
    public void onFailed(int code, String message) {
        this.viewModel.schedules.setError(code, message);
    }
}
