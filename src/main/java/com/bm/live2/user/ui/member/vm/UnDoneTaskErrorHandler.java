package com.bm.live2.user.ui.member.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

/**
 * Forwards the ErrorInfo of a failed unfinished-tasks request to MemberVM.handleUnDoneTasksError,
 * which sets the error on unDoneTasks.
 */
public final class UnDoneTaskErrorHandler implements OnError {
  public final MemberVM viewModel;

  public UnDoneTaskErrorHandler(MemberVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void handleErrorInfo(ErrorInfo errorInfo) {
    MemberVM.handleUnDoneTasksError(viewModel, errorInfo);
  }
}
