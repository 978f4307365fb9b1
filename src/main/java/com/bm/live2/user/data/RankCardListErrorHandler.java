package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Error handler of UserHttpApi.getRankCardList: hands the parsed error and the request's callback to
 * UserHttpApi.onGetRankCardListError.
 */
public final class RankCardListErrorHandler implements OnError {
    private final ApiCallback callback;

    public RankCardListErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        UserHttpApi.onGetRankCardListError(callback, errorInfo);
    }
}
