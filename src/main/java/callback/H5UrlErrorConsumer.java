package callback;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.micro_video.api.ObriBexApi;

/**
 * Error consumer of ObriBexApi's remove-favourite request: the failure's code and message go to the ApiCallback's
 * onFailed through ObriBexApi.onRemoveFavoriteFailed.
 */
public final class H5UrlErrorConsumer implements OnError {
    public final ApiCallback apiCallback;

    public H5UrlErrorConsumer(ApiCallback apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        ObriBexApi.onRemoveFavoriteFailed(this.apiCallback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
