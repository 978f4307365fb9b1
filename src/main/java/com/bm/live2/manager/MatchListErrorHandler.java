/*
 * Error handler with no state. It passes an ErrorInfo to MatchListManager.logCollectionFailure,
 * and hands both accept overloads to OnErrorDispatcher with itself as the handler.
 */
package com.bm.live2.manager;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;

public final class MatchListErrorHandler implements OnError {
  @Override
  public final void handleErrorInfo(ErrorInfo info) {
    MatchListManager.logCollectionFailure(info);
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
