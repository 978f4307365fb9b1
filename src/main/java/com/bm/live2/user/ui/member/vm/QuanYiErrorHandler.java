package com.bm.live2.user.ui.member.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

/**
 * Forwards the ErrorInfo of a failed loadQuanYi request to MemberVM.handleQuanYiError, which
 * reaches the private callback that sets the error on quanYi.
 */
public final class QuanYiErrorHandler implements OnError {
  public final MemberVM viewModel;

  public QuanYiErrorHandler(MemberVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void handleErrorInfo(ErrorInfo errorInfo) {
    MemberVM.handleQuanYiError(viewModel, errorInfo);
  }
}
