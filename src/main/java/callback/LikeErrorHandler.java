package callback;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.micro_video.api.ObriBexApi;

/**
 * Error consumer of ObriBexApi's like request: the failure's code and message go to the ScopeCallback's
 * onFailed through ObriBexApi.onLikeFailed.
 */
public final class LikeErrorHandler implements OnError {
    public final ScopeCallback scopeCallback;

    public LikeErrorHandler(ScopeCallback scopeCallback) {
        this.scopeCallback = scopeCallback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        ObriBexApi.onLikeFailed(this.scopeCallback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
