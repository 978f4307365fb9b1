package com.bm.live2.rxjava.task;

/**
 * 类描述：循环子订阅
 */

public abstract class RxIteratorTask<T, R> implements IRxThreadTask<T, R>, IRxUITask<R> {
}
