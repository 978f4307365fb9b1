package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.getHomePagePersonalPersonInfo: hands the parsed error and the request's callback to
 * UserHttpApi.onGetHomePagePersonalPersonInfoError.
 */
public final class HomePagePersonalInfoErrorHandler implements OnError {
    private final ApiCallback callback;

    public HomePagePersonalInfoErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onGetHomePagePersonalPersonInfoError(callback, errorInfo);
    }
}
