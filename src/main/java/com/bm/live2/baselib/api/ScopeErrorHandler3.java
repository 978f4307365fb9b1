/*
 * Forwards errors for a ScopeCallback: handleErrorInfo passes the callback stored at construction
 * and the ErrorInfo to the static MatchHttpApi.historySameOddUrl.
 */
package com.bm.live2.baselib.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ScopeCallback;

public final class ScopeErrorHandler3 implements OnError { 

   public final ScopeCallback callback;

   public ScopeErrorHandler3(ScopeCallback callback) {
       this.callback = callback;
   }

   @Override
   public final void handleErrorInfo(ErrorInfo e) {
       MatchHttpApi.historySameOddUrl(callback,e);
   }
}
