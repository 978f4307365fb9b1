/*
 * Adapts a CompetitionTeamVM to the OnError callback: each reported ErrorInfo goes to the view
 * model's static dispatchError, together with the held instance.
 */
package com.bm.live2.match.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class CompetitionTeamErrorHandler implements OnError {
    public final CompetitionTeamVM vm;

    public CompetitionTeamErrorHandler(CompetitionTeamVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errInfo) {
        CompetitionTeamVM.dispatchError(this.vm, errInfo);
    }
}
