/*
 * Error callback that hands each ErrorInfo to GreenAnchorFillerUtil.onReportError. Both accept
 * overloads pass the raw object or throwable, together with this handler, to OnErrorDispatcher.
 */
package com.bm.live2.utils;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;

public final class FillerErrorHandler implements OnError {

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        GreenAnchorFillerUtil.onReportError(info);
    }

    @Override
    public void accept(Object o) throws Exception {
        OnErrorDispatcher.acceptObject(this, o);
    }

    @Override
    public void accept(Throwable e) throws Exception {
        OnErrorDispatcher.acceptThrowable(this, e);
    }
}
