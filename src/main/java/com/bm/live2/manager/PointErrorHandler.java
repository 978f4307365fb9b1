/*
 * Error handler that wraps one ApiCallback and turns an ErrorInfo into that callback's onFailed
 * through PointManager.dispatchFailure. Both accept overloads go to OnErrorDispatcher together
 * with this handler.
 */
package com.bm.live2.manager;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.ApiCallback;

public final class PointErrorHandler implements OnError {
  /**
   * PointManager.postReport builds one of these around each request's callback, so failures reach
   * the same callback as successes.
   */
  public final ApiCallback callback;

  public PointErrorHandler(ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void handleErrorInfo(ErrorInfo info) {
    PointManager.dispatchFailure(this.callback, info);
  }

  @Override
  public void accept(Object value) throws Exception {
    OnErrorDispatcher.dispatchAccept(this, value);
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    OnErrorDispatcher.dispatchError(this, throwable);
  }
}
