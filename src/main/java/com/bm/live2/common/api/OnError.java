package com.bm.live2.common.api;

import io.reactivex.functions.Consumer;

/**
 * Lets an error handler serve as an Rx Consumer<Throwable> while also taking a parsed ErrorInfo.
 */
@SuppressWarnings("rawtypes")
public interface OnError extends Consumer {

    void handleErrorInfo(ErrorInfo errorInfo) throws Exception;

    default void accept(Throwable throwable) throws Exception {
        handleErrorInfo(new ErrorInfo(throwable));
    }

    /** The raw Consumer entry (what Rx calls): the value is the Throwable. */
    @Override
    default void accept(Object value) throws Exception {
        accept((Throwable) value);
    }
}
