/*
 * Adapts OnError to a ScopeCallback given at construction: each ErrorInfo received is handed, with
 * that same callback, to CommunityHttpApi.notifyScopeError, and nothing is checked or changed
 * here.
 */
package com.bm.live2.information.ui.community;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ScopeCallback;

public final class ScopeErrorForwarderA implements OnError {
  public final ScopeCallback callback;

  public ScopeErrorForwarderA(ScopeCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void handleErrorInfo(ErrorInfo errorInfo) {
    CommunityHttpApi.notifyScopeError(this.callback, errorInfo);
  }
}
