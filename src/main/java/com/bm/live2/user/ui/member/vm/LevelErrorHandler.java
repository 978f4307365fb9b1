/*
 * Hands the ErrorInfo of a failed level request to MemberVM.handleLevelError, which reaches the
 * private callback that sets the error on level.
 */
package com.bm.live2.user.ui.member.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class LevelErrorHandler implements OnError {
  public final MemberVM viewModel;

  public LevelErrorHandler(MemberVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void handleErrorInfo(ErrorInfo errorInfo) {
    MemberVM.handleLevelError(viewModel, errorInfo);
  }
}
