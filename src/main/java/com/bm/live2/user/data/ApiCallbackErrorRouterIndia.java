/*
 * Routes errors for a single ApiCallback. Both accept overloads give this router and their
 * argument to OnErrorDispatcher, and handleErrorInfo relays any ErrorInfo to
 * UserHttpApi.onApiCallbackErrorIndia.
 */
package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.ApiCallback;

public final class ApiCallbackErrorRouterIndia implements OnError {
  public final ApiCallback callback;

  public ApiCallbackErrorRouterIndia(ApiCallback callback) {
    this.callback = callback;
  }

  @Override public final void handleErrorInfo(ErrorInfo e) {
    // Pairs the error with the callback set once in the constructor.
    UserHttpApi.onApiCallbackErrorIndia(callback, e);
  }

  @Override public void accept(Object t) throws Exception {
    OnErrorDispatcher.dispatchAccept(this, t);
  }

  @Override public void accept(Throwable t) throws Exception {
    OnErrorDispatcher.dispatchError(this, t);
  }
}
