/*
 * Passes the ErrorInfo of a failed finished-tasks request to MemberVM.handleDoneTasksError, which
 * calls the private callback that sets doneTasks' error.
 */
package com.bm.live2.user.ui.member.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class DoneTasksErrorHandler implements OnError {
  public final MemberVM viewModel;

  public DoneTasksErrorHandler(MemberVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void handleErrorInfo(ErrorInfo errorInfo) {
    MemberVM.handleDoneTasksError(viewModel, errorInfo);
  }
}
