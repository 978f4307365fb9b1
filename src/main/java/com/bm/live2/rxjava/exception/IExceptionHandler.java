/*
 * Contract for turning any caught Throwable into the project's RxException type.
 */
package com.bm.live2.rxjava.exception;

/**
 * 类描述：异常处理器
 */
public interface IExceptionHandler {
    RxException convert(Throwable throwable);
}
