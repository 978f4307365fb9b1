/*
 * Wraps a LifecycleCallback as an OnError handler that forwards each error to
 * MaterialApi.getRecommendFailed.
 */
package com.bm.live2.material.model.api;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.callback.LifecycleCallback;

/**
 * Relays errors to a lifecycle callback.
 */
public final class RecommendErrorRelay implements OnError {

   public final LifecycleCallback callback;

   public RecommendErrorRelay(LifecycleCallback callback) {
      this.callback = callback;
   }

   /**
    * Adds no logic of its own: the stored callback and the ErrorInfo go to MaterialApi as
    * received.
    */
   @Override
   public final void handleErrorInfo(ErrorInfo errorInfo) {
      MaterialApi.getRecommendFailed(callback, errorInfo);
   }
}
