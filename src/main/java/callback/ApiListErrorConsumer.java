package callback;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.micro_video.api.ObriBexApi;

/**
 * Error consumer of ObriBexApi's video list request: the failure's code and message go to the ScopeCallback's
 * onFailed through ObriBexApi.onVideoListFailed.
 */
public final class ApiListErrorConsumer implements OnError {
    public final ScopeCallback scopeCallback;

    public ApiListErrorConsumer(ScopeCallback scopeCallback) {
        this.scopeCallback = scopeCallback;
    }

    @Override
    public void handleErrorInfo(ErrorInfo errorInfo) {
        ObriBexApi.onVideoListFailed(this.scopeCallback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
