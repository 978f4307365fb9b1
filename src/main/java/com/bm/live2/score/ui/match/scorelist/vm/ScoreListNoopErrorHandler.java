/*
 * Stateless OnError for the static info request; it calls ScoreListVM.invokeStaticError, whose
 * target method is empty, so these failures are dropped.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class ScoreListNoopErrorHandler implements OnError {
    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        ScoreListVM.invokeStaticError(errorInfo);
    }
}
