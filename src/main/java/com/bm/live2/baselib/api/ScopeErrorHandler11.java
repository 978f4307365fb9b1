/*
 * Forwards errors for a ScopeCallback: handleErrorInfo passes the callback stored at construction
 * and the ErrorInfo to the static MatchHttpApi.soccerPlayerRecentMatchUrl.
 */
package com.bm.live2.baselib.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ScopeCallback;

public final class ScopeErrorHandler11 implements OnError { 

   public final ScopeCallback callback;

   public ScopeErrorHandler11(ScopeCallback callback) {
       this.callback = callback;
   }

   @Override
   public final void handleErrorInfo(ErrorInfo e) {
       MatchHttpApi.soccerPlayerRecentMatchUrl(callback,e);
   }
}
