/*
 * Routes errors for a single LifecycleCallback. Both accept overloads give this router and their
 * argument to OnErrorDispatcher, and handleErrorInfo relays any ErrorInfo, paired with the
 * callback, to UserHttpApi.onLifecycleCallbackErrorCharlie.
 */
package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;
import com.bm.live2.common.callback.LifecycleCallback;

public final class LifecycleCallbackErrorRouterCharlie implements OnError {
  /**
   * Final and assigned once, so this router cannot be pointed at another callback.
   */
  public final LifecycleCallback lifecycleCallback;

  public LifecycleCallbackErrorRouterCharlie(LifecycleCallback lifecycleCallback) {
    this.lifecycleCallback = lifecycleCallback;
  }

  @Override public final void handleErrorInfo(ErrorInfo e) {
    UserHttpApi.onLifecycleCallbackErrorCharlie(lifecycleCallback, e);
  }

  @Override public void accept(Object t) throws Exception {
    OnErrorDispatcher.dispatchAccept(this, t);
  }

  @Override public void accept(Throwable t) throws Exception {
    OnErrorDispatcher.dispatchError(this, t);
  }
}
