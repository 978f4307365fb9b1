package com.alveren.updata.call;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.entity.ErrorInfo;

/**
 * Error consumer that also receives the ErrorInfo parsed by rxhttp.
 */
public interface OnError extends Consumer<Throwable> {
  void accept(Throwable throwable) throws Exception ;
  void onErrorInfo(ErrorInfo errorInfoException) throws Exception ;
}
