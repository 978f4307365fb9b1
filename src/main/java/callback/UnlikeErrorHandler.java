package callback;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.micro_video.api.ObriBexApi;

/**
 * Error consumer of ObriBexApi's unlike request: the failure's code and message go to the ApiCallback's
 * onFailed through ObriBexApi.onUnlikeFailed.
 */
public final class UnlikeErrorHandler implements OnError {
    public final ApiCallback apiCallback;

    public UnlikeErrorHandler(ApiCallback apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        ObriBexApi.onUnlikeFailed(this.apiCallback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
