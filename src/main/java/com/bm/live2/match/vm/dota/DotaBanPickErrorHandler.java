/*
 * Forwards ban/pick request failures from the OnError callback to DotaDetailVM's static
 * handleBanPicksError, together with the view model given at construction.
 */
package com.bm.live2.match.vm.dota;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class DotaBanPickErrorHandler implements OnError {
   public final DotaDetailVM vm;

   public DotaBanPickErrorHandler(DotaDetailVM vm) {
      this.vm = vm;
   }

   @Override
   public void handleErrorInfo(ErrorInfo errorInfo) {
      DotaDetailVM.handleBanPicksError(this.vm, errorInfo);
   }
}
