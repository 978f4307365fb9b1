/*
 * Wraps an ApiCallback as an OnError handler that forwards each error to
 * MaterialApi.getMaterialAuthorSchemeListFailed.
 */
package com.bm.live2.material.model.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Relays errors to an api callback.
 */
public final class MaterialAuthorSchemeListErrorRelay implements OnError {

   public final ApiCallback callback;

   public MaterialAuthorSchemeListErrorRelay(ApiCallback callback) {
      this.callback = callback;
   }

   /**
    * Adds no logic of its own: the stored callback and the ErrorInfo go to MaterialApi exactly as
    * received.
    */
   @Override
   public final void handleErrorInfo(ErrorInfo errorInfo) {
      MaterialApi.getMaterialAuthorSchemeListFailed(callback, errorInfo);
   }
}
