/*
 * Adapts OnError to BaseViewModel.handleQueryEntityError by storing a loading dialog, a callback
 * and a LiveData wrapper when built. Each ErrorInfo is then passed to that static method together
 * with the stored values.
 */
package com.bm.live2.common.base;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.dialog.LoadingNewDialog;
import com.bm.live2.common.livedata.LiveDataWrap;

import kotlin.jvm.functions.Function1;

public final class LoadingErrorHandler implements OnError {
   public final LoadingNewDialog dialog;
   public final Function1 callback;
   public final LiveDataWrap liveData;

   public LoadingErrorHandler(LoadingNewDialog dialog, Function1 callback, LiveDataWrap liveData) {
      this.dialog = dialog;
      this.callback = callback;
      this.liveData = liveData;
   }

   @Override
   public final void handleErrorInfo(ErrorInfo errorInfo) {
      BaseViewModel.handleQueryEntityError(this.dialog, this.callback, this.liveData, errorInfo);
   }
}
