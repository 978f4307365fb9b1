/*
 * Forwards progress-bar list results, data or error code and message, into progressBarList of the
 * FootballMatchOutsVM in outer; nothing here assigns outer, so it must be set before a result
 * arrives.
 */
package com.bm.live2.score.ui.detail.vm;

import com.bm.live2.baselib.api.data.FootballMatchEventProgressBarBean;
import com.bm.live2.common.callback.ScopeCallback;

import java.util.List;

class ProgressBarCallback extends ScopeCallback<List<FootballMatchEventProgressBarBean>> {
    FootballMatchOutsVM outer;

    @Override
    public void onFailed(int code, String message) {
        this.outer.progressBarList.setError(code, message);
    }

    @Override
    public void onSuccess(List<FootballMatchEventProgressBarBean> ret) {
        this.outer.progressBarList.setData(ret);
    }

    protected ProgressBarCallback() {
        super(null);
    }
}
