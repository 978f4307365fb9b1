/*
 * Forwards errors from the OnError callback, along with the DotaDataHistoryVM given at
 * construction, to that class's static dispatchMatchListError method.
 */
package com.bm.live2.match.vm.dota;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class DotaHistoryErrorHandlerOne implements OnError {
   public final DotaDataHistoryVM vm;

   public DotaHistoryErrorHandlerOne(DotaDataHistoryVM vm) {
      this.vm = vm;
   }

   @Override
   public void handleErrorInfo(ErrorInfo errorInfo) {
      DotaDataHistoryVM historyVM = this.vm;
      DotaDataHistoryVM.dispatchMatchListError(historyVM, errorInfo);
   }
}
