/*
 * Holds a ScopeCallback fixed at construction and implements OnError by passing each ErrorInfo,
 * together with that callback, to CommunityHttpApi.reportScopeError without any local handling.
 */
package com.bm.live2.information.ui.community;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ScopeCallback;

public final class ScopeErrorForwarderB implements OnError {
  public final ScopeCallback callback;

  public ScopeErrorForwarderB(ScopeCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void handleErrorInfo(ErrorInfo errorInfo) {
    CommunityHttpApi.reportScopeError(this.callback, errorInfo);
  }
}
