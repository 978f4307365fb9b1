/*
 * Exception carrying an int code; its message is the cause's message, or null when the cause is
 * null.
 */
package com.bm.live2.rxjava.exception;

/**
 * 订阅出错时交给回调的异常：原始异常加错误码（没有转换器时为 -1）。
 */
public class RxException extends Exception {

    private final int code;

    public RxException(Throwable cause, int code) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
