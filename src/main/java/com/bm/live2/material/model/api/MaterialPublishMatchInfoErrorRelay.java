/*
 * Wraps an ApiCallback as an OnError handler that forwards each error to
 * MaterialApi.getMaterialPublishMatchInfoFailed.
 */
package com.bm.live2.material.model.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Relays errors to an api callback.
 */
public final class MaterialPublishMatchInfoErrorRelay implements OnError {

   public final ApiCallback callback;

   public MaterialPublishMatchInfoErrorRelay(ApiCallback callback) {
      this.callback = callback;
   }

   /**
    * Passes the stored callback and the ErrorInfo on unchanged; any handling of the error happens
    * inside MaterialApi.
    */
   @Override
   public final void handleErrorInfo(ErrorInfo errorInfo) {
      MaterialApi.getMaterialPublishMatchInfoFailed(callback, errorInfo);
   }
}
