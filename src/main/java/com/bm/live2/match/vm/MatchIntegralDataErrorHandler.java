/*
 * Adapts a MatchIntegralVM to the OnError callback. Each ErrorInfo that handleErrorInfo receives
 * goes, with the held view model, to MatchIntegralVM.handleIntegralDataError.
 */
package com.bm.live2.match.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

/**
 * Forwards request errors to {@link MatchIntegralVM}.
 */
public final class MatchIntegralDataErrorHandler implements OnError {
    public final MatchIntegralVM viewModel;

    public MatchIntegralDataErrorHandler(MatchIntegralVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        MatchIntegralVM.handleIntegralDataError(this.viewModel, info);
    }
}
