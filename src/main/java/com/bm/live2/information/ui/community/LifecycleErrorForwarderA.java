/*
 * Adapts OnError to a LifecycleCallback supplied at construction: each ErrorInfo is passed, with
 * that unchanged callback, to CommunityHttpApi.notifyLifecycleError, and no checks or handling
 * happen in this class.
 */
package com.bm.live2.information.ui.community;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

public final class LifecycleErrorForwarderA implements OnError {
  public final LifecycleCallback callback;

  public LifecycleErrorForwarderA(LifecycleCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void handleErrorInfo(ErrorInfo errorInfo) {
    CommunityHttpApi.notifyLifecycleError(this.callback, errorInfo);
  }
}
