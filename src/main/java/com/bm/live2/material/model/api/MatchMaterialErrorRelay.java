/*
 * Wraps an ApiCallback as an OnError handler that forwards each error to
 * MaterialApi.getMatchMaterialFailed.
 */
package com.bm.live2.material.model.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Relays errors to an api callback.
 */
public final class MatchMaterialErrorRelay implements OnError {

   public final ApiCallback callback;

   public MatchMaterialErrorRelay(ApiCallback callback) {
      this.callback = callback;
   }

   /**
    * The callback and the ErrorInfo pass through untouched; MaterialApi decides what to report.
    */
   @Override
   public final void handleErrorInfo(ErrorInfo errorInfo) {
      MaterialApi.getMatchMaterialFailed(callback, errorInfo);
   }
}
