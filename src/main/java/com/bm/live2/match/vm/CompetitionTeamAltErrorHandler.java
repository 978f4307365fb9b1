/*
 * Adapts a CompetitionTeamVM to the OnError callback: each reported ErrorInfo goes to the view
 * model's static dispatchAltError, together with the held instance.
 */
package com.bm.live2.match.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class CompetitionTeamAltErrorHandler implements OnError {
    public final CompetitionTeamVM vm;

    public CompetitionTeamAltErrorHandler(CompetitionTeamVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errInfo) {
        CompetitionTeamVM.dispatchAltError(this.vm, errInfo);
    }
}
