/*
 * Stateless OnError for requests with no callback. The accept overloads hand this router and the
 * value to OnErrorDispatcher, and handleErrorInfo passes only the ErrorInfo to
 * UserHttpApi.onNoCallbackError.
 */
package com.bm.live2.user.data;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;

public final class ApiNoCallbackErrorRouter implements OnError {

  @Override public final void handleErrorInfo(ErrorInfo e) {
    UserHttpApi.onNoCallbackError(e);
  }

  @Override public void accept(Object data) throws Exception {
    OnErrorDispatcher.dispatchAccept(this, data);
  }

  @Override public void accept(Throwable throwable) throws Exception {
    OnErrorDispatcher.dispatchError(this, throwable);
  }
}
