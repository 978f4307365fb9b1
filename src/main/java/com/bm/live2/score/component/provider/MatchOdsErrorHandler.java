/*
 * OnError callback for the odds request in refreshMatches; it passes the error info to
 * MatchProviderImpl.onOdsError.
 */
package com.bm.live2.score.component.provider;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class MatchOdsErrorHandler implements OnError {
    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        MatchProviderImpl.onOdsError(errorInfo);
    }
}
