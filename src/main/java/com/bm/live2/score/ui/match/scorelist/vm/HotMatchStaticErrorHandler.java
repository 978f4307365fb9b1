/*
 * Stateless OnError that passes every failure to the static HotMatchVM.onStaticInfoError, with no
 * view model or refresh type attached.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class HotMatchStaticErrorHandler implements OnError {
    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        HotMatchVM.onStaticInfoError(errorInfo);
    }
}
