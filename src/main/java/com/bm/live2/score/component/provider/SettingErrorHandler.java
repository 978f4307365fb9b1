/*
 * OnError callback for the push settings request in applySetting; it passes the error info to
 * SettingProviderImpl.onSettingError.
 */
package com.bm.live2.score.component.provider;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class SettingErrorHandler implements OnError {
    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) {
        SettingProviderImpl.onSettingError(errorInfo);
    }
}
