package com.bm.live2.common.api;

import io.reactivex.functions.Consumer;

/**
 * Lets an error handler serve as an Rx Consumer<Throwable> while also taking a parsed ErrorInfo.
 */
public interface OnError extends Consumer<Throwable> {

    void handleErrorInfo(ErrorInfo errorInfo) throws Exception;

    @Override
    default void accept(Throwable throwable) throws Exception {
        handleErrorInfo(new ErrorInfo(throwable));
    }
}
