/*
 * Adapts a MatchDataVM to the OnError callback. Each ErrorInfo that handleErrorInfo receives goes,
 * with the held view model, to MatchDataVM.handleItemError.
 */
package com.bm.live2.match.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

/**
 * Forwards request errors to {@link MatchDataVM}.
 */
public final class MatchDataItemErrorHandler implements OnError {
    public final MatchDataVM viewModel;

    public MatchDataItemErrorHandler(MatchDataVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        MatchDataVM.handleItemError(this.viewModel, info);
    }
}
