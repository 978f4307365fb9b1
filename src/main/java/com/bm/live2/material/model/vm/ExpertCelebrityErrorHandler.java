package com.bm.live2.material.model.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.OnErrorDispatcher;

/**
 * Adapts OnError to ExpertCelebrityVM: error info goes to its static handleError.
 */
public final class ExpertCelebrityErrorHandler implements OnError {
   public final ExpertCelebrityVM expertCelebrityVM;

   public ExpertCelebrityErrorHandler(ExpertCelebrityVM expertCelebrityVM) {
      this.expertCelebrityVM = expertCelebrityVM;
   }

   @Override
   public final void handleErrorInfo(ErrorInfo errorInfo) {
      ExpertCelebrityVM.handleLoadError(this.expertCelebrityVM, errorInfo);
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
