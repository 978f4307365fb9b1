/*
 * Forwards player-stat request failures from the OnError callback to DotaDetailVM's static
 * handleOutsPlayersError, together with the view model given at construction.
 */
package com.bm.live2.match.vm.dota;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class DotaOutsPlayerErrorHandler implements OnError {
   public final DotaDetailVM vm;

   public DotaOutsPlayerErrorHandler(DotaDetailVM vm) {
      this.vm = vm;
   }

   @Override
   public void handleErrorInfo(ErrorInfo errorInfo) {
      DotaDetailVM.handleOutsPlayersError(this.vm, errorInfo);
   }
}
