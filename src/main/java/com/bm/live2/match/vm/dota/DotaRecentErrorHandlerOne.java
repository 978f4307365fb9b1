/*
 * Forwards errors from the OnError callback, along with the DotaDataRecentVM given at
 * construction, to that class's static dispatchRecentMatchError method.
 */
package com.bm.live2.match.vm.dota;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class DotaRecentErrorHandlerOne implements OnError {
   public final DotaDataRecentVM vm;

   public DotaRecentErrorHandlerOne(DotaDataRecentVM vm) {
      this.vm = vm;
   }

   @Override
   public void handleErrorInfo(ErrorInfo errorInfo) {
      DotaDataRecentVM recentVM = this.vm;
      DotaDataRecentVM.dispatchRecentMatchError(recentVM, errorInfo);
   }
}
