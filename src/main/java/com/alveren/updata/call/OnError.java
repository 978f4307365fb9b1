/*
 * Callback contract for request failures: accept receives a raw Throwable, and onError receives a
 * parsed rxhttp ErrorInfo.
 */
package com.alveren.updata.call;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.entity.ErrorInfo;

@SuppressWarnings("rawtypes")
public interface OnError extends Consumer {
  void accept(Throwable throwable) throws Exception ;
  void onError(ErrorInfo errorInfoException) throws Exception ;
}
