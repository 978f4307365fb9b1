/*
 * Wraps an ApiCallback as an OnError handler that forwards each error to
 * MaterialApi.getMaterialHotSpecialFailed.
 */
package com.bm.live2.material.model.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Relays errors to an api callback.
 */
public final class MaterialHotSpecialErrorRelay implements OnError {

   public final ApiCallback callback;

   public MaterialHotSpecialErrorRelay(ApiCallback callback) {
      this.callback = callback;
   }

   /**
    * Adds no logic of its own: the stored callback and the ErrorInfo go to MaterialApi as
    * received.
    */
   @Override
   public final void handleErrorInfo(ErrorInfo errorInfo) {
      MaterialApi.getMaterialHotSpecialFailed(callback, errorInfo);
   }
}
