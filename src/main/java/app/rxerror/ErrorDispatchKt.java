/*
 * Static helpers that route OnError input: dispatchAccept casts a result to Throwable, and
 * dispatchError wraps a Throwable in ErrorInfo.
 */
package app.rxerror;

import com.alveren.updata.call.OnError;

import rxhttp.wrapper.entity.ErrorInfo;

public final class ErrorDispatchKt {
    public static void dispatchAccept(OnError onError, Object result) throws Exception {
        onError.accept((Throwable) result);
    }

    public static void dispatchError(OnError onError, Throwable t) throws Exception {
        onError.onError(new ErrorInfo(t));
    }
}
