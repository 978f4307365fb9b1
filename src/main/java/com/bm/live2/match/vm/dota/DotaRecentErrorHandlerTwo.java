/*
 * Forwards errors from the OnError callback, along with the DotaDataRecentVM given at
 * construction, to that class's static dispatchRecentBattleError method.
 */
package com.bm.live2.match.vm.dota;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class DotaRecentErrorHandlerTwo implements OnError {
   public final DotaDataRecentVM vm;

   public DotaRecentErrorHandlerTwo(DotaDataRecentVM vm) {
      this.vm = vm;
   }

   @Override
   public void handleErrorInfo(ErrorInfo errorInfo) {
      DotaDataRecentVM recentVM = this.vm;
      DotaDataRecentVM.dispatchRecentBattleError(recentVM, errorInfo);
   }
}
