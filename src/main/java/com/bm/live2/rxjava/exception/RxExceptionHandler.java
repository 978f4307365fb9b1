/*
 * Wraps a Throwable as an RxException. It delegates to the static handler when one is set, and
 * otherwise builds an RxException with code -1.
 */
package com.bm.live2.rxjava.exception;

/**
 * 类描述：异常控制器
 */

public final class RxExceptionHandler {
    private static IExceptionHandler handler;

    public static RxException wrap(Throwable throwable) {
        if (handler != null) {
            return handler.convert(throwable);
        } else {
            return new RxException(throwable, -1);
        }
    }
}
