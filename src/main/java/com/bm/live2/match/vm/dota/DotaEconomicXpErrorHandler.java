/*
 * Forwards economic/XP request failures from the OnError callback to DotaDetailVM's static
 * handleEconomicXpError, together with the view model given at construction.
 */
package com.bm.live2.match.vm.dota;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class DotaEconomicXpErrorHandler implements OnError {
   public final DotaDetailVM vm;

   public DotaEconomicXpErrorHandler(DotaDetailVM vm) {
      this.vm = vm;
   }

   @Override
   public void handleErrorInfo(ErrorInfo errorInfo) {
      DotaDetailVM.handleEconomicXpError(this.vm, errorInfo);
   }
}
