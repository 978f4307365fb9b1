package com.bm.live2.match.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

/**
 * Adapts a RankingVM to OnError so a failed player-rankings request reaches
 * dispatchPlayerRankingsError, which sets the error on playerRankings.
 */
public final class RankingErrorHandler implements OnError {
    public final RankingVM vm;

    public RankingErrorHandler(RankingVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errInfo) {
        RankingVM.dispatchPlayerRankingsError(this.vm, errInfo);
    }
}
