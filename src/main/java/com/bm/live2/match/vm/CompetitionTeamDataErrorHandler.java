/*
 * Adapts a CompetitionTeamVM to the OnError callback. Each ErrorInfo that handleErrorInfo receives
 * goes, with the held view model, to CompetitionTeamVM.handleDataError.
 */
package com.bm.live2.match.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

/**
 * Forwards request errors to {@link CompetitionTeamVM}.
 */
public final class CompetitionTeamDataErrorHandler implements OnError {
    public final CompetitionTeamVM viewModel;

    public CompetitionTeamDataErrorHandler(CompetitionTeamVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        CompetitionTeamVM.handleDataError(this.viewModel, info);
    }
}
