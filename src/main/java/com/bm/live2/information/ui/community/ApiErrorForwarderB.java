/*
 * Holds an ApiCallback fixed at construction and implements OnError by passing each ErrorInfo,
 * together with that callback, to CommunityHttpApi.reportApiError without any local handling.
 */
package com.bm.live2.information.ui.community;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

public final class ApiErrorForwarderB implements OnError {
  public final ApiCallback callback;

  public ApiErrorForwarderB(ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void handleErrorInfo(ErrorInfo errorInfo) {
    CommunityHttpApi.reportApiError(this.callback, errorInfo);
  }
}
