package com.bm.live2.material.model.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;

/**
 * Adapts OnError to MySubscribeVM: error info goes to its static handleLoadError.
 */
public final class MySubscribeErrorHandler implements OnError {
   public final MySubscribeVM mySubscribeVM;

   public MySubscribeErrorHandler(MySubscribeVM mySubscribeVM) {
      this.mySubscribeVM = mySubscribeVM;
   }

   @Override
   public final void handleErrorInfo(ErrorInfo errorInfo) {
      MySubscribeVM.handleLoadError(this.mySubscribeVM, errorInfo);
   }

   /**
    * Both accept overloads defer to OnErrorDispatcher, which decides how each reaches
    * handleErrorInfo.
    */
   // The bridge of accept(Throwable), as compiled: javac writes that bridge itself, so in source it
   // cannot be named accept(Object).
   public void acceptObject(Object t) throws Exception {
      OnErrorDispatcher.dispatchAccept(this, t);
   }

   @Override
   public void accept(Throwable err) throws Exception {
      OnErrorDispatcher.dispatchError(this, err);
   }
}
