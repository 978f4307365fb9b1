/*
 * Adapts a MatchListVM to the OnError callback. Each ErrorInfo that handleErrorInfo receives goes,
 * with the held view model, to MatchListVM.dispatchMatchFiltersError.
 */
package com.bm.live2.match.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

/**
 * Forwards request errors to {@link MatchListVM}.
 */
public final class MatchListFiltersErrorHandler implements OnError {
    public final MatchListVM viewModel;

    public MatchListFiltersErrorHandler(MatchListVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        MatchListVM.dispatchMatchFiltersError(this.viewModel, info);
    }
}
