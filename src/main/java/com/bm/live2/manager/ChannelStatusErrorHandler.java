/*
 * Error handler that keeps the CallbackWithStatus given at construction. On an ErrorInfo it passes
 * that callback and the error to ChannelInfoManager.dispatchError. Both accept overloads go to
 * OnErrorDispatcher together with this handler.
 */
package com.bm.live2.manager;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;

public final class ChannelStatusErrorHandler implements OnError {
  public final CallbackWithStatus statusCallback;

  public ChannelStatusErrorHandler(CallbackWithStatus statusCallback) {
    this.statusCallback = statusCallback;
  }

  @Override
  public final void handleErrorInfo(ErrorInfo info) {
    ChannelInfoManager.dispatchError(this.statusCallback, info);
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
