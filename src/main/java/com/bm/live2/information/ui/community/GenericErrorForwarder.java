/*
 * Stateless OnError that passes each ErrorInfo straight to CommunityHttpApi.handleError; it holds
 * no callback or other state.
 */
package com.bm.live2.information.ui.community;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class GenericErrorForwarder implements OnError {
  public GenericErrorForwarder() {
  }

  @Override
  public final void handleErrorInfo(ErrorInfo errorInfo) {
    CommunityHttpApi.handleError(errorInfo);
  }
}
