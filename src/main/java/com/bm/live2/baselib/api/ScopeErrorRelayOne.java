/*
 * Connects an OnError source to a ScopeCallback: ErrorInfo is relayed with the callback through
 * MatchHttpApi.relayError, and accept calls for values or throwables are dispatched by
 * OnErrorDispatcher using this relay.
 */
package com.bm.live2.baselib.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.ScopeCallback;

public final class ScopeErrorRelayOne implements OnError {

  public ScopeErrorRelayOne(ScopeCallback callback) {

    this.callback = callback;
  }

  public final ScopeCallback callback;

  @Override
  public final void handleErrorInfo(ErrorInfo errorInfo) {
    MatchHttpApi.relayError(callback, errorInfo);
  }

  @Override
  public void accept(Object o) throws Exception {
    OnErrorDispatcher.dispatchAccept(this, o);
  }

  /**
   * Unlike handleErrorInfo, this path never names callback; it passes only this relay to
   * OnErrorDispatcher.dispatchError.
   */
  @Override
  public void accept(Throwable throwable) throws Exception {
    OnErrorDispatcher.dispatchError(this, throwable);
  }
}
