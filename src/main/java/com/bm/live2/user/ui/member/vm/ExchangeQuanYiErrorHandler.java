/*
 * Routes the ErrorInfo of a failed exchange-privilege-detail request to
 * MemberVM.handleExchangeQuanYiError, so the private callback can set the error on exchangeQuanYi.
 */
package com.bm.live2.user.ui.member.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class ExchangeQuanYiErrorHandler implements OnError {
  public final MemberVM viewModel;

  public ExchangeQuanYiErrorHandler(MemberVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void handleErrorInfo(ErrorInfo errorInfo) {
    MemberVM.handleExchangeQuanYiError(viewModel, errorInfo);
  }
}
