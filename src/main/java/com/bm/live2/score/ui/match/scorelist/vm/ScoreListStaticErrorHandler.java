/*
 * Stateless OnError for the extends request; it calls ScoreListVM.invokeEmptyError, whose target
 * method is empty, so these failures are silently dropped.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class ScoreListStaticErrorHandler implements OnError {
    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        ScoreListVM.invokeEmptyError(errorInfo);
    }
}
