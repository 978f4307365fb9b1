/*
 * Wraps an ApiCallback, unlike the LifecycleCallback of the other select match list relays, as an
 * OnError handler forwarding to MaterialApi.getSelectMatchList3Failed.
 */
package com.bm.live2.material.model.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.ApiCallback;

/**
 * Relays errors to an api callback.
 */
public final class SelectMatchList3ErrorRelay implements OnError {

   public final ApiCallback callback;

   public SelectMatchList3ErrorRelay(ApiCallback callback) {
      this.callback = callback;
   }

   /**
    * Passes the stored callback and the ErrorInfo on unchanged to MaterialApi.
    */
   @Override
   public final void handleErrorInfo(ErrorInfo errorInfo) {
      MaterialApi.getSelectMatchList3Failed(callback, errorInfo);
   }
}
