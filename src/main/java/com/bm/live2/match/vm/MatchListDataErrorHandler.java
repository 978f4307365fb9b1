/*
 * Adapts a MatchListVM to the OnError callback. A reload flag is fixed at construction, and
 * dispatchMatchDataError receives it together with every ErrorInfo.
 */
package com.bm.live2.match.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

/**
 * Forwards request errors to {@link MatchListVM}.
 */
public final class MatchListDataErrorHandler implements OnError {
    public final MatchListVM viewModel;

    /**
     * Set once in the constructor and passed through unchanged on each error.
     */
    public final boolean reload;

    public MatchListDataErrorHandler(MatchListVM viewModel, boolean reload) {
        this.viewModel = viewModel;
        this.reload = reload;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        MatchListVM.dispatchMatchDataError(this.viewModel, reload, info);
    }
}
