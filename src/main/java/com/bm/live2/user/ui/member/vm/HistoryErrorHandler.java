/*
 * Hands the ErrorInfo of a failed exchange-history page request to
 * MemberVM.handleExchangeHistoryError, which sets the error on exchangeHistory.
 */
package com.bm.live2.user.ui.member.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class HistoryErrorHandler implements OnError {
  public final MemberVM viewModel;

  public HistoryErrorHandler(MemberVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void handleErrorInfo(ErrorInfo errorInfo) {
    MemberVM.handleExchangeHistoryError(viewModel, errorInfo);
  }
}
