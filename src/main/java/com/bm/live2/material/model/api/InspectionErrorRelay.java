/*
 * Wraps a LifecycleCallback, not an ApiCallback, as an OnError handler that forwards each error to
 * MaterialApi.inspectionFailed.
 */
package com.bm.live2.material.model.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Relays errors to a lifecycle callback.
 */
public final class InspectionErrorRelay implements OnError {

   public final LifecycleCallback callback;

   public InspectionErrorRelay(LifecycleCallback callback) {
      this.callback = callback;
   }

   /**
    * Hands the stored callback and the ErrorInfo to MaterialApi unchanged.
    */
   @Override
   public final void handleErrorInfo(ErrorInfo errorInfo) {
      MaterialApi.inspectionFailed(callback, errorInfo);
   }
}
