/*
 * Forwards errors to FootballSubstituteLineupAdapter2.showPlayerInfoError: both accept overloads
 * hand the raw value or Throwable to OnErrorDispatcher together with this handler, and
 * handleErrorInfo passes an ErrorInfo straight to the adapter.
 */
package com.bm.live2.score.ui.detail.adapter;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;

public final class SubstituteLineupErrorHandler implements OnError {
  @Override
  public final void handleErrorInfo(ErrorInfo errorInfo) {
    FootballSubstituteLineupAdapter2.showPlayerInfoError(errorInfo);
  }

  @Override
  public void accept(Object o) throws Exception {
    OnErrorDispatcher.acceptObject(this, o);
  }

  @Override
  public void accept(Throwable e) throws Exception {
    OnErrorDispatcher.acceptThrowable(this, e);
  }
}
