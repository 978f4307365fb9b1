/*
 * Adapts a BaseScoreVM and a refresh type to the OnError callback, so each request failure reaches
 * BaseScoreVM.onEventListError together with the refresh type captured at construction.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class BaseScoreErrorHandler implements OnError {
    public final BaseScoreVM scoreVM;
    public final RefreshType refreshType;

    public BaseScoreErrorHandler(BaseScoreVM scoreVM, RefreshType refreshType) {
        this.scoreVM = scoreVM;
        this.refreshType = refreshType;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        BaseScoreVM.onEventListError(scoreVM, refreshType, errorInfo);
    }
}
