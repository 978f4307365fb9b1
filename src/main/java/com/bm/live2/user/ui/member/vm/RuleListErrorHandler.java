package com.bm.live2.user.ui.member.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

/**
 * Forwards the ErrorInfo of a failed rule-list request to MemberVM.handleRuleListError, which
 * calls the private callback that sets the error on ruleList.
 */
public final class RuleListErrorHandler implements OnError {
  public final MemberVM viewModel;

  public RuleListErrorHandler(MemberVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void handleErrorInfo(ErrorInfo errorInfo) {
    MemberVM.handleRuleListError(viewModel, errorInfo);
  }
}
