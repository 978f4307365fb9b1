/*
 * Routes the ErrorInfo of a failed exchangeQiuzuan POST to MemberVM.handleExchangeResultError,
 * which reaches the private callback that sets the error on exchangeResult.
 */
package com.bm.live2.user.ui.member.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class ExchangeResultErrorHandler implements OnError {
  public final MemberVM viewModel;

  public ExchangeResultErrorHandler(MemberVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void handleErrorInfo(ErrorInfo errorInfo) {
    MemberVM.handleExchangeResultError(viewModel, errorInfo);
  }
}
