/*
 * Forwards errors for a ScopeCallback: handleErrorInfo passes the callback stored at construction
 * and the ErrorInfo to the static MatchHttpApi.soccerDataStatUrl.
 */
package com.bm.live2.baselib.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ScopeCallback;

public final class ScopeErrorHandler1 implements OnError { 

   public final ScopeCallback callback;

   public ScopeErrorHandler1(ScopeCallback callback) {
       this.callback = callback;
   }

   @Override
   public final void handleErrorInfo(ErrorInfo e) {
       MatchHttpApi.soccerDataStatUrl(callback,e);
   }
}
