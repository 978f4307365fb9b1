/*
 * Adapts a CompetitionTeamScoreRankingVM to the OnError callback: each reported ErrorInfo goes to
 * the view model's static dispatchSecondError, together with the held instance.
 */
package com.bm.live2.match.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class CompetitionTeamScoreSecondErrorHandler implements OnError {
    public final CompetitionTeamScoreRankingVM vm;

    public CompetitionTeamScoreSecondErrorHandler(CompetitionTeamScoreRankingVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errInfo) {
        CompetitionTeamScoreRankingVM.dispatchSecondError(this.vm, errInfo);
    }
}
