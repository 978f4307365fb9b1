/*
 * Adapts a ScoreListVM and a refresh type to OnError for the period and stats request;
 * ScoreListVM.invokePeriodError posts the code and message to periodAndStatsData, tagged with that
 * refresh type.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class ScoreListPeriodErrorHandler implements OnError {
    public final ScoreListVM scoreListVM;
    public final RefreshType refreshType;

    public ScoreListPeriodErrorHandler(ScoreListVM scoreListVM, RefreshType refreshType) {
        this.scoreListVM = scoreListVM;
        this.refreshType = refreshType;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        ScoreListVM.invokePeriodError(scoreListVM, refreshType, errorInfo);
    }
}
