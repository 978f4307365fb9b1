/*
 * Error callback that routes each ErrorInfo to GreenAnchorFillerUtil.onQueryError. The accept
 * overloads forward the raw object or throwable, with this instance, to OnErrorDispatcher.
 */
package com.bm.live2.utils;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;

public final class FillerErrorLogger implements OnError {

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        GreenAnchorFillerUtil.onQueryError(info);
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
