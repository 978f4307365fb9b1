package com.bm.live2.information.http;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * OnError of a PersonalHttpApi request: hands the failure's code and message to the request's
 * callback (none when the callback is null).
 */
public final class PersonalUiFavoriteErrorRelay implements OnError {
    private final ApiCallback callback;

    public PersonalUiFavoriteErrorRelay(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        if (callback != null && errorInfo != null) {
            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        }
    }
}
