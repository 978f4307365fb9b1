/*
 * Adapts a HotMatchVM and a refresh type to OnError, so each failure reaches
 * HotMatchVM.onRequestError along with the view model and refresh type captured at construction.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class HotMatchErrorHandler implements OnError {
    public final HotMatchVM hotMatchVM;
    public final RefreshType refreshType;

    public HotMatchErrorHandler(HotMatchVM hotMatchVM, RefreshType refreshType) {
        this.hotMatchVM = hotMatchVM;
        this.refreshType = refreshType;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        HotMatchVM.onRequestError(hotMatchVM, refreshType, errorInfo);
    }
}
